// Stand-in for the B4A Phone library's Phone (anywheresoftware.b4a.phone), written from its callers in this tree.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.streams.File;

/** Device facts (called statically) and the phone intents and content chooser. */
public class Phone {
	private static final String[] NETWORK_TYPES = { "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A",
			"1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA", "IWLAN",
			"LTE_CA", "NR" };

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The mobile data network's type name, e.g. "LTE"; "UNKNOWN" when it can't be read. */
	@SuppressWarnings("deprecation")
	public static String GetNetworkType() {
		try {
			TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
			int t = tm == null ? 0 : tm.getNetworkType();
			return t >= 0 && t < NETWORK_TYPES.length ? NETWORK_TYPES[t] : "UNKNOWN";
		} catch (SecurityException e) {
			return "UNKNOWN";
		}
	}

	/** Intents for common phone actions. */
	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}

	/**
	 * Lets the user pick content (ACTION_GET_CONTENT) and raises <event>_Result(success, dir, fileName):
	 * dir is File's "ContentDir" and fileName the content URI.
	 */
	public static class ContentChooser implements IOnActivityResult {
		private String eventName;
		private BA ba;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(BA ba, String mimeType, String title) {
			this.ba = ba;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType(mimeType);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(this, Intent.createChooser(i, title));
		}

		public void ResultArrived(int resultCode, Intent intent) {
			Uri uri = intent == null ? null : intent.getData();
			Object[] args = resultCode == Activity.RESULT_OK && uri != null
					? new Object[] { true, File.getContentDir(), uri.toString() }
					: new Object[] { false, "", "" };
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_result", false, args);
		}
	}
}
