// Stand-in for the B4A runtime's WebViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

/**
 * A WebView with JavaScript on. Raises <event>_pagefinished(url) and <event>_overrideurl(url) (a True
 * result keeps the WebView from loading that url).
 */
public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(contextOf(ba)));
		super.innerInitialize(ba, eventName, keepOldObject);
		final WebView w = getObject();
		// JavaScript is always on here and there is no setter for it; B4A's WebView has a
		// JavaScriptEnabled property to turn it off.
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setBuiltInZoomControls(true);
		final String ev = this.eventName;
		// This client raises only PageFinished and OverrideUrl; B4A's WebView also raises
		// UserAndPasswordRequired(Host, Realm) when a page asks for HTTP authentication.
		w.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (ev.length() > 0)
					ba.raiseEventFromUI(view, ev + "_pagefinished", url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (ev.length() == 0)
					return false;
				Object r = ba.raiseEventFromUI(view, ev + "_overrideurl", url);
				return r instanceof Boolean && (Boolean) r;
			}
		});
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	/** Zooms in (true) or out (false) one step; returns whether it zoomed. */
	public boolean Zoom(boolean in) {
		return in ? getObject().zoomIn() : getObject().zoomOut();
	}
}
