// Stand-in for the Hitex Volley library's request wrapper (package requests), written from its callers in this tree.
package requests;

import com.android.volley.Request;
import com.hitex.volley.Hitex_VolleyX;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/** Wraps a com.android.volley.Request built by Hitex_VolleyX. */
public class Hitex_Request extends AbsObjectWrapper<Request<?>> {

	/** Requests whose headers and form fields can be set after they are built. */
	public interface Options {
		void setHeaders(java.util.Map<String, String> headers);

		void setParams(java.util.Map<String, String> params);
	}

	public void SetShouldCache(boolean shouldCache) {
		getObject().setShouldCache(shouldCache);
	}

	/**
	 * The headers to send (copied now). Content-Type and Content-Length are left to the request and
	 * the HTTP stack, which know the body.
	 */
	public void SetHeaders(Map headers) {
		options().setHeaders(strings(headers, true));
	}

	/** Form fields, sent as the body of a POST or PUT string request. */
	public void SetParams(Map params) {
		options().setParams(strings(params, false));
	}

	/** Sends the request through the shared queue. */
	public void QuickStart() {
		Hitex_VolleyX.queue().add(getObject());
	}

	private Options options() {
		if (!(getObject() instanceof Options))
			throw new RuntimeException("This request does not take headers or fields: " + getObject());
		return (Options) getObject();
	}

	/** A B4A Map as a map of strings; optionally without the body headers. */
	public static java.util.Map<String, String> strings(Map map, boolean dropBodyHeaders) {
		LinkedHashMap<String, String> out = new LinkedHashMap<String, String>();
		if (map == null || !map.IsInitialized())
			return out;
		for (java.util.Map.Entry<?, ?> e : map.getObject().entrySet()) {
			String k = BA.ObjectToString(e.getKey());
			if (dropBodyHeaders && (k.equalsIgnoreCase("Content-Type") || k.equalsIgnoreCase("Content-Length")))
				continue;
			out.put(k, BA.ObjectToString(e.getValue()));
		}
		return out;
	}
}
