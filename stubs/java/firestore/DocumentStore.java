// Stand-in for Firestore's backend: the documents of each collection, read once from a JSON data file.
package firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fields.FieldValues;

/**
 * The data file holds one object: collection name to an object of document id to the document's
 * fields, e.g. {"papers": {"p01": {"sn": 1, "tag": ["red"]}}}.
 */
public final class DocumentStore {
    private final String path;
    private Map<String, Map<String, Map<String, Object>>> collections;

    public DocumentStore(String path) {
        this.path = path;
    }

    public CollectionRef collection(String name) {
        return new CollectionRef(this, name);
    }

    /** Copies of the collection's documents. */
    synchronized List<DocumentSnap> documents(String collection) {
        List<DocumentSnap> result = new ArrayList<>();
        Map<String, Map<String, Object>> documents = load().get(collection);
        if (documents != null) {
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                result.add(new DocumentSnap(document.getKey(), new LinkedHashMap<>(document.getValue())));
            }
        }
        return result;
    }

    /** A copy of one document; its data is null when there is no such document. */
    synchronized DocumentSnap document(String collection, String id) {
        Map<String, Object> fields = fieldsOf(collection, id);
        return new DocumentSnap(id, fields == null ? null : new LinkedHashMap<>(fields));
    }

    synchronized void update(String collection, String id, String field, Object value) {
        Map<String, Object> fields = fieldsOf(collection, id);
        if (fields == null) {
            throw new IllegalStateException("No document to update: " + collection + "/" + id);
        }
        // The field name is a plain key here, so "a.b" adds a key containing a dot, while
        // Firestore's update reads it as the nested field b of map a.
        fields.put(field, value instanceof FieldValues ? ((FieldValues) value).applyTo(fields.get(field)) : value);
    }

    private Map<String, Object> fieldsOf(String collection, String id) {
        Map<String, Map<String, Object>> documents = load().get(collection);
        return documents == null ? null : documents.get(id);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Map<String, Object>>> load() {
        if (collections != null) {
            return collections;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            Map<String, Map<String, Map<String, Object>>> loaded = new LinkedHashMap<>();
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject documents = root.getJSONObject(name);
                Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    byId.put(id, (Map<String, Object>) plain(documents.getJSONObject(id)));
                }
                loaded.put(name, byId);
            }
            collections = loaded;
            return collections;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the store " + path, e);
        }
    }

    /** JSON objects become maps, arrays lists, JSON null null; numbers, strings and booleans stay. */
    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject object) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray array) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
