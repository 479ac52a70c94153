package com.talvovan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.android.volley.Request;
import com.hitex.volley.Hitex_VolleyX;

import objects.Hitex_JSONArray;
import objects.Hitex_JSONObject;
import objects.VolleyError;

import requests.Hitex_MultiPartRequest;
import requests.Hitex_Request;

/**
 * Wraps a Hitex_VolleyX queue and reports each result to the module in _callback by calling the
 * subs named _evname + "_Response" and _evname + "_Progress". The request methods return "" at
 * once, so results only arrive through those subs.
 */
public class internet extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled by loadHtSubs on the first innerInitialize only; later
     * instances reuse the same sub table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
    /**
     * Creates ba only once per instance, but runs class_globals on every call. Calling _initialize
     * a second time therefore replaces _net and _header with new, empty objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "com.talvovan.internet");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
      }
      // In shell mode class_globals is called by reflection; otherwise it is raised as an event
      // through ba.
      if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", internet.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Hitex_VolleyX _net = null;
/**
 * Prefix for the subs that get results: with "Api", responses go to Api_Response and progress to
 * Api_Progress.
 */
public String _evname = "";
/**
 * Module whose subs receive results; it stays a bare Object until _initialize sets it.
 */
public Object _callback = null;
public boolean _printlog = false;
public boolean _logmsg = false;
/**
 * Header map shared by every request of this instance; the JSON methods put entries into it and
 * then take them out again.
 */
public Map _header = null;
/**
 * Stores the sender and always answers SubNotFound, so no sub of this class is run through this
 * delegator.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Counts UTF-8 bytes, not chars. {"a":1} gives 7, but the single letter U+0627 gives 2, because it
 * encodes as two bytes.
 */
public long  _calculatecontentlength(String _data) throws Exception{
return (long) (_data.getBytes("UTF8").length);
}
/**
 * Fills in the defaults. _callback is only a placeholder Object until _initialize replaces it.
 */
public String  _class_globals() throws Exception{
_net = new Hitex_VolleyX();
_evname = "";
_callback = new Object();
_printlog = false;
_logmsg = false;
_header = new Map();
return "";
}
/**
 * Swaps each ASCII digit for its Extended Arabic-Indic form U+06F0 to U+06F9, so "105" becomes
 * U+06F1 U+06F0 U+06F5. No other characters change.
 */
public String  _converten2fa(String _data) throws Exception{
_data = _data.replace("0","\u06f0").replace("1","\u06f1").replace("2","\u06f2").replace("3","\u06f3").replace("4","\u06f4").replace("5","\u06f5").replace("6","\u06f6").replace("7","\u06f7").replace("8","\u06f8").replace("9","\u06f9");
return _data;
}
/**
 * Reverse of _converten2fa. Every success handler runs it, so callers get ASCII digits; other
 * digit sets such as U+0660 to U+0669 pass through unchanged.
 */
public String  _convertfa2en(String _data) throws Exception{
_data = _data.replace("\u06f0","0").replace("\u06f1","1").replace("\u06f2","2").replace("\u06f3","3").replace("\u06f4","4").replace("\u06f5","5").replace("\u06f6","6").replace("\u06f7","7").replace("\u06f8","8").replace("\u06f9","9");
return _data;
}
/**
 * Returns the field itself, so entries the caller adds or removes through it affect every later
 * request.
 */
public Map  _getheader() throws Exception{
return _header;
}
/**
 * A GET is started with QuickStart rather than AddToRequestQueue, and no _logrequest is called for
 * it.
 */
