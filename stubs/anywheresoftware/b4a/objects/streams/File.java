// Stand-in for the B4A runtime's File and its stream wrappers (anywheresoftware.b4a.objects.streams), written from its callers in this tree.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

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

	public static String getDirInternal() {
		return context().getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return context().getCacheDir().toString();
	}

	public static String getDirDefaultExternal() {
		java.io.File f = context().getExternalFilesDir(null);
		return f == null ? getDirInternal() : f.toString();
	}

	public static String getDirRootExternal() {
		return android.os.Environment.getExternalStorageDirectory().toString();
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

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static long Size(String dir, String fileName) throws IOException {
		if (ASSETS_DIR.equals(dir) || CONTENT_DIR.equals(dir))
			return ReadBytes(dir, fileName).length;
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) throws IOException {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		String[] names = ASSETS_DIR.equals(dir) ? context().getAssets().list("") : new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		for (String n : names)
			l.Add(n);
		return l;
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

	public static byte[] ReadBytes(String dir, String fileName) throws IOException {
		InputStream in = openStream(dir, fileName);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		return new String(ReadBytes(dir, fileName), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		OutputStream out = OpenOutput(dir, fileName, false).getObject();
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	public static void WriteBytes(String dir, String fileName, byte[] data) throws IOException {
		OutputStream out = OpenOutput(dir, fileName, false).getObject();
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = openStream(dirSource, fileSource);
		OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
		try {
			copyStream(in, out);
		} finally {
			in.close();
			out.close();
		}
	}

	static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copyStream(in, out);
		return out.toByteArray();
	}

	/** Wraps a java.io.OutputStream. */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 1)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	/** Wraps a java.io.InputStream. */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}

		public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
			return getObject().read(buffer, start, length);
		}

		public int BytesAvailable() throws IOException {
			return getObject().available();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
