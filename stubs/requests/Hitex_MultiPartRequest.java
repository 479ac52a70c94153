// Stand-in for the Hitex Volley library's multipart request wrapper (package requests), written from its callers in this tree.
package requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/** Wraps a multipart/form-data POST of text fields and files (see {@link MultiPart}). */
public class Hitex_MultiPartRequest extends AbsObjectWrapper<Hitex_MultiPartRequest.MultiPart> {

	public void SetShouldCache(boolean shouldCache) {
		getObject().setShouldCache(shouldCache);
	}

	/** Sends the body with a fixed Content-Length instead of buffering it in the connection. */
	public void setFixedStreamingMode(boolean fixed) {
		getObject().fixedStreaming = fixed;
	}

	/** A file part: the field name and the file's path. */
	public void AddFile(String name, String path) {
		getObject().files.add(new String[] { name, path });
	}

	public void AddStringParam(String name, String value) {
		getObject().fields.add(new String[] { name, value });
	}

	public void SetHeaders(Map headers) {
		getObject().setHeaders(Hitex_Request.strings(headers, true));
	}

	/** Adds each entry as a text field. */
	public void SetParams(Map params) {
		getObject().setParams(Hitex_Request.strings(params, false));
	}

	/** Raises {@code <event>_onProgress(long sent, long total)} on the given BA while the body uploads. */
	public void SetOnProgressListener(BA ba, boolean enabled) {
		getObject().progressBA = enabled ? ba : null;
	}

	/** A Volley request whose body is multipart/form-data; the reply is delivered as text. */
	public static class MultiPart extends Request<String> implements Hitex_Request.Options {
		private final String boundary = "----HitexBoundary" + UUID.randomUUID().toString().replace("-", "");
		private final Response.Listener<String> listener;
		private final String eventName;
		final ArrayList<String[]> fields = new ArrayList<String[]>();
		final ArrayList<String[]> files = new ArrayList<String[]>();
		private java.util.Map<String, String> headers = new java.util.HashMap<String, String>();
		boolean fixedStreaming;
		BA progressBA;

		/** eventName: the prefix of the progress event. */
		public MultiPart(int method, String url, String eventName, Response.Listener<String> listener,
				Response.ErrorListener errorListener) {
			super(method, url, errorListener);
			this.listener = listener;
			this.eventName = eventName;
		}

		public void setHeaders(java.util.Map<String, String> h) {
			headers = h;
		}

		public void setParams(java.util.Map<String, String> p) {
			for (java.util.Map.Entry<String, String> e : p.entrySet())
				fields.add(new String[] { e.getKey(), e.getValue() });
		}

		@Override
		public java.util.Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		public String getBodyContentType() {
			return "multipart/form-data; boundary=" + boundary;
		}

		@Override
		public byte[] getBody() throws AuthFailureError {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				for (String[] f : fields) {
					write(out, "--" + boundary + "\r\n");
					write(out, "Content-Disposition: form-data; name=\"" + f[0] + "\"\r\n");
					write(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
					write(out, (f[1] == null ? "" : f[1]) + "\r\n");
				}
				for (String[] f : files) {
					java.io.File file = new java.io.File(f[1]);
					String type = URLConnection.guessContentTypeFromName(file.getName());
					write(out, "--" + boundary + "\r\n");
					write(out, "Content-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + file.getName() + "\"\r\n");
					write(out, "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
					InputStream in = new FileInputStream(file);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0)
							out.write(buf, 0, n);
					} finally {
						in.close();
					}
					write(out, "\r\n");
				}
				write(out, "--" + boundary + "--\r\n");
				return out.toByteArray();
			} catch (IOException e) {
				throw new RuntimeException("Cannot build the multipart body: " + e, e);
			}
		}

		private static void write(ByteArrayOutputStream out, String s) {
			byte[] b = s.getBytes(StandardCharsets.UTF_8);
			out.write(b, 0, b.length);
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

		@Override
		protected void deliverResponse(String response) {
			listener.onResponse(response);
		}

		/**
		 * Called by the HTTP stack before the body is written: sets the fixed length when asked and
		 * counts the bytes written when a progress listener is set.
		 */
		public OutputStream prepareOutput(HttpURLConnection connection, int length, OutputStreamOpener opener)
				throws IOException {
			if (fixedStreaming)
				connection.setFixedLengthStreamingMode(length);
			OutputStream out = opener.open();
			return progressBA == null ? out : new ProgressStream(out, length);
		}

		public interface OutputStreamOpener {
			OutputStream open() throws IOException;
		}

		private class ProgressStream extends FilterOutputStream {
			private final long total;
			private long sent;
			private int lastPercent = -1;

			ProgressStream(OutputStream out, long total) {
				super(out);
				this.total = total;
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				advance(1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				while (len > 0) {
					int n = Math.min(len, 16 * 1024);
					out.write(b, off, n);
					off += n;
					len -= n;
					advance(n);
				}
			}

			private void advance(int n) {
				sent += n;
				int percent = total <= 0 ? 100 : (int) (sent * 100 / total);
				if (percent != lastPercent) {
					lastPercent = percent;
					progressBA.raiseEventFromDifferentThread(MultiPart.this, null, 0, eventName + "_onprogress", false,
							new Object[] { sent, total });
				}
			}
		}
	}
}
