// Stand-in for Martin Pearman's WebViewExtras library: WebChromeClient (uk.co.martinpearman.b4a.webkit), written from its callers in this tree.
package uk.co.martinpearman.b4a.webkit;

/** The library's base of the chrome clients that WebViewExtras.SetWebChromeClient takes. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
