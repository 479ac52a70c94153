// Stand-in for Martin Pearman's WebViewExtras library: DefaultWebChromeClient (uk.co.martinpearman.b4a.webkit), written from its callers in this tree.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A chrome client that raises eventName_ProgressChanged(int) on its BA and logs the page's console. */
public class DefaultWebChromeClient extends AbsObjectWrapper<DefaultWebChromeClient.Client> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Client(ba, eventName.toLowerCase(BA.cul)));
	}

	public static class Client extends WebChromeClient {
		private final BA ba;
		private final String eventName;

		Client(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			ba.raiseEventFromUI(this, eventName + "_progresschanged", newProgress);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage m) {
			BA.LogInfo("WebView console: " + m.message() + " (" + m.sourceId() + ":" + m.lineNumber() + ")");
			return true;
		}
	}
}
