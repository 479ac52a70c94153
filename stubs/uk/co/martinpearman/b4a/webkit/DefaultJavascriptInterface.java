// Stand-in for Martin Pearman's WebViewExtras library: DefaultJavascriptInterface (uk.co.martinpearman.b4a.webkit), written from its callers in this tree.
package uk.co.martinpearman.b4a.webkit;

import android.os.Looper;

import anywheresoftware.b4a.BA;

/**
 * The page's way back into B4A: JavaScript calls Name.CallSub(subName, callUIThread, args...) to
 * call a sub of the module or class instance whose BA was given to Initialize. The sub's result
 * comes back as a string (null when the sub is missing or returns nothing). A call that asks for
 * the UI thread and comes from another thread is posted to the UI thread and returns null.
 */
public class DefaultJavascriptInterface implements JavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	private String call(final String sub, boolean callUIThread, final Object... args) {
		if (callUIThread && Looper.myLooper() != Looper.getMainLooper()) {
			BA.handler.post(new Runnable() {
				public void run() {
					ba.raiseEvent2(DefaultJavascriptInterface.this, true, sub, false, args);
				}
			});
			return null;
		}
		Object r = ba.raiseEvent2(this, true, sub, false, args);
		return r == null ? null : BA.ObjectToString(r);
	}

	@android.webkit.JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1, String parameter2) {
		return call(subName, callUIThread, parameter1, parameter2);
	}
}
