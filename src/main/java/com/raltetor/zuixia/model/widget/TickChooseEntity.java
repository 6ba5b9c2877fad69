/*
 * A NameAndCodeEntity subtype that adds nothing and offers both its parent's no-argument and
 * name-and-code constructors.
 */
package com.raltetor.zuixia.model.widget;

import com.raltetor.zuixia.model.NameAndCodeEntity;

public class TickChooseEntity extends NameAndCodeEntity {


    public TickChooseEntity() {
        super();
    }

    public TickChooseEntity(String name, String code) {
        super(name, code);
    }
}
