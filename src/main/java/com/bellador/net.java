// Written for the app's missing code module net, from its callers in this tree.
package com.bellador;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.hitex_glide.Hitex_Glide;
import com.talvovan.internet;

/**
 * Server access shared by all screens. Requests go through one com.talvovan.internet per call;
 * the reply reaches <event>_Response(success As Boolean, text As String) in the module passed in.
 * The server's address is a setting (system property "bellador.server"), never fixed here.
 */
public class net {
    private static net mostCurrent = new net();
    /**
     * The base address of every request. It is empty until _process_globals has run, so an address
     * built before that is just "Controller/Action". After that it always ends in "/".
     */
    public static String _url = "";
    /**
     * Image names are appended to it unchanged, e.g. the name "a.jpg" gives the base address
     * followed by "images/a.jpg".
     */
    public static String _imageurl = "";
    public static String _paymenturl = "";
    public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
public com.bellador.code _code = null;
public com.bellador.json2data _json2data = null;
public com.bellador.actsearchinfo _actsearchinfo = null;
public com.bellador.actmygram _actmygram = null;
public com.bellador.addgram _addgram = null;
public com.bellador.actaddshopcomment _actaddshopcomment = null;
public com.bellador.actbashgah _actbashgah = null;
public com.bellador.actchat _actchat = null;
public com.bellador.actcomments _actcomments = null;
public com.bellador.actcomplex _actcomplex = null;
public com.bellador.actcopon _actcopon = null;
public com.bellador.actdialog _actdialog = null;
public com.bellador.actelanat _actelanat = null;
public com.bellador.actlogin _actlogin = null;
public com.bellador.actmyaddress _actmyaddress = null;
public com.bellador.actmyorders _actmyorders = null;
public com.bellador.actopenurl _actopenurl = null;
public com.bellador.actregistertaeid _actregistertaeid = null;
public com.bellador.actsabad _actsabad = null;
public com.bellador.actselectaddress _actselectaddress = null;
public com.bellador.actsetcity _actsetcity = null;
public com.bellador.actuserprofile _actuserprofile = null;
public com.bellador.firebasemessaging _firebasemessaging = null;
public com.bellador.model _model = null;
public com.bellador.starter _starter = null;

    /**
     * Always throws, because a code module has no instance to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * True when the reply is a JSON object whose "State" is "Done". Text that is not such an
     * object gives False.
     */
    public static boolean _done(BA _ba, String _json) throws Exception {
        // Parses and compares in one step. {"State":"Done"} gives True and {"State":"Fail"} gives
        // False. An object with no "State" gives the text "null" and so False. "[1]" makes
        // NextObject throw, so the catch returns False.
        try {
            return BA.ObjectToString(_json2root(_ba, _json).Get((Object) ("State"))).equals("Done");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            return false;
        }
    }

    /**
     * Parses a JSON array.
     */
    public static List _json(BA _ba, String _json) throws Exception {
        // Unlike _done, nothing is caught here: malformed text or a top-level object throws to the
        // caller.
        JSONParser _parser = new JSONParser();
        _parser.Initialize(_json);
        return _parser.NextArray();
    }

    /**
     * The array stored under _key in a JSON object.
     */
    public static List _json2list(BA _ba, String _json, String _key) throws Exception {
        List _list = new List();
        // Whatever Get returns is wrapped. A missing key leaves the List holding nothing, and a
        // value that is not an array throws ClassCastException at the cast.
        _list.setObject((java.util.List) (_json2root(_ba, _json).Get((Object) (_key))));
        return _list;
    }

    /**
     * Parses a JSON object.
     */
    public static Map _json2root(BA _ba, String _json) throws Exception {
        JSONParser _parser = new JSONParser();
        _parser.Initialize(_json);
        return _parser.NextObject();
    }

    /**
     * Loads exactly as _loadimage does: same address, same crop.
     */
    public static String _loadbigimage(BA _ba, ImageViewWrapper _iv, String _name, Hitex_Glide _gl) throws Exception {
        return _loadimage(_ba, _iv, _name, _gl);
    }

    /**
     * Loads the picture and clips the view to an oval.
     */
    public static String _loadimagecircle(BA _ba, ImageViewWrapper _iv, String _name, Hitex_Glide _gl) throws Exception {
        // The outline is computed from the view's size every time it is asked for. A square view
        // is clipped to a circle and an oblong view to an ellipse.
        android.widget.ImageView _view = _iv.getObject();
        _view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline would only shape the shadow; with it, drawing is clipped to the
        // oval.
        _view.setClipToOutline(true);
        _gl.Load2(_ba, _imageurl + _name).CenterCrop().Into(_iv);
        return "";
    }

    public static String _loadimage(BA _ba, ImageViewWrapper _iv, String _name, Hitex_Glide _gl) throws Exception {
        // Center crop fills the whole view and trims the picture's overflow. The name is appended
        // to _imageurl with no encoding.
        _gl.Load2(_ba, _imageurl + _name).CenterCrop().Into(_iv);
        return "";
    }

    /**
     * Loads exactly as _loadimage does.
     */
    public static String _loadimagehd(BA _ba, ImageViewWrapper _iv, String _name, Hitex_Glide _gl) throws Exception {
        return _loadimage(_ba, _iv, _name, _gl);
    }

    /**
     * Uploads the file at _filepath with the "k=v&..." fields to Controller/Action.
     */
    public static String _postfilewithparameter(BA _ba, Object _module, String _event, String _controller, String _action,
            String _filename, String _filepath, String _params) throws Exception {
        // Each call gets its own internet object, so requests in flight do not share state.
        // _module and _event say where the reply is raised.
        internet _net = new internet();
        _net._initialize(_ba, _module, _event, "");
        // The address is base, then controller, "/" and action, e.g. "Profile" and "GetUserData"
        // give the base address followed by "Profile/GetUserData". internet takes _params before
        // _filepath, the reverse of this method's order.
        _net._postfilewithparameter(_url + _controller + "/" + _action, _filename, _params, _filepath);
        return "";
    }

    /**
     * Posts the "k=v&..." form to Controller/Action on the server.
     */
    public static String _poststring(BA _ba, Object _module, String _event, String _controller, String _action,
            String _params) throws Exception {
        internet _net = new internet();
        _net._initialize(_ba, _module, _event, "");
        // _params is sent as given; no encoding of "&" or "=" happens here.
        _net._poststring(_url + _controller + "/" + _action, _params);
        return "";
    }

    /**
     * Posts the "k=v&..." form to a full address.
     */
    public static String _poststring2(BA _ba, Object _module, String _event, String _fullurl, String _params) throws Exception {
        // The address is used as it is, without _url, for endpoints outside the base address.
        internet _net = new internet();
        _net._initialize(_ba, _module, _event, "");
        _net._poststring(_fullurl, _params);
        return "";
    }

    /**
     * The server address comes from the system property "bellador.server" and always ends with "/".
     */
    public static String _process_globals() throws Exception {
        // The property is read once, when process globals are set, and a local default is used
        // when it is unset. Changing the property later has no effect on requests.
        _url = System.getProperty("bellador.server", "http://127.0.0.1:8080/");
        // Adds the slash that request addresses rely on, e.g. a base ending in "/api" becomes one
        // ending in "/api/".
        if (!_url.endsWith("/")) {
            _url = _url + "/";
        }
        // Both addresses are derived here only once, so setting _url afterwards leaves them
        // pointing at the old base.
        _imageurl = _url + "images/";
        _paymenturl = _url + "payment/";
        return "";
    }
}
