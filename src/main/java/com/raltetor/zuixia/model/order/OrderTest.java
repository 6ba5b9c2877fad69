/*
 * Declares an empty subtype of PageBean that adds nothing to what it inherits.
 */
package com.raltetor.zuixia.model.order;

import com.raltetor.zuixia.model.PageBean;

public class OrderTest extends PageBean {
}
