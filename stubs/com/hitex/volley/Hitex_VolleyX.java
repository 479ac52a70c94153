// Stand-in for the Hitex_VolleyX library class (com.hitex.volley), written from its callers in this tree.
package com.hitex.volley;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import objects.Hitex_JSONArray;
import objects.Hitex_JSONObject;
import requests.Hitex_MultiPartRequest;
import requests.Hitex_Request;

/**
 * Builds Volley requests whose results are raised as events on the BA given to Initialize:
 * {@code <ev>_onResponse(String)}, {@code <ev>_onJsonObjectResponse(Hitex_JSONObject)},
 * {@code <ev>_onJsonArrayResponse(Hitex_JSONArray)}, {@code <ev>_onErrorResponse(VolleyError)} and,
 * for uploads, {@code <ev>_onProgress(long, long)}. All requests go through one shared queue.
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
	private String ev;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.ev = eventName.toLowerCase(BA.cul);
		queue();
	}

	/** The request queue shared by every instance, made on first use. */
	public static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = new RequestQueue(new DiskBasedCache(new java.io.File(BA.applicationContext.getCacheDir(), "volley")),
					new UrlNetwork());
			queue.start();
		}
		return queue;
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
		Hitex_MultiPartRequest.MultiPart r = new Hitex_MultiPartRequest.MultiPart(method, url, ev, this::onString, this::onError);
		r.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS * 3, 0, 1f));
		return AbsObjectWrapper.ConvertToWrapper(new Hitex_MultiPartRequest(), r);
	}

	public void AddToRequestQueue(Hitex_Request request) {
		queue().add(request.getObject());
	}

	private Hitex_Request wrap(Request<?> r, String tag) {
		r.setTag(tag);
		r.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		return AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), r);
	}

	private void onString(String s) {
		ba.raiseEvent2(this, true, ev + "_onresponse", false, s);
	}

	private void onObject(JSONObject o) {
		ba.raiseEvent2(this, true, ev + "_onjsonobjectresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new Hitex_JSONObject(), o));
	}

	private void onArray(JSONArray a) {
		ba.raiseEvent2(this, true, ev + "_onjsonarrayresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new Hitex_JSONArray(), a));
	}

	private void onError(com.android.volley.VolleyError e) {
		ba.raiseEvent2(this, true, ev + "_onerrorresponse", false,
				AbsObjectWrapper.ConvertToWrapper(new objects.VolleyError(), e));
	}

	/**
	 * Volley's network on HttpURLConnection: sends the method, headers and body of a request and
	 * returns the reply; a 4xx or 5xx reply becomes a ClientError or ServerError holding it.
	 */
	static class UrlNetwork implements Network {
		/**
		 * The setting "bellador.hosts" ("from=to,from2=to2") points outside addresses at other
		 * ones, such as a service's fixed address at the stand-in server on this machine.
		 */
		static String route(String url) {
			for (String pair : System.getProperty("bellador.hosts", "").split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && url.startsWith(pair.substring(0, eq)))
					return pair.substring(eq + 1) + url.substring(eq);
			}
			return url;
		}

		public NetworkResponse performRequest(Request<?> request) throws VolleyError {
			while (true) {
				long start = SystemClock.elapsedRealtime();
				HttpURLConnection c = null;
				try {
					c = (HttpURLConnection) new URL(route(request.getUrl())).openConnection();
					c.setConnectTimeout(request.getTimeoutMs());
					c.setReadTimeout(request.getTimeoutMs());
					c.setUseCaches(false);
					c.setDoInput(true);
					c.setRequestMethod(methodName(request.getMethod()));
					for (java.util.Map.Entry<String, String> h : request.getHeaders().entrySet())
						c.setRequestProperty(h.getKey(), h.getValue());
					byte[] body = request.getBody();
					if (body != null) {
						c.setDoOutput(true);
						c.setRequestProperty("Content-Type", request.getBodyContentType());
						final HttpURLConnection con = c;
						OutputStream out = request instanceof Hitex_MultiPartRequest.MultiPart
								? ((Hitex_MultiPartRequest.MultiPart) request).prepareOutput(c, body.length, () -> con.getOutputStream())
								: c.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = c.getResponseCode();
					if (code == -1)
						throw new IOException("No valid HTTP response");
					ArrayList<Header> headers = new ArrayList<Header>();
					for (java.util.Map.Entry<String, java.util.List<String>> h : c.getHeaderFields().entrySet())
						if (h.getKey() != null)
							for (String v : h.getValue())
								headers.add(new Header(h.getKey(), v));
					InputStream in;
					try {
						in = code >= 400 ? c.getErrorStream() : c.getInputStream();
					} catch (IOException e) {
						in = c.getErrorStream();
					}
					byte[] data = in == null ? new byte[0] : readAll(in);
					NetworkResponse r = new NetworkResponse(code, data, code == HttpURLConnection.HTTP_NOT_MODIFIED,
							SystemClock.elapsedRealtime() - start, headers);
					if ((code >= 200 && code <= 299) || code == HttpURLConnection.HTTP_NOT_MODIFIED)
						return r;
					if (code == 401 || code == 403)
						request.getRetryPolicy().retry(new AuthFailureError(r));
					else if (code >= 400 && code <= 499)
						throw new ClientError(r);
					else if (code >= 500 && request.shouldRetryServerErrors())
						request.getRetryPolicy().retry(new ServerError(r));
					else
						throw new ServerError(r);
				} catch (SocketTimeoutException e) {
					request.getRetryPolicy().retry(new TimeoutError());
				} catch (MalformedURLException e) {
					throw new RuntimeException("Bad URL " + request.getUrl(), e);
				} catch (IOException e) {
					if (!request.shouldRetryConnectionErrors())
						throw new NoConnectionError(e);
					request.getRetryPolicy().retry(new NoConnectionError(e));
				} finally {
					if (c != null)
						c.disconnect();
				}
			}
		}

		private static String methodName(int method) {
			switch (method) {
			case Request.Method.POST: return "POST";
			case Request.Method.PUT: return "PUT";
			case Request.Method.DELETE: return "DELETE";
			case Request.Method.HEAD: return "HEAD";
			case Request.Method.OPTIONS: return "OPTIONS";
			case Request.Method.TRACE: return "TRACE";
			default: return "GET";
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				return out.toByteArray();
			} finally {
				in.close();
			}
		}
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
