// Stand-in for the app's object database (the real one needs native code): an in-memory store that
// keeps each object once, by equals, and takes changes only inside a transaction.
package h.d;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class v2 {
    private static final v2 defaultInstance = new v2();
    private final LinkedHashMap<Object, Object> objects = new LinkedHashMap<>();
    private boolean inTransaction;

    public static v2 C() {
        return defaultInstance;
    }

    /** Begins a transaction. */
    public synchronized void d() {
        inTransaction = true;
    }

    /** Stores the object, or replaces the one equal to it. */
    public synchronized void c(Object object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing the store is only allowed inside a transaction");
        }
        objects.remove(object);
        objects.put(object, object);
    }

    /** Commits the transaction. */
    public synchronized void n() {
        inTransaction = false;
    }

    public synchronized void deleteAll() {
        objects.clear();
    }

    /** Every stored object of the type, oldest first. */
    public synchronized <T> List<T> a(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object object : objects.values()) {
            if (type.isInstance(object)) {
                found.add(type.cast(object));
            }
        }
        return found;
    }
}
