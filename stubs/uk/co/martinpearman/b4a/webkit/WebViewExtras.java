// Stand-in for Martin Pearman's WebViewExtras library: WebViewExtras (uk.co.martinpearman.b4a.webkit), written from its callers in this tree.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Extra calls on a WebView: chrome client, JavaScript interfaces, running JavaScript in the page. */
public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public void SetWebChromeClient(WebChromeClient client) {
		getObject().setWebChromeClient(client);
	}

	/** Makes the object's @android.webkit.JavascriptInterface methods callable from JavaScript as name.method(...). */
	public void AddJavascriptInterface(JavascriptInterface javascriptInterface, String name) {
		getObject().addJavascriptInterface(javascriptInterface, name);
	}

	public void ExecuteJavascript(String javascript) {
		getObject().evaluateJavascript(javascript, null);
	}
}