public String  _getstring(String _urlname) throws Exception{
Hitex_Request _st = null;
_st = new Hitex_Request();
_st = _net.StringRequest("",_net.GET,_urlname);
_st.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_st.SetHeaders(_header);
_st.QuickStart();
return "";
}
/**
 * _ac receives the response subs and _eventname is their name prefix. innerInitialize must run first:
 * it sets ba, which _net.Initialize needs, and creates _header.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ac,String _eventname,String _version) throws Exception{
innerInitialize(_ba);
// "Net" is the event prefix, which routes the queue's results to the _net_onresponse,
// _net_onerrorresponse and other _net_on* subs below.
_net.Initialize(ba,"Net");
_evname = _eventname;
_callback = _ac;
// Runs after innerInitialize has created _header through class_globals.
_header.Initialize();
return "";
}
public String  _net_onerrorresponse(VolleyError _error) throws Exception{
String _datatoreturn = "";
try {
// If reading the response or its data throws, the exception is recorded and _datatoreturn stays
// "".
_datatoreturn = anywheresoftware.b4a.keywords.Common.BytesToString(_error.getNetworkResponse().getData(),(int) (0),_error.getNetworkResponse().getData().length,"UTF-8");
_datatoreturn = _unicodeunescape(_datatoreturn);
 } 
       catch (Exception _ex) {
			ba.setLastException(_ex); };
try {
// When the response is initialized, the status code comes first on its own line; otherwise only
// the body text is sent.
if (_error.getNetworkResponse().IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(_error.getNetworkResponse().getStatusCode())+"\n"+_datatoreturn);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.False,_datatoreturn);
 };
 } 
       catch (Exception _ex) {
			ba.setLastException(_ex);
// Reached when reading the status throws. It is also reached when the CallSubNew3 inside the try
// throws, and then the callback is called again with this text.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.False,"Status: No Code");
 };
return "";
}
public String  _net_onjsonarrayresponse(Hitex_JSONArray _jsonarray) throws Exception{
_logendrequest();
// True marks success; the array's text is sent with its digits converted to ASCII.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.True,_convertfa2en(_jsonarray.ToString()));
return "";
}
public String  _net_onjsonobjectresponse(Hitex_JSONObject _jsonobject) throws Exception{
_logendrequest();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.True,_convertfa2en(_jsonobject.ToString()));
return "";
}
/**
 * Passes bytes sent so far and the total to the _Progress sub. Of the upload methods, only the
 * three that call SetOnProgressListener register for it; _postfile does not.
 */
public String  _net_onprogress(long _progress,long _total) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Progress",_progress,_total);
return "";
}
public String  _net_onresponse(String _data) throws Exception{
_logendrequest();
// Trims the body, removes every U+FEFF byte-order mark in it, not just a leading one, then
// converts the digits.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_evname+"_Response",anywheresoftware.b4a.keywords.Common.True,_convertfa2en(_data.trim().replace("\uFEFF","")));
return "";
}
/**
 * Sends the file in the form field "uploaded_file"; the file name goes as a parameter set through
 * SetParams rather than AddStringParam.
 */
public String  _postfile(String _urlname,String _filename,String _path) throws Exception{
Hitex_MultiPartRequest _multi = null;
_multi = new Hitex_MultiPartRequest();
_multi = _net.SimpleMultiPartRequest(_net.POST,_urlname);
_multi.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_multi.setFixedStreamingMode(anywheresoftware.b4a.keywords.Common.True);
_multi.AddFile("uploaded_file",_path);
_multi.SetHeaders(_header);
_multi.SetParams(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("FileName"),(Object)(_filename)}));
// The queue takes a Hitex_Request, so the Volley Request inside the multipart wrapper is wrapped
// again as one.
_net.AddToRequestQueue((Hitex_Request) AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), (Request) _multi.getObject()));
_logrequest("PostFile");
return "";
}
/**
 * Each map entry becomes a string field, in the order Keys returns them; FileName and the file
 * come after all of them.
 */
