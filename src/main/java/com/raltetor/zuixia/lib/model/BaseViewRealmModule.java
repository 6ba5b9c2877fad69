/*
 * Declares a Realm library module that takes in every Realm model class defined in this library.
 */
package com.raltetor.zuixia.lib.model;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class BaseViewRealmModule {
}
