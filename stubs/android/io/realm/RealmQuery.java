// Stand-in for Realm Java (its AAR runs only on Android's native library): an in-memory store with only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** The stored objects of one class, narrowed by equalTo conditions. */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /**
     * This returns a snapshot, unlike Realm's findAll, whose results update live with the store.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.objectsOf(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                Object actual = Realm.fieldValue(object, fields.get(i));
                matches = actual == null ? values.get(i) == null : actual.equals(values.get(i));
            }
            if (matches) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }
}
