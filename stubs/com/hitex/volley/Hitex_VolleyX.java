// Stand-in for the Hitex_VolleyX library class (com.hitex.volley), written from its callers in this tree.
package com.hitex.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import objects.Hitex_JSONArray;
import objects.Hitex_JSONObject;
import requests.Hitex_MultiPartRequest;
import requests.Hitex_Request;

/**
 * Builds Volley requests whose results are raised as events on the BA given to Initialize:
 * {@code <eventName>_onResponse(String)}, {@code <eventName>_onJsonObjectResponse(Hitex_JSONObject)},
 * {@code <eventName>_onJsonArrayResponse(Hitex_JSONArray)}, {@code <eventName>_onErrorResponse(VolleyError)} and,
 * for uploads, {@code <eventName>_onProgress(long, long)}. All requests go through one shared queue.
 */
public class Hitex_VolleyX {
	public final int GET = Request.Method.GET;
	public final int POST = Request.Method.POST;
	public final int PUT = Request.Method.PUT;
	public final int DELETE = Request.Method.DELETE;
	/** Time allowed for each request; no retry, so a POST is never sent twice. */
	private static final int TIMEOUT_MS = 20000;
	private static RequestQueue queue;

	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		queue();
	}

	/** The request queue shared by every instance, made on first use. */
	public static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = new RequestQueue(new DiskBasedCache(new java.io.File(BA.applicationContext.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack(Hitex_VolleyX::route) {
						@Override
						protected OutputStream createOutputStream(Request<?> request, HttpURLConnection connection, int length)
								throws IOException {
							if (request instanceof Hitex_MultiPartRequest.MultiPart)
								return ((Hitex_MultiPartRequest.MultiPart) request).prepareOutput(connection, length,
										() -> super.createOutputStream(request, connection, length));
							return super.createOutputStream(request, connection, length);
						}
					}));
			queue.start();
		}
		return queue;
	}

	/**
	 * The setting "bellador.hosts" ("from=to,from2=to2") points outside addresses at other
	 * ones, such as a service's fixed address at the stand-in server on this machine.
	 */
	private static String route(String url) {
		for (String pair : System.getProperty("bellador.hosts", "").split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && url.startsWith(pair.substring(0, eq)))
				return pair.substring(eq + 1) + url.substring(eq);
		}
		return url;
	}

	public Hitex_Request StringRequest(String tag, int method, String url) {
		return wrap(new TextRequest(method, url, this::onString, this::onError), tag);
	}

	public Hitex_Request JsonObjectRequest(String tag, int method, String url, Hitex_JSONObject body) {
		return wrap(new ObjectRequest(method, url, body == null ? null : body.getObject(), this::onObject, this::onError), tag);
	}

	public Hitex_Request JsonArrayRequest(String tag, int method, String url, Hitex_JSONArray body) {
		return wrap(new ArrayRequest(method, url, body == null ? null : body.getObject(), this::onArray, this::onError), tag);
	}

	public Hitex_MultiPartRequest SimpleMultiPartRequest(int method, String url) {
		Hitex_MultiPartRequest.MultiPart r = new Hitex_MultiPartRequest.MultiPart(method, url, eventName, this::onString, this::onError);
		r.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS * 3, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return AbsObjectWrapper.ConvertToWrapper(new Hitex_MultiPartRequest(), r);
	}

	public void AddToRequestQueue(Hitex_Request request) {
		queue().add(request.getObject());
	}

	private Hitex_Request wrap(Request<?> r, String tag) {
		r.setTag(tag);
		r.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), r);
	}

	private void onString(String s) {
		ba.raiseEvent2(this, true, eventName + "_onresponse", false, s);
	}

	private void onObject(JSONObject o) {
		ba.raiseEvent2(this, true, eventName + "_onjsonobjectresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new Hitex_JSONObject(), o));
	}

	private void onArray(JSONArray a) {
		ba.raiseEvent2(this, true, eventName + "_onjsonarrayresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new Hitex_JSONArray(), a));
	}

	private void onError(com.android.volley.VolleyError e) {
		ba.raiseEvent2(this, true, eventName + "_onerrorresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new objects.VolleyError(), e));
	}

	/** A form or plain request; the reply is decoded as UTF-8 unless the server names a charset. */
	static class TextRequest extends StringRequest implements Hitex_Request.Options {
		private java.util.Map<String, String> headers = new java.util.HashMap<String, String>();
		private java.util.Map<String, String> params;

		TextRequest(int method, String url, Response.Listener<String> l, Response.ErrorListener e) {
			super(method, url, l, e);
		}

		public void setHeaders(java.util.Map<String, String> h) {
			headers = h;
		}

		public void setParams(java.util.Map<String, String> p) {
			params = p;
		}

		@Override
		public java.util.Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		protected java.util.Map<String, String> getParams() {
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			String text;
			try {
				// When the reply names no charset, the text is decoded as UTF-8. Volley's own
				// StringRequest, which this class extends, falls back to ISO-8859-1 in that case.
				// A charset name that the platform does not know also ends in UTF-8 here.
				text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				text = new String(response.data, StandardCharsets.UTF_8);
			}
			return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
		}
	}

	static class ObjectRequest extends JsonObjectRequest implements Hitex_Request.Options {
		private java.util.Map<String, String> headers = new java.util.HashMap<String, String>();

		ObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> l, Response.ErrorListener e) {
			super(method, url, body, l, e);
		}

		public void setHeaders(java.util.Map<String, String> h) {
			headers = h;
		}

		/** The body is the JSON; form fields are not sent. */
		public void setParams(java.util.Map<String, String> p) {
		}

		@Override
		public java.util.Map<String, String> getHeaders() {
			return headers;
		}
	}

	static class ArrayRequest extends JsonArrayRequest implements Hitex_Request.Options {
		private java.util.Map<String, String> headers = new java.util.HashMap<String, String>();

		ArrayRequest(int method, String url, JSONArray body, Response.Listener<JSONArray> l, Response.ErrorListener e) {
			super(method, url, body, l, e);
		}

		public void setHeaders(java.util.Map<String, String> h) {
			headers = h;
		}

		/** The body is the JSON; form fields are not sent. */
		public void setParams(java.util.Map<String, String> p) {
		}

		@Override
		public java.util.Map<String, String> getHeaders() {
			return headers;
		}
	}
}
