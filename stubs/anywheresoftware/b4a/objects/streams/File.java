// Stand-in for the B4A runtime's File and its stream wrappers (anywheresoftware.b4a.objects.streams), written from its callers in this tree.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File access by folder and name. The folder "AssetsDir" reads the app's assets, "ContentDir" reads
 * content URIs (the name is the URI, as Phone.ContentChooser returns it) through the ContentResolver;
 * any other folder is a path on the file system.
 */
public class File {
	public static final String ASSETS_DIR = "AssetsDir";
	public static final String CONTENT_DIR = "ContentDir";

	private static Context context() {
		return BA.applicationContext;
	}

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getContentDir() {
		return CONTENT_DIR;
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS_DIR.equals(dir) || CONTENT_DIR.equals(dir)) {
			try {
				openStream(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		if (CONTENT_DIR.equals(dir))
			return context().getContentResolver().delete(Uri.parse(fileName), null, null) > 0;
		return new java.io.File(dir, fileName).delete();
	}

	/** The raw stream of a file in any of the folders above (assets also match by lower-case name). */
	public static InputStream openStream(String dir, String fileName) throws IOException {
		if (ASSETS_DIR.equals(dir)) {
			try {
				return context().getAssets().open(fileName);
			} catch (FileNotFoundException e) {
				if (fileName.equals(fileName.toLowerCase(BA.cul)))
					throw e;
				return context().getAssets().open(fileName.toLowerCase(BA.cul));
			}
		}
		if (CONTENT_DIR.equals(dir)) {
			InputStream in = context().getContentResolver().openInputStream(Uri.parse(fileName));
			if (in == null)
				throw new FileNotFoundException(fileName);
			return in;
		}
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(openStream(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		if (CONTENT_DIR.equals(dir))
			w.setObject(context().getContentResolver().openOutputStream(Uri.parse(fileName), append ? "wa" : "w"));
		else
			w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	/** Wraps a java.io.OutputStream. */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	/** Wraps a java.io.InputStream. */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
}