public String  _postfilewithmapparameter(String _urlname,String _filename,anywheresoftware.b4a.objects.collections.Map _params,String _path) throws Exception{
Hitex_MultiPartRequest _multi = null;
String _key = "";
anywheresoftware.b4a.BA.IterableList group5;
int index5;
int groupLen5;
_multi = new Hitex_MultiPartRequest();
_multi = _net.SimpleMultiPartRequest(_net.POST,_urlname);
_multi.SetHeaders(_header);
group5 = _params.Keys();
groupLen5 = group5.getSize();
for (index5 = 0; index5 < groupLen5; index5++) {
_key = BA.ObjectToString(group5.Get(index5));
_multi.AddStringParam(_key,BA.ObjectToString(_params.Get(_key)));
 }
;
_multi.AddStringParam("FileName",_filename);
_multi.AddFile("uploaded_file",_path);
_multi.setFixedStreamingMode(anywheresoftware.b4a.keywords.Common.True);
_multi.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_multi.SetOnProgressListener(ba,anywheresoftware.b4a.keywords.Common.True);
// Headers are set again here, after all fields have been added; they were already set once at the
// start.
_multi.SetHeaders(_header);
_net.AddToRequestQueue((Hitex_Request) AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), (Request) _multi.getObject()));
_logrequest("PostFileWithMapParameter");
return "";
}
/**
 * Parses the query-style text into form fields. For "a=1&b&c=x=y" the fields are a=1, b="" and
 * c=x; anything after a second "=" is dropped, and nothing is URL-decoded.
 */
public String  _postfilewithparameter(String _urlname,String _filename,String _parameter,String _path) throws Exception{
Hitex_MultiPartRequest _multi = null;
int _i = 0;
String[] _tmpvar = null;
String _key = "";
String _value = "";
_multi = new Hitex_MultiPartRequest();
_multi = _net.SimpleMultiPartRequest(_net.POST,_urlname);
{
// The split is done again on each pass at the next use, so the loop runs once per "&"-separated
// piece.
final int limit9 = (int) (anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter).length-1);
for (_i = 0; _i <= limit9; _i++) {
_key = "";
_value = "";
_tmpvar = anywheresoftware.b4a.keywords.Common.Regex.Split("=",anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter)[_i]);
if (_tmpvar.length>1) { 
_key = _tmpvar[(int) (0)];
_value = _tmpvar[(int) (1)];
 }else 
{
if (_tmpvar.length==1) { 
_key = _tmpvar[(int) (0)];
 }}
;
_multi.AddStringParam(_key,_value);
 }
};
_multi.AddStringParam("FileName",_filename);
_multi.AddFile("uploaded_file",_path);
_multi.setFixedStreamingMode(anywheresoftware.b4a.keywords.Common.True);
_multi.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_multi.SetOnProgressListener(ba,anywheresoftware.b4a.keywords.Common.True);
// The multipart body's length is the request's own, so no Content-Length is stated for it.
_header.Remove((Object)("Content-Length"));
_multi.SetHeaders(_header);
_net.AddToRequestQueue((Hitex_Request) AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), (Request) _multi.getObject()));
_logrequest("PostFileWithParameter");
return "";
}
/**
 * Serializes the list to a JSON array and POSTs it. The request takes _header at SetHeaders, and
 * only after that are the body headers stripped from _header.
 */
public String  _postjsonarray(String _urlname,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
Hitex_JSONArray _jsonarray = null;
Hitex_Request _request = null;
_jsonarray = new Hitex_JSONArray();
_jsonarray.Initialize4(_params);
_request = new Hitex_Request();
_request = _net.JsonArrayRequest("",_net.POST,_urlname,_jsonarray);
// The key is lower-case here but "Content-Type" in the object variants. Map keys are
// case-sensitive, so _removebodyheaders drops both spellings.
_header.Put((Object)("content-type"),(Object)("application/json"));
// Stored as a long counting the UTF-8 bytes of the array text, not as a string.
_header.Put((Object)("Content-Length"),(Object)(_calculatecontentlength(_jsonarray.ToString())));
_request.SetHeaders(_header);
_removebodyheaders();
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_net.AddToRequestQueue(_request);
_logrequest("PostJSONArray");
return "";
}
/**
 * The map goes through JSONGenerator and is parsed back into a Hitex_JSONObject. The length comes
 * from that object's ToString text, not from the generator's output.
 */
