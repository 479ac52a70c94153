// Stand-in for the B4A runtime's JSONParser and JSONGenerator (anywheresoftware.b4a.objects.collections), written from its callers in this tree.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Parses JSON text (org.json) into B4A collections: objects become Maps whose nested objects are
 * java.util.Map (LinkedHashMap, key order kept) and nested arrays java.util.List; numbers stay as
 * parsed (Integer, Long or Double); a JSON null stays JSONObject.NULL.
 */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		Object v = new JSONTokener(text).nextValue();
		if (!(v instanceof JSONObject))
			throw new JSONException("Not a JSON object: " + text);
		Map m = new Map();
		m.setObject(toMap((JSONObject) v));
		return m;
	}

	public List NextArray() throws JSONException {
		Object v = new JSONTokener(text).nextValue();
		if (!(v instanceof JSONArray))
			throw new JSONException("Not a JSON array: " + text);
		List l = new List();
		l.setObject(toList((JSONArray) v));
		return l;
	}

	private static Object convert(Object v) throws JSONException {
		if (v instanceof JSONObject)
			return toMap((JSONObject) v);
		if (v instanceof JSONArray)
			return toList((JSONArray) v);
		return v;
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			m.put(k, convert(o.get(k)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		java.util.List<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	/** Writes a Map or List (with nested maps, lists and wrappers) as JSON text. */
	public static class JSONGenerator {
		private Object json;

		public void Initialize(Map map) throws JSONException {
			json = toJson(map.getObject());
		}

		public void Initialize2(List list) throws JSONException {
			json = toJson(list.getObject());
		}

		/**
		 * Only the compact form is written here; B4A's JSONGenerator also has
		 * ToPrettyString(Indent), which writes the same JSON indented.
		 */
		public String ToString() {
			return json.toString();
		}

		@Override
		public String toString() {
			return json == null ? "" : json.toString();
		}

		private static Object toJson(Object v) throws JSONException {
			if (v instanceof ObjectWrapper)
				v = ((ObjectWrapper<?>) v).getObject();
			if (v == null)
				return JSONObject.NULL;
			if (v instanceof java.util.Map) {
				JSONObject o = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet())
					o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return o;
			}
			if (v instanceof java.util.Collection) {
				JSONArray a = new JSONArray();
				for (Object x : (java.util.Collection<?>) v)
					a.put(toJson(x));
				return a;
			}
			if (v instanceof Object[]) {
				JSONArray a = new JSONArray();
				for (Object x : (Object[]) v)
					a.put(toJson(x));
				return a;
			}
			if (v instanceof Number || v instanceof Boolean || v instanceof String || v == JSONObject.NULL
					|| v instanceof JSONObject || v instanceof JSONArray)
				return v;
			return String.valueOf(v);
		}
	}
}
