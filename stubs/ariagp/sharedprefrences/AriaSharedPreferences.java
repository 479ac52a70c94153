// Stand-in for the AriaSharedPreferences library (ariagp.sharedprefrences), written from its callers in this tree.
package ariagp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

/** Strings kept in the app's SharedPreferences. */
public class AriaSharedPreferences {
	private SharedPreferences prefs;

	/** name: the preferences file, or "" for the app's default preferences file. */
	public void Initialize(String name) {
		String file = name == null || name.length() == 0 ? BA.applicationContext.getPackageName() + "_preferences" : name;
		prefs = BA.applicationContext.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public String GetString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void SaveString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
