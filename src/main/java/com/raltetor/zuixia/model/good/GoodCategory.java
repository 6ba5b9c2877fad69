package com.raltetor.zuixia.model.good;

import com.raltetor.zuixia.model.common.TreeMenu;

/**
 * A goods category: a parent category and its children, in the shape of the app's other trees.
 */
public class GoodCategory extends TreeMenu {
}
