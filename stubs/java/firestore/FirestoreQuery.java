// Stand-in for Firestore's Query: filters, orders and cuts a collection's documents.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FirestoreQuery {
    private record Filter(String field, boolean arrayContains, Object value) {
    }

    private record Order(String field, boolean descending) {
    }

    final DocumentStore store;
    final String collection;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final Object[] start;
    private final DocumentSnap after;
    private final int limit;

    FirestoreQuery(DocumentStore store, String collection) {
        this(store, collection, List.of(), List.of(), null, null, -1);
    }

    private FirestoreQuery(DocumentStore store, String collection, List<Filter> filters, List<Order> orders,
                           Object[] start, DocumentSnap after, int limit) {
        this.store = store;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.start = start;
        this.after = after;
        this.limit = limit;
    }

    public FirestoreQuery whereEqualTo(FieldName field, Object value) {
        return withFilter(new Filter(field.name, false, value));
    }

    /** Documents whose field is an array holding the value. */
    public FirestoreQuery whereArrayContains(FieldName field, Object value) {
        return withFilter(new Filter(field.name, true, value));
    }

    /** direction 1 ascending, 2 descending; documents without the field are left out. */
    public FirestoreQuery orderBy(FieldName field, int direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field.name, direction == 2));
        return new FirestoreQuery(store, collection, filters, more, start, after, limit);
    }

    /** Starts at the first document whose first ordered field is at the value or past it in the order. */
    public FirestoreQuery startAt(Object value) {
        // Takes only one value, checked against the first ordered field, so an orderBy must come
        // first; Firestore's startAt takes one value per orderBy field and with none compares
        // against document ids.
        return new FirestoreQuery(store, collection, filters, orders, new Object[]{value}, after, limit);
    }

    /** Starts after the given document's place in the order. */
    public FirestoreQuery startAfter(DocumentSnap document) {
        return new FirestoreQuery(store, collection, filters, orders, start, document, limit);
    }

    public FirestoreQuery limit(int count) {
        return new FirestoreQuery(store, collection, filters, orders, start, after, count);
    }

    /** Reads the matching documents on the main thread. */
    public Task<List<DocumentSnap>> get() {
        return Tasks.call(this::read);
    }

    private FirestoreQuery withFilter(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new FirestoreQuery(store, collection, more, orders, start, after, limit);
    }

    private List<DocumentSnap> read() {
        List<DocumentSnap> found = new ArrayList<>();
        for (DocumentSnap document : store.documents(collection)) {
            if (matches(document)) {
                found.add(document);
            }
        }
        Comparator<DocumentSnap> order = order();
        found.sort(order);
        List<DocumentSnap> result = new ArrayList<>();
        for (DocumentSnap document : found) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            if (start != null) {
                Order first = orders.get(0);
                int c = compareValues(document.get(first.field), start[0]);
                if (first.descending ? c > 0 : c < 0) {
                    continue;
                }
            }
            if (after != null && order.compare(document, after) <= 0) {
                continue;
            }
            result.add(document);
        }
        return result;
    }

    private boolean matches(DocumentSnap document) {
        for (Filter filter : filters) {
            Object value = document.get(filter.field);
            if (filter.arrayContains) {
                if (!(value instanceof List<?> list) || list.stream().noneMatch(v -> compareValues(v, filter.value) == 0)) {
                    return false;
                }
            } else if (value == null || compareValues(value, filter.value) != 0) {
                return false;
            }
        }
        for (Order o : orders) {
            if (document.get(o.field) == null) {
                return false;
            }
        }
        return true;
    }

    /** By the ordered fields, then by id in the last order's direction. */
    private Comparator<DocumentSnap> order() {
        return (a, b) -> {
            boolean descending = false;
            for (Order o : orders) {
                int c = compareValues(a.get(o.field), b.get(o.field));
                if (c != 0) {
                    return o.descending ? -c : c;
                }
                descending = o.descending;
            }
            int c = a.getId().compareTo(b.getId());
            return descending ? -c : c;
        };
    }

    /** Values of different kinds order as null, booleans, numbers, strings, arrays, maps. */
    static int compareValues(Object a, Object b) {
        int kinds = Integer.compare(kind(a), kind(b));
        if (kinds != 0) {
            return kinds;
        }
        if (a instanceof Number x && b instanceof Number y) {
            if (isWhole(x) && isWhole(y)) {
                return Long.compare(x.longValue(), y.longValue());
            }
            // Double.compare puts NaN above every number, while Firestore sorts NaN below all
            // numbers.
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String x) {
            // Compares UTF-16 code units, while Firestore orders strings by their UTF-8 bytes; the
            // two differ for characters above U+FFFF against those from U+E000 to U+FFFF.
            return x.compareTo((String) b);
        }
        if (a instanceof Boolean x) {
            return x.compareTo((Boolean) b);
        }
        // Lists and maps compare by their text, so [10] sorts before [9], while Firestore compares
        // arrays element by element and puts [9] first.
        return a == null || a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        if (value instanceof List) return 4;
        if (value instanceof Map) return 5;
        return 6;
    }
}
