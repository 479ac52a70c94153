// Stand-in for the Hitex Volley library's JSON object wrapper (package objects), written from its callers in this tree.
package objects;

import org.json.JSONException;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Wraps an org.json.JSONObject: a request body or a JSON reply. */
public class Hitex_JSONObject extends AbsObjectWrapper<JSONObject> {
	/** Parses JSON text. */
	public void Initialize2(String json) throws JSONException {
		setObject(new JSONObject(json));
	}

	/** Copies a map (nested maps and lists become JSON objects and arrays). */
	public void Initialize3(Map map) {
		setObject(new JSONObject(map.getObject()));
	}

	public String ToString() {
		return getObject().toString();
	}
}
