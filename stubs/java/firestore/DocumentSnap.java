// Stand-in for Firestore's DocumentSnapshot: a document's id and a copy of its fields as read.
package firestore;

import java.lang.reflect.Method;
import java.util.Map;

public final class DocumentSnap {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnap(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The field's number, or null when the document or the field is missing. */
    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    /**
     * A new model filled through its one-argument setters (setThumb for "thumb"); numbers are
     * converted to the setter's number type, fields without a setter are skipped. Null when the
     * document is missing.
     */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                Method setter = setterOf(type, field.getKey());
                Object value = field.getValue();
                if (setter == null || (value == null && setter.getParameterTypes()[0].isPrimitive())) {
                    continue;
                }
                setter.invoke(model, convert(value, setter.getParameterTypes()[0]));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot fill " + type.getName() + " from document " + id, e);
        }
    }

    Object get(String field) {
        return data == null ? null : data.get(field);
    }

    private static Method setterOf(Class<?> type, String field) {
        if (field.isEmpty()) {
            return null;
        }
        String name = "set" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        // Only public one-argument setters are used, while Firestore's mapper also fills public
        // fields.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number n) {
            // A number out of int range wraps here, so 4294967297 becomes 1, while Firestore's
            // mapper rejects such a value.
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        }
        return value;
    }
}
