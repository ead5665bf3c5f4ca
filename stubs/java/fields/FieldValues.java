// Stand-in for Firestore's FieldValue: the increment sentinel an update applies to the stored field.
package fields;

public final class FieldValues {
    private FieldValues() {
    }

    /** Adds one to the field; a missing field counts as 0. */
    public static FieldValues increment() {
        // Always adds one, while Firestore's FieldValue.increment takes the amount to add.
        return new FieldValues();
    }

    /** The field's new value, from its current one. */
    public Object applyTo(Object current) {
        if (current instanceof Double || current instanceof Float) {
            return ((Number) current).doubleValue() + 1;
        }
        return (current == null ? 0L : ((Number) current).longValue()) + 1;
    }
}
