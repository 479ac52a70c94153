// Stand-in for agraham's JpegUtils library's ExifUtils (anywheresoftware.b4a.agraham.jpegutils), written from its callers in this tree.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/** Reads the EXIF tags of a JPEG file through android.media.ExifInterface. */
public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		if (File.getDirAssets().equals(dir) || File.CONTENT_DIR.equals(dir)) {
			InputStream in = File.openStream(dir, fileName);
			try {
				exif = new ExifInterface(in);
			} finally {
				in.close();
			}
		} else {
			exif = new ExifInterface(new java.io.File(dir, fileName).toString());
		}
	}

	/** The tag's value as text (e.g. "Orientation" → "6"), or null when the file lacks it. */
	public String getAttribute(String tag) {
		return exif.getAttribute(tag);
	}
}
