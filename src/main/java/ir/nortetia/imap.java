/*
 * Hosts a WebView inside a designer panel and passes its page events on to a caller. _initialize
 * stores the callback object and the event prefix. _designercreateview then reads the URL,
 * Interface and Load properties and adds a full-size WebView. It also attaches a chrome client and
 * a JavaScript interface, and sets file access, cache, DOM storage and zoom options. Progress and
 * page-finished events are forwarded as prefix_ProgressChanged and prefix_PageFinished. _getevent
 * lets any named sub on the callback receive a string result.
 */
package ir.nortetia;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class imap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances, filled by reflection on the first innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.nortetia.imap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, so the WebView and helper objects are recreated on
        // every _initialize.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ir.nortetia.imap.class).invoke(this, new Object[] {null});
			}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _strurl = "";
    public String _meventname = "";
    public Object _mcallback = null;
    public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
    public anywheresoftware.b4a.objects.WebViewWrapper _wv = null;
    public uk.co.martinpearman.b4a.webkit.WebViewExtras _wve = null;
    public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _wvs = null;
    public String  _class_globals() throws Exception{
_strurl = "";
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_wv = new anywheresoftware.b4a.objects.WebViewWrapper();
_wve = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_wvs = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient _wcc = null;
uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface _jsi = null;
// Kept so _load can later load the same URL.
_strurl = BA.ObjectToString(_props.Get((Object)("URL")));
_mbase = _base;
_wv.Initialize(ba,"wv");
_wve.Initialize((android.webkit.WebView)(_wv.getObject()));
// The view is placed at the panel origin at the panel's size when this runs.
_mbase.AddView((android.view.View)(_wv.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_wcc = new uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient();
// This client raises events as WebChromeClient1_, which matches _webchromeclient1_progresschanged
// below.
_wcc.Initialize(ba,"WebChromeClient1");
_jsi = new uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface();
_jsi.Initialize(ba);
_wve.SetWebChromeClient((uk.co.martinpearman.b4a.webkit.WebChromeClient)(_wcc.getObject()));
// Page scripts reach the interface under the name given by the Interface property.
_wve.AddJavascriptInterface((uk.co.martinpearman.b4a.webkit.JavascriptInterface)(_jsi),BA.ObjectToString(_props.Get((Object)("Interface"))));
_wvs.setAllowFileAccess((android.webkit.WebView)(_wv.getObject()),anywheresoftware.b4a.keywords.Common.True);
_wvs.setAppCacheEnabled((android.webkit.WebView)(_wv.getObject()),anywheresoftware.b4a.keywords.Common.True);
_wvs.setDOMStorageEnabled((android.webkit.WebView)(_wv.getObject()),anywheresoftware.b4a.keywords.Common.True);
_wvs.setDisplayZoomControls((android.webkit.WebView)(_wv.getObject()),anywheresoftware.b4a.keywords.Common.False);
_wv.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_wv.Zoom(anywheresoftware.b4a.keywords.Common.False);
// load the designer URL right away only when the "Load" property is set
if ((BA.ObjectToBoolean(_props.Get((Object)("Load"))))==anywheresoftware.b4a.keywords.Common.True) { 
_wv.LoadUrl(_strurl);
 };
return "";
}
public String  _executejavascript(String _js) throws Exception{
_wve.ExecuteJavascript(_js);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Calls the sub named exactly by _name on the callback, with no prefix and no SubExists check,
 * passing _result as its only argument.
 */
public String  _getevent(String _name,String _result) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_name,(Object)(_result));
return "";
}
/**
 * Creates a fresh library object on each call and returns its connection test result.
 */
public boolean  _getnet() throws Exception{
anywheresoftware.b4a.ariagplib.ARIAlib _aria = null;
_aria = new anywheresoftware.b4a.ariagplib.ARIAlib();
return _aria.TestInterntConnection();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _obj,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _obj;
return "";
}
public String  _load() throws Exception{
_wv.LoadUrl(_strurl);
return "";
}
public String  _webchromeclient1_progresschanged(int _newprogress) throws Exception{
// Like the page-finished relay, this calls the caller's sub without first checking that it exists.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_ProgressChanged",(Object)(_newprogress));
return "";
}
public String  _wv_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_PageFinished",(Object)(_url));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports SubNotFound for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
