// Stand-in for the Hitex Volley library's JSON array wrapper (package objects), written from its callers in this tree.
package objects;

import org.json.JSONArray;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** Wraps an org.json.JSONArray: a request body or a JSON reply. */
public class Hitex_JSONArray extends AbsObjectWrapper<JSONArray> {
	public void Initialize() {
		setObject(new JSONArray());
	}

	/** Copies a list (nested maps and lists become JSON objects and arrays). */
	public void Initialize4(List list) {
		setObject(new JSONArray(list.getObject()));
	}

	public String ToString() {
		return getObject().toString();
	}
}