public String  _postjsonobject(String _urlname,anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
Hitex_JSONObject _jsonobject = null;
Hitex_Request _request = null;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_params);
_jsonobject = new Hitex_JSONObject();
_jsonobject.Initialize2(_json.ToString());
_header.Put((Object)("Content-Length"),(Object)(_calculatecontentlength(_jsonobject.ToString())));
_header.Put((Object)("Content-Type"),(Object)("application/json"));
_request = new Hitex_Request();
_request = _net.JsonObjectRequest("",_net.POST,_urlname,_jsonobject);
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_request.SetHeaders(_header);
_removebodyheaders();
_net.AddToRequestQueue(_request);
_logrequest("PostJSONObject");
return "";
}
/**
 * Builds a JSON object from "k=v&k2=v2" text, using the same rules as _postfilewithparameter, so
 * every value is a string. A key that appears twice keeps its last value: "a=1&a=2" gives
 * {"a":"2"}.
 */
public String  _postjsonparameter(String _urlname,String _parameter) throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
Hitex_JSONObject _jsonobject = null;
Hitex_Request _request = null;
int _i = 0;
String[] _tmpvar = null;
String _key = "";
String _value = "";
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// Clear on a freshly initialized map leaves it empty, as it already was.
_params.Clear();
{
final int limit3 = (int) (anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter).length-1);
for (_i = 0; _i <= limit3; _i++) {
_key = "";
_value = "";
_tmpvar = anywheresoftware.b4a.keywords.Common.Regex.Split("=",anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter)[_i]);
if (_tmpvar.length>1) { 
_key = _tmpvar[(int) (0)];
_value = _tmpvar[(int) (1)];
 }else if (_tmpvar.length==1) { 
_key = _tmpvar[(int) (0)];
 }
_params.Put((Object)(_key),(Object)(_value));
 }
};
_jsonobject = new Hitex_JSONObject();
_jsonobject.Initialize3(_params);
_request = new Hitex_Request();
_request = _net.JsonObjectRequest("",_net.POST,_urlname,_jsonobject);
_header.Put((Object)("Content-Type"),(Object)("application/json"));
_header.Put((Object)("Content-Length"),(Object)(_calculatecontentlength(_jsonobject.ToString())));
_request.SetHeaders(_header);
_removebodyheaders();
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_net.AddToRequestQueue(_request);
_logrequest("PostJSONParameter");
return "";
}
/**
 * Sends the map's entries as request parameters through SetParams. No Content-Type or
 * Content-Length is set, so only what the caller left in _header goes with it.
 */
public String  _postmap(String _urlname,anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
Hitex_Request _st = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_st = new Hitex_Request();
_st = _net.StringRequest("",_net.POST,_urlname);
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_params);
_st.SetParams(_params);
_st.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_st.SetHeaders(_header);
_net.AddToRequestQueue(_st);
_logrequest("PostMap");
return "";
}
/**
 * Every entry of _params becomes a string field, then each map in _files adds one file. An empty
 * list sends fields only.
 */
public String  _postmultifileswithmapparameter(String _url,anywheresoftware.b4a.objects.collections.Map _params,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
Hitex_MultiPartRequest _multi = null;
String _key = "";
anywheresoftware.b4a.objects.collections.Map _tmpfile = null;
int _i = 0;
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;
_multi = new Hitex_MultiPartRequest();
_multi = _net.SimpleMultiPartRequest(_net.POST,_url);
_multi.SetHeaders(_header);
group9 = _params.Keys();
groupLen9 = group9.getSize();
for (index9 = 0; index9 < groupLen9; index9++) {
_key = BA.ObjectToString(group9.Get(index9));
_multi.AddStringParam(_key,BA.ObjectToString(_params.Get(_key)));
 }
;
_tmpfile = new anywheresoftware.b4a.objects.collections.Map();
{
// For an empty list the limit is -1, so the loop body never runs.
final int limit5 = (int) (_files.getSize()-1);
for (_i = 0; _i <= limit5; _i++) {
// each entry of the list is a map holding the form field name ("Name") and the file path ("Path")
_tmpfile = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _files.Get(_i));
_multi.AddFile(BA.ObjectToString(_tmpfile.Get((Object)("Name"))),BA.ObjectToString(_tmpfile.Get((Object)("Path"))));
 }
};
_multi.setFixedStreamingMode(anywheresoftware.b4a.keywords.Common.True);
_multi.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_multi.SetOnProgressListener(ba,anywheresoftware.b4a.keywords.Common.True);
_multi.SetHeaders(_header);
_net.AddToRequestQueue((Hitex_Request) AbsObjectWrapper.ConvertToWrapper(new Hitex_Request(), (Request) _multi.getObject()));
_logrequest("PostMultiFilesWithMapParameter");
return "";
}
/**
 * Parses the "k=v&..." text into a map the same way _postjsonparameter does, but sends it as
 * request parameters instead of a JSON body.
 */
