/*
 * A NameAndCodeEntity subtype that only passes a name and a code to its parent constructor.
 */
package com.raltetor.zuixia.model.widget;

import com.raltetor.zuixia.model.NameAndCodeEntity;

public class ChoiceGridEntity extends NameAndCodeEntity {
    public ChoiceGridEntity(String name, String code) {
        super(name, code);
    }

}
