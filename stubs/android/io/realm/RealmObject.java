// Stand-in for Realm Java (its AAR runs only on Android's native library): an in-memory store with only the members this app calls.
package io.realm;

/** Base of the stored model classes; their fields are read by reflection. */
public abstract class RealmObject {
}
