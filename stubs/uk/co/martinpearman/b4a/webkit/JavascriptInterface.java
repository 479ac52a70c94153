// Stand-in for Martin Pearman's WebViewExtras library: JavascriptInterface (uk.co.martinpearman.b4a.webkit), written from its callers in this tree.
package uk.co.martinpearman.b4a.webkit;

/**
 * An object that WebViewExtras.AddJavascriptInterface adds to a WebView: its methods marked
 * with android.webkit.JavascriptInterface are callable from the page's JavaScript.
 */
public interface JavascriptInterface {
}