public String  _poststring(String _urlname,String _parameter) throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
Hitex_Request _st = null;
int _i = 0;
String[] _tmpvar = null;
String _key = "";
String _value = "";
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Clear();
{
final int limit3 = (int) (anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter).length-1);
for (_i = 0; _i <= limit3; _i++) {
_key = "";
_value = "";
_tmpvar = anywheresoftware.b4a.keywords.Common.Regex.Split("=",anywheresoftware.b4a.keywords.Common.Regex.Split("&",_parameter)[_i]);
if (_tmpvar.length>1) { 
_key = _tmpvar[(int) (0)];
_value = _tmpvar[(int) (1)];
 }else if (_tmpvar.length==1) { 
_key = _tmpvar[(int) (0)];
 }
_params.Put((Object)(_key),(Object)(_value));
 }
};
_st = new Hitex_Request();
_st = _net.StringRequest("",_net.POST,_urlname);
_st.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_st.SetHeaders(_header);
_st.SetParams(_params);
_net.AddToRequestQueue(_st);
_logrequest("PostString");
return "";
}
/**
 * Same as _postjsonarray, except that it uses the PUT method and logs the label "PUTJSONArray".
 */
public String  _putjsonarray(String _urlname,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
Hitex_JSONArray _jsonarray = null;
Hitex_Request _request = null;
_jsonarray = new Hitex_JSONArray();
_jsonarray.Initialize4(_params);
_request = new Hitex_Request();
_request = _net.JsonArrayRequest("",_net.PUT,_urlname,_jsonarray);
_header.Put((Object)("content-type"),(Object)("application/json"));
_header.Put((Object)("Content-Length"),(Object)(_calculatecontentlength(_jsonarray.ToString())));
_request.SetHeaders(_header);
_removebodyheaders();
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_net.AddToRequestQueue(_request);
_logrequest("PUTJSONArray");
return "";
}
/**
 * Same as _postjsonobject, except that it uses the PUT method.
 */
public String  _putjsonobject(String _urlname,anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
Hitex_JSONObject _jsonobject = null;
Hitex_Request _request = null;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_params);
_jsonobject = new Hitex_JSONObject();
_jsonobject.Initialize2(_json.ToString());
_header.Put((Object)("Content-Length"),(Object)(_calculatecontentlength(_jsonobject.ToString())));
_header.Put((Object)("Content-Type"),(Object)("application/json"));
_request = new Hitex_Request();
_request = _net.JsonObjectRequest("",_net.PUT,_urlname,_jsonobject);
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_request.SetHeaders(_header);
_removebodyheaders();
_net.AddToRequestQueue(_request);
_logrequest("PUTJSONObject");
return "";
}
/**
 * The body's type and length go with the request they were set for, not with later ones.
 */
public String  _removebodyheaders() throws Exception{
_header.Remove((Object)("Content-Length"));
_header.Remove((Object)("Content-Type"));
_header.Remove((Object)("content-type"));
return "";
}
/**
 * DELETE is sent as a JSON array request carrying an empty array; no body headers are added and
 * _logrequest is not called.
 */
