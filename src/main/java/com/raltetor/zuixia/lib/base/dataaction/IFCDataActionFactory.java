/*
 * Builds the custom data action that FCViewDataActionIMP uses instead of Realm.
 */
package com.raltetor.zuixia.lib.base.dataaction;

public interface IFCDataActionFactory {
    IFCDataAction createCustomDataAction();
}
