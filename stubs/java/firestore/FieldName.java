// Stand-in for Firestore's FieldPath: the name of a document field.
package firestore;

public final class FieldName {
    final String name;

    private FieldName(String name) {
        this.name = name;
    }

    /**
     * Takes one name, while FieldPath.of takes several segments.
     */
    public static FieldName of(String name) {
        return new FieldName(name);
    }
}