public String  _senddelete(String _urlname) throws Exception{
Hitex_JSONArray _jsonarray = null;
Hitex_Request _request = null;
_jsonarray = new Hitex_JSONArray();
_jsonarray.Initialize();
_request = new Hitex_Request();
_request = _net.JsonArrayRequest("",_net.DELETE,_urlname,_jsonarray);
_request.SetShouldCache(anywheresoftware.b4a.keywords.Common.False);
_request.SetHeaders(_header);
_net.AddToRequestQueue(_request);
return "";
}
/**
 * The entry stays in _header and is sent with every later request from this instance; a JSON
 * request removes Content-Type and Content-Length once it has taken them.
 */
public String  _setheader(String _key,String _value) throws Exception{
_header.Put((Object)(_key),(Object)(_value));
return "";
}
/**
 * Only stores the flag in _printlog.
 */
public String  _setlog(boolean _b) throws Exception{
_printlog = _b;
return "";
}
/**
 * Only stores the flag in _logmsg.
 */
public String  _setmessagelog(boolean _b) throws Exception{
_logmsg = _b;
return "";
}
public String  _unicodeescape(String _str) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
ByteConverter _bc = null;
String _hex = "";
int _ii = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
{
final int limit3 = (int) (_str.length()-1);
for (_i = 0; _i <= limit3; _i++) {
_bc = new ByteConverter();
// Both bytes of the char, so U+0627 gives the digits 0627.
_hex = _bc.HexFromBytes(new byte[]{(byte) (Common.Asc(_str.charAt(_i)) >> 8),(byte) Common.Asc(_str.charAt(_i))});
_sb.Append("\\u");
// pad the hex code to four digits
final int limit6 = (int) (4-_hex.length());
for (_ii = 1; _ii <= limit6; _ii++) {
_sb.Append("0");
 }
;
_sb.Append(_hex);
 }
};
return _sb.ToString();
}
public String  _unicodeunescape(String _str) throws Exception{
StringBuilderWrapper _sb = null;
int _i = 0;
StringBuilderWrapper _sburl = null;
char _ch;
int _a = 0;
_sb = new StringBuilderWrapper();
_sb.Initialize();
for (_i = 0; _i < _str.length(); _i++) {
_ch = _str.charAt(_i);
// A backslash in the last position, or one not followed by 'u', is copied as an ordinary char.
if (_ch==BA.ObjectToChar("\\") && _i<_str.length()-1 && _str.charAt(_i+1)==BA.ObjectToChar("u")) { 
_sburl = new StringBuilderWrapper();
_sburl.Initialize();
// Skips the backslash and the 'u'. At the end of the string this leaves _i past the end, so the
// inner loop does not run and the escape is copied through.
_i += 2;
// collect the hex digits of the escape (at most four) and stop before the first other character
for (; _i < _str.length(); _i++) {
// Lower-casing lets A to F count as hex digits as well.
_a = Common.Asc(BA.ObjectToChar(BA.ObjectToString(_str.charAt(_i)).toLowerCase()));
if (_sburl.getLength() >= 4 || ((_a<Common.Asc(BA.ObjectToChar("0")) || _a>Common.Asc(BA.ObjectToChar("9"))) && (_a<Common.Asc(BA.ObjectToChar("a")) || _a>Common.Asc(BA.ObjectToChar("f"))))) { 
// Steps back so the outer loop's increment lands on the stopping char, which is then copied
// normally.
_i--;
break;
}
_sburl.Append(BA.ObjectToString(_str.charAt(_i)));
 }
// An escape with no hex digits after it is copied through as it is.
if (_sburl.getLength()==0) { 
_sb.Append("\\u");
 }else {
// Parses the collected digits in base 16 and appends the char with that code.
_sb.Append(BA.ObjectToString(Common.Chr(Common.Bit.ParseInt(_sburl.ToString(),(int) (16)))));
 }
 }else {
_sb.Append(BA.ObjectToString(_ch));
 }
 }
return _sb.ToString();
}
/**
 * Runs first in each success handler before the caller's sub is called; its body only returns "".
 */
public String  _logendrequest() throws Exception{
return "";
}
/**
 * Runs after each queued POST, PUT or upload with a label naming the method; its body only returns
 * "".
 */
public String  _logrequest(String _t) throws Exception{
return "";
}
}
