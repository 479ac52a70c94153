// Stand-in for Martin Pearman's WebViewSettings library (uk.co.martinpearman.b4a.webviewsettings), written from its callers in this tree.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

/** Setters on a WebView's WebSettings. */
public class WebViewSettings {
	public void setAllowFileAccess(WebView webView, boolean enabled) {
		webView.getSettings().setAllowFileAccess(enabled);
	}

	/** The application cache is gone from WebView since API 33: nothing to set. */
	public void setAppCacheEnabled(WebView webView, boolean enabled) {
	}

	public void setDOMStorageEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDomStorageEnabled(enabled);
	}

	public void setDisplayZoomControls(WebView webView, boolean enabled) {
		webView.getSettings().setDisplayZoomControls(enabled);
	}
}
