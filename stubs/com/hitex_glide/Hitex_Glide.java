// Stand-in for the Hitex_Glide image-loading library (com.hitex_glide), written from its callers in this tree.
package com.hitex_glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Loads an image from a file, the assets or a URL on a background thread, decodes it and sets it on
 * an ImageView on the main thread (or hands it to a sub). Decoded images are kept in a small memory
 * cache by source.
 */
public class Hitex_Glide {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "Hitex_Glide");
		t.setDaemon(true);
		return t;
	});
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap b) {
			return b.getByteCount();
		}
	};
	/** The latest request of each ImageView, so an older load that ends later does not win. */
	private static final Map<ImageView, Request> CURRENT = new WeakHashMap<ImageView, Request>();
	private static final int MAX_SIDE = 2048;

	/** An image from a folder (File.DirAssets for the app's assets) and a file name. */
	public Request Load(BA ba, String dir, String fileName) {
		return new Request(ba, dir, fileName, null);
	}

	/** An image from an http(s) address. */
	public Request Load2(BA ba, String url) {
		return new Request(ba, null, null, url);
	}

	public static class Request {
		private final BA ba;
		private final String dir, fileName, url;
		private boolean centerCrop;

		Request(BA ba, String dir, String fileName, String url) {
			this.ba = ba;
			this.dir = dir;
			this.fileName = fileName;
			this.url = url;
		}

		public Request CenterCrop() {
			centerCrop = true;
			return this;
		}

		private String key() {
			return url != null ? url : dir + "/" + fileName;
		}

		/** Shows the image in the ImageView once it is loaded. */
		public void Into(ImageViewWrapper target) {
			final ImageView iv = target.getObject();
			if (centerCrop)
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			synchronized (CURRENT) {
				CURRENT.put(iv, this);
			}
			Bitmap cached = CACHE.get(key());
			if (cached != null) {
				iv.setImageBitmap(cached);
				return;
			}
			POOL.execute(new Runnable() {
				public void run() {
					final Bitmap b = loadOrNull();
					BA.handler.post(new Runnable() {
						public void run() {
							synchronized (CURRENT) {
								if (CURRENT.get(iv) != Request.this)
									return;
								CURRENT.remove(iv);
							}
							if (b != null)
								iv.setImageBitmap(b);
						}
					});
				}
			});
		}

		/**
		 * Loads the image and raises {@code <event>_onResourceReady(params, BitmapDrawable)} on the
		 * given BA; nothing is raised when the image cannot be loaded.
		 */
		public void Into2(final BA target, final String event, final Object params) {
			POOL.execute(new Runnable() {
				public void run() {
					Bitmap b = loadOrNull();
					if (b == null)
						return;
					BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), b);
					target.raiseEventFromDifferentThread(Hitex_Glide.class, null, 0, event + "_onresourceready", false,
							new Object[] { params, d });
				}
			});
		}

		private Bitmap loadOrNull() {
			try {
				Bitmap b = CACHE.get(key());
				if (b == null) {
					b = decode(readAll());
					if (b != null)
						CACHE.put(key(), b);
				}
				return b;
			} catch (Exception e) {
				Log.w("B4A", "Hitex_Glide: cannot load " + key() + ": " + e);
				return null;
			}
		}

		private byte[] readAll() throws IOException {
			InputStream in;
			HttpURLConnection con = null;
			if (url != null) {
				con = (HttpURLConnection) new URL(url).openConnection();
				con.setConnectTimeout(15000);
				con.setReadTimeout(30000);
				con.setInstanceFollowRedirects(true);
				int code = con.getResponseCode();
				if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
					con.disconnect();
					throw new IOException("HTTP " + code);
				}
				in = con.getInputStream();
			} else if (dir.equals(File.getDirAssets())) {
				android.content.Context ctx = ba != null && ba.context != null ? ba.context : BA.applicationContext;
				android.content.res.AssetManager am = ctx.getAssets();
				try {
					in = am.open(fileName);
				} catch (IOException e) {
					in = am.open(fileName.toLowerCase(BA.cul));
				}
			} else {
				in = new FileInputStream(new java.io.File(dir, fileName));
			}
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				return out.toByteArray();
			} finally {
				in.close();
				if (con != null)
					con.disconnect();
			}
		}

		/** Decodes, sampling down images larger than MAX_SIDE. */
		private static Bitmap decode(byte[] data) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			int sample = 1;
			while (o.outWidth / sample > MAX_SIDE || o.outHeight / sample > MAX_SIDE)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(data, 0, data.length, o);
		}
	}
}
