/*
 * Static helper module shared by the app's activities. It converts between ASCII and Extended
 * Arabic-Indic digits, turns Persian "Y/M/D" dates and "start.end" hour ranges into ticks, day
 * counts and display text, sums _lstsabad, maps JSON maps to model records, and wraps view,
 * window, animation and activity-navigation calls. Shared state lives in the public static fields:
 * _process_globals resets them, other code fills them, and helpers such as _gettodaytick, _tatil,
 * _get_rest_tatil, _getsabadinfo and _starcount read or write them, so those fields must be set
 * before the helpers run. Date helpers usually run _convertfa2en first and only then split on "/",
 * "-" or ":". Navigation goes through _start, _startend and _startend2, which pair StartActivity
 * with a transition from the _setanimation methods.
 */
package com.bellador;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import ariagp.sharedprefrences.AriaSharedPreferences;

import b4a.example.dateutils;
import b4a.select.recognize;
import b4a.util.BClipboard;

import com.sylavio.rv.Amir_RecyclerView;
import com.sylavio.rvplugin.overscroll.Amir_OverScroll;
import com.b4a.manamsoftware.PersianDate.ManamPersianDate;
import com.datetime.mc7.MC7DateTime;
import com.datetime.mc7.MC7DateTimeAgo;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;
import ir.sylavio.animation.animation;
import ir.sylavio.toast.Custom;

import java.util.Arrays;

import lib.bottomsheet.dialog.bottomsheetdialog;

public class code {
    /**
     * Single instance through which the module reaches other modules' members, as _dialog,
     * _getcity, _sendreport and _startactaddcomment do.
     */
    private static code mostCurrent = new code();
    public static String _inapplink = "";
    public static String _inappimage = "";
    public static String _inappdes = "";
    public static String _api = "";
    /**
     * Items of type model._sabaditem. _getsabadinfo sums them and _resetsabad empties the list.
     */
    public static List _lstsabad = null;
    /**
     * Records of type model._rest that _getrest searches by ID.
     */
    public static List _lstshops = null;
    /**
     * Records of type model._city that _getcity matches against the stored "CityID".
     */
    public static List _lstcity = null;
    /**
     * Records of type model._region, filtered by CityID in _getcityregion and _getregionlist and
     * searched by name or ID in _getregionid and _getregiontext.
     */
    public static List _lstregion = null;
    public static List _lstregionprice = null;
    public static List _lstfood = null;
    public static List _lstslider = null;
    public static Map _profile = null;
    public static model._city _mycity = null;
    /**
     * Written by _getsabadinfo on each successful run. It is true only when _freepeykprice is
     * positive and Price minus Takhfif exceeds it.
     */
    public static boolean _freepeyk = false;
    public static boolean _logresponse = false;
    public static boolean _alertresponse = false;
    public static boolean _isbusy = false;
    public static boolean _guest = false;
    public static String _userid = "";
    public static String _useralias = "";
    public static String _userfamily = "";
    public static String _username = "";
    public static String _bashgahabout = "";
    public static int _ver = 0;
    public static int _serviceprice = 0;
    /**
     * Persian "Y/M/D" text that _gettodaytick parses, so _getnextday and _getpreviousday need it
     * set with three numeric ASCII parts. Parameters named _date in _getordertime and
     * _getshamsitick hide this field.
     */
    public static String _date = "";
    /**
     * Color of the filled stars in _starcount. _process_globals gives it its starting value.
     */
    public static int _color = 0;
    /**
     * Threshold used by _getsabadinfo to set _freepeyk. Zero or less keeps _freepeyk false.
     */
    public static int _freepeykprice = 0;
    /**
     * Current hour as numeric text. _tatil compares ranges against it and _gethours uses it as a
     * lower bound. A non-numeric value makes _tatil report closed.
     */
    public static String _hours = "";
    /**
     * Key into a shop's work-hours JSON. _get_rest_tatil and _rest_state_work_string use it to
     * pick the current day's entry.
     */
    public static String _daynumber = "";
    public static String _minute = "";
    public static String _poshtiban = "";
    public static String _telegram = "";
    public static String _instagram = "";
    public static String _support = "";
    public static String _sharetext = "";
    public static String _sharepage = "";
    public static String _hamkaari = "";
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public mm _mm = null;
    public actviewmenu _actviewmenu = null;
    public json2data _json2data = null;
    public actsearchinfo _actsearchinfo = null;
    public actmygram _actmygram = null;
    public addgram _addgram = null;
    public actaddshopcomment _actaddshopcomment = null;
    public actbashgah _actbashgah = null;
    public actchat _actchat = null;
    public actcomments _actcomments = null;
    public actcomplex _actcomplex = null;
    public actcopon _actcopon = null;
    public actdialog _actdialog = null;
    public actelanat _actelanat = null;
    public actlogin _actlogin = null;
    public actmyaddress _actmyaddress = null;
    public actmyorders _actmyorders = null;
    public actopenurl _actopenurl = null;
    public actregistertaeid _actregistertaeid = null;
    public actsabad _actsabad = null;
    public actselectaddress _actselectaddress = null;
    public actsetcity _actsetcity = null;
    public actuserprofile _actuserprofile = null;
    public firebasemessaging _firebasemessaging = null;
    public model _model = null;
    public net _net = null;
    public starter _starter = null;

    public static Object getObject() {
        // Every call throws, because the module is used only through its static methods.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Finishes the activity found by _getthis, then sets the left-to-right transition.
     * overridePendingTransition applies to the finish only when it comes directly after it, which
     * is why the two steps run in this order. Failures in either step are logged, not rethrown.
     */
    public static String _activityfinish(BA _ba, Object _this) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _getthis(_ba, _this);
        try {
            _r.RunMethod("finish");
            _setanimationleft2right(_ba);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("719070983", Common.LastException(_ba).getMessage(), 0);
        }
        return "";
    }

    public static int _app(BA _ba) throws Exception {
        // Version code of the installed app, read through B4AApplication.
        return B4AApplication.getVersionCode();
    }

    public static String _ashar(BA _ba, String _qeymat) throws Exception {
        // Parses the text and formats it with no minimum integer digits and at most one fraction
        // digit, for example "1234.56" gives "1,234.6". Text that is not numeric throws
        // NumberFormatException to the caller.
        return Common.NumberFormat(Double.parseDouble(_qeymat), 0, 1);
    }

    public static String _brand(BA _ba) throws Exception {
        // Manufacturer name in upper case.
        return Phone.getManufacturer().toUpperCase();
    }

    /**
     * Expects "date-time" text such as "Y/M/D-HH:MM". The date part becomes a relative label
     * through _datediff2, followed by a fixed word and the time part. Input without "-" comes back
     * with its digits converted, and any failure is logged and yields "".
     */
    public static String _calculatetime(BA _ba, String _datetime) throws Exception {
        try {
            _datetime = _convertfa2en(_ba, _datetime);
            String[] _parts = Regex.Split("-", _datetime);
            if (_parts.length < 2) {
                return _datetime;
            }
            return _datediff2(_ba, _parts[0]) + " \u0633\u0627\u0639\u062a " + _parts[1];
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717694727", BA.ObjectToString(Common.LastException(_ba)), 0);
            return "";
        }
    }

    public static boolean _checkmobile(BA _ba, String _phone) throws Exception {
        // True only for exactly 11 characters that begin with "09", such as "09" followed by nine
        // digits. The remaining characters are not checked, and Extended Arabic-Indic digits fail
        // because nothing converts them first.
        return (_phone.length() == 11 && _phone.startsWith("09"));
    }

    public static boolean _checkpersian(BA _ba, String _text) throws Exception {
        // The recognizer is set up before the length check. A null _text throws there, and text
        // shorter than two characters returns false without consulting the recognizer.
        recognize _g = new recognize();
        _g._initialize(_ba.processBA != null ? _ba.processBA : _ba);
        if (_text.equals("") || _text.length() < 2) {
            return false;
        }
        return _g._checkfarsicharecter(_text);
    }

    public static String _cleansv(BA _ba, ScrollViewWrapper _sv) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _sv.getObject();
        // The value false is passed as the text "false" together with a primitive type name, so
        // RunMethod2 can convert it for the setter.
        _r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        // OVER_SCROLL_NEVER removes the platform overscroll effect.
        _r.RunMethod2("setOverScrollMode", BA.NumberToString(android.view.View.OVER_SCROLL_NEVER), "java.lang.int");
        return "";
    }

    public static String _cliptooutline(BA _ba, PanelWrapper _p) throws Exception {
        // setClipToOutline exists from API 21 on, so older devices skip it. When it runs, the
        // panel's children are clipped to the outline of its background, such as rounded corners.
        if (Phone.getSdkVersion() >= 21) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _p.getObject()))
                    .RunMethod("setClipToOutline", new Object[]{true});
        }
        return "";
    }

    public static String _converten2fa(BA _ba, String _text) throws Exception {
        // Replaces each ASCII digit with the matching Extended Arabic-Indic digit (U+06F0 to
        // U+06F9) and leaves other characters alone. _convertfa2en reverses it exactly, so "12/3"
        // survives a round trip.
        String _i = _text;
        _i = _i.replace("0", "\u06f0");
        _i = _i.replace("1", "\u06f1");
        _i = _i.replace("2", "\u06f2");
        _i = _i.replace("3", "\u06f3");
        _i = _i.replace("4", "\u06f4");
        _i = _i.replace("5", "\u06f5");
        _i = _i.replace("6", "\u06f6");
        _i = _i.replace("7", "\u06f7");
        _i = _i.replace("8", "\u06f8");
        _i = _i.replace("9", "\u06f9");
        return _i;
    }

    public static String _convertfa2en(BA _ba, String _first) throws Exception {
        // Inverse of _converten2fa. Nearly every parser in this module calls it first, because
        // Double.parseDouble accepts only ASCII digits.
        _first = _first.replace("\u06f0", "0");
        _first = _first.replace("\u06f1", "1");
        _first = _first.replace("\u06f2", "2");
        _first = _first.replace("\u06f3", "3");
        _first = _first.replace("\u06f4", "4");
        _first = _first.replace("\u06f5", "5");
        _first = _first.replace("\u06f6", "6");
        _first = _first.replace("\u06f7", "7");
        _first = _first.replace("\u06f8", "8");
        _first = _first.replace("\u06f9", "9");
        return _first;
    }

    /**
     * Signed number of days between today and a Persian "Y/M/D" date. Both dates are converted to
     * Gregorian text and passed to CalculateDaysBetween with today first, which is the reverse of
     * the order in _datediff2. The month and day go through NumberFormat(…, 2, 0) and are parsed
     * back, which drops any fraction. Bad input is logged and gives 0.
     */
    public static int _datediff(BA _ba, String _tarikh) throws Exception {
        try {
            _tarikh = _convertfa2en(_ba, _tarikh);
            ManamPersianDate _p = new ManamPersianDate();
            String[] _tarikh2 = Regex.Split("/", _tarikh);
            String _given = _convertfa2en(_ba, _p.PersianToGregorian((int) Double.parseDouble(_tarikh2[0]),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikh2[1]), 2, 0)),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikh2[2]), 2, 0))));
            // The library returns today's date with its own digits, so the text is converted
            // before splitting on "/".
            String[] _tarikhemz = Regex.Split("/", _convertfa2en(_ba, _p.getPersianShortDate()));
            String _today = _convertfa2en(_ba, _p.PersianToGregorian((int) Double.parseDouble(_tarikhemz[0]),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikhemz[1]), 2, 0)),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikhemz[2]), 2, 0))));
            return (int) _p.CalculateDaysBetween(_today, _given);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717956875", BA.ObjectToString(Common.LastException(_ba)), 0);
            return 0;
        }
    }

    /**
     * Uses the same conversions as _datediff but passes the given date first, then maps the day
     * count to a display text.
     */
    public static String _datediff2(BA _ba, String _tarikh) throws Exception {
        try {
            _tarikh = _convertfa2en(_ba, _tarikh);
            ManamPersianDate _p = new ManamPersianDate();
            String[] _tarikh2 = Regex.Split("/", _tarikh);
            String _given = _convertfa2en(_ba, _p.PersianToGregorian((int) Double.parseDouble(_tarikh2[0]),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikh2[1]), 2, 0)),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikh2[2]), 2, 0))));
            String[] _tarikhemz = Regex.Split("/", _convertfa2en(_ba, _p.getPersianShortDate()));
            String _today = _convertfa2en(_ba, _p.PersianToGregorian((int) Double.parseDouble(_tarikhemz[0]),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikhemz[1]), 2, 0)),
                    (int) Double.parseDouble(Common.NumberFormat(Double.parseDouble(_tarikhemz[2]), 2, 0))));
            // The count is formatted, digit-converted and parsed back so that the comparisons
            // below work on a plain int.
            int _days = (int) Double.parseDouble(_convertfa2en(_ba,
                    BA.NumberToString(_p.CalculateDaysBetween(_given, _today))));
            // Counts 0 to 3 each have their own fixed label, 4 to 6 give the number followed by a
            // fixed word (5 gives "5" plus that word), and any other count, negative ones
            // included, returns the date text with ASCII digits.
            if (_days == 0) {
                return "\u0627\u0645\u0631\u0648\u0632";
            }
            if (_days == 1) {
                return "\u062f\u06cc\u0631\u0648\u0632";
            }
            if (_days == 2) {
                return "\u067e\u0631\u06cc\u0631\u0648\u0632";
            }
            if (_days == 3) {
                return "\u067e\u0633\u200c\u067e\u0631\u06cc\u0631\u0648\u0632";
            }
            if (_days > 3 && _days < 7) {
                return BA.NumberToString(_days) + " \u0631\u0648\u0632\u067e\u06cc\u0634";
            }
            return _tarikh;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717891351", BA.ObjectToString(Common.LastException(_ba)), 0);
            // After the conversion on the first line has run, _tarikh already holds ASCII digits,
            // so the fallback returns that converted text.
            return _tarikh;
        }
    }

    public static String _dialog(BA _ba, Object _module, String _eventname, String _message, String _title) throws Exception {
        // Stores the target module, event name, message and title in the dialog activity's fields
        // before StartActivity, so the values are in place when that activity starts.
        mostCurrent._actdialog._obj = _module;
        mostCurrent._actdialog._title = _title;
        mostCurrent._actdialog._message = _message;
        mostCurrent._actdialog._eventname = _eventname;
        Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba, mostCurrent._actdialog.getObject());
        return "";
    }

    public static boolean _emailcheck(BA _ba, String _email) throws Exception {
        // An empty address counts as valid.
        if (_email.equals("")) {
            return true;
        }
        // The local part and the label before the last dot each need at least two characters: a
        // letter first, then word characters, dots or hyphens, and a letter or digit last. The
        // final part needs two or more letters, so a one-letter ending fails.
        String _email_expression = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        return Regex.IsMatch(_email_expression, _email);
    }

    /**
     * Like _activityfinish but without a transition. _startend and _startend2 call it after the
     * next activity has been started.
     */
    public static String _exitactivity(BA _ba, Object _thisobj) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _getthis(_ba, _thisobj);
        try {
            _r.RunMethod("finish");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("719005446", Common.LastException(_ba).getMessage(), 0);
        }
        return "";
    }

    public static String _finishactivity(BA _ba, String _acname) throws Exception {
        try {
            JavaObject _r = new JavaObject();
            // The class name is the package name plus the lower-cased activity name, so _acname
            // must match the generated class name apart from case.
            _r.InitializeStatic(B4AApplication.getPackageName() + "." + _acname.toLowerCase());
            // previousOne holds a reference to the running instance of the activity
            JavaObject _previous = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                    _r.GetField("previousOne"));
            // The instance is finished only when previousOne and its get result are both non-null.
            // Any exception, for example from an unknown class name, is only logged.
            if (_previous != null) {
                JavaObject _activity = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                        _previous.RunMethod("get", (Object[]) Common.Null));
                if (_activity != null) {
                    _activity.RunMethod("finish", (Object[]) Common.Null);
                    Common.LogImpl("716187401", _acname + " Finished!", Colors.Red);
                }
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("716187405", Common.LastException(_ba).getMessage(), 0);
        }
        return "";
    }

    public static String _forceltrsupported4view(BA _ba, ConcreteViewWrapper _vw) throws Exception {
        JavaObject _version = new JavaObject();
        JavaObject _view = new JavaObject();
        _view.InitializeStatic("android.view.View");
        // setLayoutDirection appeared in API 17, hence the check for SDK_INT above 16. The
        // direction constant is read from View through reflection.
        if (BA.ObjectToNumber(_version.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _vw.getObject()))
                    .RunMethod("setLayoutDirection", new Object[]{_view.GetField("LAYOUT_DIRECTION_LTR")});
        }
        return "";
    }

    public static String _forcertlsupported4view(BA _ba, ConcreteViewWrapper _vw) throws Exception {
        JavaObject _version = new JavaObject();
        JavaObject _view = new JavaObject();
        _view.InitializeStatic("android.view.View");
        // Same API gate as _forceltrsupported4view, with the right-to-left constant.
        if (BA.ObjectToNumber(_version.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _vw.getObject()))
                    .RunMethod("setLayoutDirection", new Object[]{_view.GetField("LAYOUT_DIRECTION_RTL")});
        }
        return "";
    }

    public static String _get(BA _ba, String _data) throws Exception {
        // Reads from the same store that _set writes to, and a missing key gives "".
        AriaSharedPreferences _p = new AriaSharedPreferences();
        _p.Initialize("");
        return _p.GetString(_data, "");
    }

    /**
     * Reports whether the shop is closed now. The schedule JSON is read with key _daynumber,
     * giving text such as "a.b-c.d" once "_" is turned into "-", and each of the two shifts goes
     * through _tatil.
     */
    public static boolean _get_rest_tatil(BA _ba, String _work) throws Exception {
        String _schedule = _convertfa2en(_ba, _work).replace("_", "-");
        try {
            String _dayhours = BA.ObjectToString(net._json2root(_ba, _schedule).Get(_daynumber));
            // "0.0-0.0" means neither shift runs that day, so the result is closed.
            if (_dayhours.equals("0.0-0.0")) {
                return true;
            }
            String[] _shifts = Regex.Split("-", _dayhours);
            // When one shift is "0.0", only the other decides. Otherwise the result is closed only
            // if both shifts report closed. For example, _hours "20" with "12.16-19.23" gives a
            // closed first shift and an open second one, so the method returns false.
            if (_shifts[0].equals("0.0") || _shifts[1].equals("0.0")) {
                if (_shifts[1].equals("0.0")) {
                    if (_tatil(_ba, _shifts[0])) {
                        return true;
                    }
                } else if (_shifts[0].equals("0.0")) {
                    if (_tatil(_ba, _shifts[1])) {
                        return true;
                    }
                }
            } else {
                if (_tatil(_ba, _shifts[0]) && _tatil(_ba, _shifts[1])) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717629205", Common.LastException(_ba).getMessage(), 0);
            // Any parse or lookup failure is treated as closed.
            return true;
        }
    }

    public static String _getcatname(BA _ba, int _id) throws Exception {
        // Linear search of mm._lsttype that returns the Alias of the first ID match, or "" when
        // none matches.
        for (int _i = 0; _i < mm._lsttype.getSize(); _i++) {
            model._cattype _v = (model._cattype) mm._lsttype.Get(_i);
            if (_v.ID == _id) {
                return _v.Alias;
            }
        }
        return "";
    }

    /**
     * Resolves the stored "CityID" against _lstcity. When no city matches, the main activity is
     * started again and null is returned. When the stored id is not numeric, the error is logged
     * and null is returned without starting main, so callers must handle null.
     */
    public static model._city _getcity(BA _ba) throws Exception {
        try {
            int _myid = (int) (Double.parseDouble(_getcityid(_ba)));
            for (int _i = 0; _i < _lstcity.getSize(); _i++) {
                model._city _v = (model._city) _lstcity.Get(_i);
                if (_v.ID == _myid) {
                    return _v;
                }
            }
            _start(_ba, mostCurrent._main.getObject());
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("716973834", BA.ObjectToString(Common.LastException(_ba)), 0);
        }
        return null;
    }

    public static String _getcityid(BA _ba) throws Exception {
        try {
            // Returns the stored text unparsed, and "" if reading fails.
            return _get(_ba, "CityID");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717039365", BA.ObjectToString(Common.LastException(_ba)), 0);
            return "";
        }
    }

    /**
     * The stored id is parsed inside the loop. An empty _lstregion therefore yields an empty list
     * even when no id is stored, while a non-numeric id with regions present ends in null.
     */
    public static List _getcityregion(BA _ba) throws Exception {
        try {
            List _regions = new List();
            _regions.Initialize();
            String _cityid = _getcityid(_ba);
            for (int _i = 0; _i < _lstregion.getSize(); _i++) {
                model._region _v = (model._region) _lstregion.Get(_i);
                if (_v.CityID == Double.parseDouble(_cityid)) {
                    _regions.Add(_v);
                }
            }
            return _regions;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717367051", BA.ObjectToString(Common.LastException(_ba)), 0);
            return null;
        }
    }

    public static List _getcityregionsearch(BA _ba, String _name) throws Exception {
        try {
            List _found = new List();
            _found.Initialize();
            List _regions = _getcityregion(_ba);
            int _size = _regions.getSize();
            for (int _i = 0; _i < _size; _i++) {
                model._region _v = (model._region) _regions.Get(_i);
                // Substring match, and an empty name keeps every region. If _getcityregion
                // returned null, getSize throws above and is caught, so the result is null as
                // well.
                if (_v.Region.contains(_name) || _name.equals("")) {
                    _found.Add(_v);
                }
            }
            return _found;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717432587", BA.ObjectToString(Common.LastException(_ba)), 0);
            return null;
        }
    }

    public static String _getclock(BA _ba) throws Exception {
        // Hour and minute are not zero-padded, so 9:05 comes out as "9:5".
        return _convertfa2en(_ba, BA.NumberToString(DateTime.GetHour(DateTime.getNow())) + ":"
                + BA.NumberToString(DateTime.GetMinute(DateTime.getNow())));
    }

    public static int _getclockdeliveryprice(BA _ba, int _i) throws Exception {
        // Reads "price" from the map at index _i of mm._lstpeyk. An index out of range or a
        // missing key throws to the caller.
        Map _v = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mm._lstpeyk.Get(_i));
        return (int) (BA.ObjectToNumber(_v.Get("price")));
    }

    public static Object _getdata(BA _ba, ActivityWrapper _act, String _key) throws Exception {
        // Counterpart of _setdata. It returns Null when the starting intent has no extras at all,
        // otherwise the extra stored under _key.
        IntentWrapper _i = _act.GetStartingIntent();
        if (!_i.ExtrasToString().equals("")) {
            return _i.GetExtra(_key);
        }
        return Common.Null;
    }

    /**
     * Builds a model._date for a tick: the tick's Gregorian year, month and day become Persian
     * "Y/M/D", the day part is kept as text, and the month and weekday select fixed name labels.
     */
    public static model._date _getdayinfo(BA _ba, long _t) throws Exception {
        model._date _info = new model._date();
        _info.Initialize();
        ManamPersianDate _p = new ManamPersianDate();
        String _shamsy = _convertfa2en(_ba, _p.GregorianToPersian(
                (int) (Double.parseDouble(_convertfa2en(_ba, BA.NumberToString(DateTime.GetYear(_t))))),
                (int) (Double.parseDouble(_convertfa2en(_ba, BA.NumberToString(DateTime.GetMonth(_t))))),
                (int) (Double.parseDouble(_convertfa2en(_ba, BA.NumberToString(DateTime.GetDayOfMonth(_t)))))));
        String[] _parts = Regex.Split("/", _shamsy.trim());
        _info.Date = _shamsy;
        _info.DayNumber = _parts[2];
        // Shift so that Saturday (the Persian week start) becomes day 1
        _info.DayOfWeek = DateTime.GetDayOfWeek(_t) % 7 + 1;
        // Only two-digit months "01" to "12" match. A form such as "7" hits the default case and
        // leaves MahName as Initialize set it.
        switch (BA.switchObjectToInt(_parts[1], "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")) {
            case 0:
                _info.MahName = "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646";
                break;
            case 1:
                _info.MahName = "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a";
                break;
            case 2:
                _info.MahName = "\u062e\u0631\u062f\u0627\u062f";
                break;
            case 3:
                _info.MahName = "\u062a\u06cc\u0631";
                break;
            case 4:
                _info.MahName = "\u0645\u0631\u062f\u0627\u062f";
                break;
            case 5:
                _info.MahName = "\u0634\u0647\u0631\u06cc\u0648\u0631";
                break;
            case 6:
                _info.MahName = "\u0645\u0647\u0631";
                break;
            case 7:
                _info.MahName = "\u0622\u0628\u0627\u0646";
                break;
            case 8:
                _info.MahName = "\u0622\u0630\u0631";
                break;
            case 9:
                _info.MahName = "\u062f\u06cc";
                break;
            case 10:
                _info.MahName = "\u0628\u0647\u0645\u0646";
                break;
            case 11:
                _info.MahName = "\u0627\u0633\u0641\u0646\u062f";
                break;
            default:
                break;
        }
        // After the shift on the line above, DayOfWeek 1 to 7 picks the same labels, in the same
        // order, as _gettodayname.
        switch (BA.switchObjectToInt(_info.DayOfWeek, 1, 2, 3, 4, 5, 6, 7)) {
            case 0:
                _info.DayName = "\u0634\u0646\u0628\u0647";
                break;
            case 1:
                _info.DayName = "\u06cc\u06a9\u200c\u0634\u0646\u0628\u0647";
                break;
            case 2:
                _info.DayName = "\u062f\u0648\u200c\u0634\u0646\u0628\u0647";
                break;
            case 3:
                _info.DayName = "\u0633\u0647\u200c\u0634\u0646\u0628\u0647";
                break;
            case 4:
                _info.DayName = "\u0686\u0647\u0627\u0631\u200c\u0634\u0646\u0628\u0647";
                break;
            case 5:
                _info.DayName = "\u067e\u0646\u062c\u200c\u0634\u0646\u0628\u0647";
                break;
            case 6:
                _info.DayName = "\u062c\u0645\u0639\u0647";
                break;
            default:
                break;
        }
        return _info;
    }

    public static Map _getdeviceinfo(BA _ba) throws Exception {
        String _manufacturer = Phone.getManufacturer();
        String _model = Phone.getModel();
        String _product = Phone.getProduct();
        // Logs the three values joined by " - " and returns them under the keys Manufacturer,
        // Model and Product.
        Common.LogImpl("722085640", _manufacturer + " - " + _model + " - " + _product, 0);
        return Common.createMap(new Object[]{"Manufacturer", _manufacturer, "Model", _model, "Product", _product});
    }

    public static int _gethours(BA _ba) throws Exception {
        // Returns the later of the current hour and _hours: at hour 14 with _hours "10" it gives
        // 14, at hour 8 it gives 10. A non-numeric _hours throws to the caller.
        int _soat = DateTime.GetHour(DateTime.getNow());
        if (_soat > Double.parseDouble(_hours)) {
            return _soat;
        }
        return (int) (Double.parseDouble(_hours));
    }

    public static long _getnextday(BA _ba, int _days) throws Exception {
        long _myday = _gettodaytick(_ba);
        int _dayofweek = DateTime.GetDayOfWeek(_myday);
        // setDateFormat changes the global date format for every later DateParse or Date call in
        // the app.
        DateTime.setDateFormat("yyyy/MM/dd");
        int _newday = _dayofweek;
        if (DateTime.GetDayOfWeek(_myday) >= _dayofweek) {
            _newday = _dayofweek + _days;
        }
        // _newday always ends up as _dayofweek + _days, so the shift is exactly _days days. A
        // stored date on a Monday with _days 2 gives Wednesday.
        long _nextday = DateTime.Add(_myday, 0, 0, _newday - DateTime.GetDayOfWeek(_myday));
        // dateutils._setdate rebuilds a tick from only the year, month and day of the shifted
        // date.
        return dateutils._setdate(_ba, DateTime.GetYear(_nextday), DateTime.GetMonth(_nextday),
                DateTime.GetDayOfMonth(_nextday));
    }

    /**
     * Minutes elapsed since an order given as a Persian date and "HH:MM" clock. Orders in the
     * future and any failure give 0.
     */
    public static int _getorderminute(BA _ba, String _olddate, String _oldclock) throws Exception {
        try {
            String _persiandate = _convertfa2en(_ba, _olddate);
            ManamPersianDate _p = new ManamPersianDate();
            String[] _parts = Regex.Split("/", _persiandate);
            String _gregorian = _convertfa2en(_ba, _p.PersianToGregorian((int) (Double.parseDouble(_parts[0])),
                    (int) (Double.parseDouble(_parts[1])), (int) (Double.parseDouble(_parts[2]))));
            DateTime.setDateFormat("yyyy/MM/dd");
            // ":00" is appended so the clock text carries seconds, as DateTimeParse's time format
            // expects.
            long _orderlong = DateTime.DateTimeParse(_gregorian, _oldclock + ":00");
            long _ldiff = DateTime.getNow() - _orderlong;
            if (_ldiff < 0) {
                return 0;
            }
            // Whole hours; the minutes within the hour are added from _minutepart.
            String _hourpart = BA.NumberToString(_ldiff / DateTime.TicksPerHour);
            // The remainder keeps its fraction: 2 h 35 min 30 s gives hour part "2" and minute
            // part "35.5", a total of 155.5, and the method returns 155.
            String _minutepart = BA.NumberToString(_ldiff % DateTime.TicksPerHour / (double) DateTime.TicksPerMinute);
            double _total = Double.parseDouble(_minutepart) + Double.parseDouble(_hourpart) * 60.0;
            return (int) (Double.parseDouble(BA.NumberToString(_total)));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("721823507", BA.ObjectToString(Common.LastException(_ba)), 0);
            return 0;
        }
    }

    /**
     * Countdown to one hour after the order time, returned as "HH:MM:SS". It returns "0" once that
     * hour has passed and "" on failure. The _date parameter hides the static field and its digits
     * are not converted here, so it must already use ASCII digits.
     */
    public static String _getordertime(BA _ba, String _date, String _clock) throws Exception {
        try {
            ManamPersianDate _p = new ManamPersianDate();
            String[] _parts = Regex.Split("/", _date);
            String _gregorian = _p.PersianToGregorian((int) (Double.parseDouble(_parts[0])), (int) (Double.parseDouble(_parts[1])),
                    (int) (Double.parseDouble(_parts[2])));
            DateTime.setDateFormat("yyyy/MM/dd");
            long _ordertick = DateTime.DateTimeParse(_gregorian, _clock + ":" + "00");
            long _remaining = _ordertick + DateTime.TicksPerHour;
            _remaining = _remaining - DateTime.getNow();
            if (_remaining < 0) {
                return "0";
            }
            // Each part is formatted with at least two integer digits, so 25 minutes left gives
            // "00:25:00".
            String _h = BA.NumberToString(_remaining / DateTime.TicksPerHour);
            String _m2 = BA.NumberToString(_remaining % DateTime.TicksPerHour / DateTime.TicksPerMinute);
            String _s = BA.NumberToString(_remaining % DateTime.TicksPerMinute / DateTime.TicksPerSecond);
            return Common.SmartStringFormatter("2.0", _h) + ":" + Common.SmartStringFormatter("2.0", _m2) + ":"
                    + Common.SmartStringFormatter("2.0", _s);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("721757970", BA.ObjectToString(Common.LastException(_ba)), 0);
            return "";
        }
    }

    /**
     * Turns "Y/MM/DD" into day, month label and year. The day loses its leading zero through the
     * int round trip, the month becomes one of twelve fixed labels, and the year is kept as it is.
     * Text without "/" or with fewer than three parts comes back with converted digits, and a
     * parse failure returns the same converted text.
     */
    public static String _getpersiandate(BA _ba, String _py) throws Exception {
        try {
            _py = _convertfa2en(_ba, _py);
            if (!_py.contains("/")) {
                return _py;
            }
            String[] _fa = Regex.Split("/", _py);
            if (_fa.length < 3) {
                return _py;
            }
            String _mh = "";
            // The month must be two-digit. Any other form leaves _mh empty and the result contains
            // two adjacent spaces.
            switch (BA.switchObjectToInt(_fa[1], "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")) {
                case 0:
                    _mh = "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646";
                    break;
                case 1:
                    _mh = "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a";
                    break;
                case 2:
                    _mh = "\u062e\u0631\u062f\u0627\u062f";
                    break;
                case 3:
                    _mh = "\u062a\u06cc\u0631";
                    break;
                case 4:
                    _mh = "\u0645\u0631\u062f\u0627\u062f";
                    break;
                case 5:
                    _mh = "\u0634\u0647\u0631\u06cc\u0648\u0631";
                    break;
                case 6:
                    _mh = "\u0645\u0647\u0631";
                    break;
                case 7:
                    _mh = "\u0622\u0628\u0627\u0646";
                    break;
                case 8:
                    _mh = "\u0622\u0630\u0631";
                    break;
                case 9:
                    _mh = "\u062f\u06cc";
                    break;
                case 10:
                    _mh = "\u0628\u0647\u0645\u0646";
                    break;
                case 11:
                    _mh = "\u0627\u0633\u0641\u0646\u062f";
                    break;
                default:
                    break;
            }
            return BA.NumberToString((int) Double.parseDouble(_fa[2])) + " " + _mh + " " + _fa[0];
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            return _py;
        }
    }

    public static String _getpersiantoday(BA _ba) throws Exception {
        ManamPersianDate _p = new ManamPersianDate();
        // Today's Persian short date with ASCII digits.
        return _convertfa2en(_ba, _p.getPersianShortDate());
    }

    public static int _getpersianyear(BA _ba) throws Exception {
        ManamPersianDate _p = new ManamPersianDate();
        // The year is formatted, digit-converted and parsed back, so the result is a plain int.
        return (int) (Double.parseDouble(_convertfa2en(_ba, BA.NumberToString(_p.getPersianYear()))));
    }

    /**
     * Builds two display lines from window text such as "a.b_c.d" or "a.b-c.d". Each window's "."
     * becomes a fixed connector word after a fixed prefix, and "0.0-0.0" puts the same fixed text
     * in both slots.
     */
    public static String[] _getpreorderclocks(BA _ba, String _clocks) throws Exception {
        String[] _zamanha = new String[2];
        Arrays.fill(_zamanha, "");
        String _text = _convertfa2en(_ba, _clocks);
        _text = _text.replace("_", "-");
        if (_text.trim().equals("0.0-0.0")) {
            _zamanha[0] = "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0646\u062f\u0627\u0631\u062f";
            _zamanha[1] = "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0646\u062f\u0627\u0631\u062f";
            return _zamanha;
        }
        try {
            // Without a second window, the index below throws before either slot is written, so
            // both stay "" while the text and the error are logged.
            String[] _windows = Regex.Split("-", _text);
            String _first = _windows[0];
            String _second = _windows[1];
            _zamanha[0] = "\u0628\u0627\u0632\u0647 \u0632\u0645\u0627\u0646\u06cc " + _first.replace(".", " \u062a\u0627 ");
            _zamanha[1] = "\u0628\u0627\u0632\u0647 \u0632\u0645\u0627\u0646\u06cc " + _second.replace(".", " \u062a\u0627 ");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("721037069", _text, 0);
            Common.LogImpl("721037070", Common.LastException(_ba).getMessage(), 0);
        }
        return _zamanha;
    }

    /**
     * Mirror of _getnextday. It starts from _gettodaytick, leaves the global date format at
     * "yyyy/MM/dd", and returns the tick of the day _days earlier.
     */
    public static long _getpreviousday(BA _ba, int _days) throws Exception {
        long _myday = _gettodaytick(_ba);
        int _dayofweek = DateTime.GetDayOfWeek(_myday);
        DateTime.setDateFormat("yyyy/MM/dd");
        int _newday = _dayofweek;
        if (DateTime.GetDayOfWeek(_myday) >= _dayofweek) {
            _newday = _dayofweek - _days;
        }
        // Mirrors _getnextday: the result is _days days before the stored date.
        long _previousday = DateTime.Add(_myday, 0, 0, _newday - DateTime.GetDayOfWeek(_myday));
        return dateutils._setdate(_ba, DateTime.GetYear(_previousday), DateTime.GetMonth(_previousday),
                DateTime.GetDayOfMonth(_previousday));
    }

    public static int _getregionid(BA _ba, String _regionname) throws Exception {
        // Searches all regions regardless of city and returns the first exact name match, so a
        // name used in two cities resolves to whichever comes first. It returns 0 when nothing
        // matches.
        for (int _i = 0; _i < _lstregion.getSize(); _i++) {
            model._region _v = (model._region) _lstregion.Get(_i);
            if (_v.Region.equals(_regionname)) {
                return _v.ID;
            }
        }
        return 0;
    }

    /**
     * Collects only the Region names, as strings, for the given city ID, in _lstregion order.
     */
    public static List _getregionlist(BA _ba, int _cityid) throws Exception {
        List _city = new List();
        _city.Initialize();
        for (int _a = 0; _a < _lstregion.getSize(); _a++) {
            model._region _i = (model._region) _lstregion.Get(_a);
            if (_i.CityID == _cityid) {
                _city.Add(_i.Region);
            }
        }
        return _city;
    }

    public static String _getregiontext(BA _ba, int _regionid) throws Exception {
        // Returns "" when no region has that ID.
        for (int _i = 0; _i < _lstregion.getSize(); _i++) {
            model._region _v = (model._region) _lstregion.Get(_i);
            if (_v.ID == _regionid) {
                return _v.Region;
            }
        }
        return "";
    }

    public static model._rest _getrest(BA _ba, int _id) throws Exception {
        model._rest _o = new model._rest();
        _o.Initialize();
        // The loop does not stop at a match, so with duplicate IDs the last match wins. When
        // nothing matches, the freshly initialized record is returned instead of null.
        for (int _i = 0; _i < _lstshops.getSize(); _i++) {
            model._rest _v = (model._rest) _lstshops.Get(_i);
            if (_v.ID == _id) {
                _o = _v;
            }
        }
        return _o;
    }

    /**
     * Sums _lstsabad: Price adds Tedad × Price, Takhfif adds Tedad × Takhfif for items whose
     * Takhfif is at least 1, and Tedad adds the item counts. For example, two units at Price 50000
     * with Takhfif 5000 plus one unit at 30000 give 130000, 10000 and 3. With _freepeykprice
     * 100000, 120000 exceeds it and _freepeyk becomes true.
     */
    public static model._sabadinfo _getsabadinfo(BA _ba) throws Exception {
        model._sabadinfo _info = new model._sabadinfo();
        _info.Initialize();
        try {
            int _price = 0;
            int _takhfif = 0;
            int _tedad = 0;
            for (int _i = 0; _i < _lstsabad.getSize(); _i++) {
                model._sabaditem _v = (model._sabaditem) _lstsabad.Get(_i);
                int _itemprice = _v.Tedad * _v.Price;
                int _itemtakhfif = _v.Tedad * _v.Takhfif;
                int _itemtedad = _v.Tedad;
                if (_v.Takhfif < 1) {
                    _itemtakhfif = 0;
                }
                _price = _price + _itemprice;
                _takhfif = _takhfif + _itemtakhfif;
                _tedad = _tedad + _itemtedad;
            }
            _info.Price = _price;
            _info.Takhfif = _takhfif;
            _info.Tedad = _tedad;
            if (_freepeykprice > 0) {
                if (_price - _takhfif > _freepeykprice) {
                    _freepeyk = true;
                } else {
                    _freepeyk = false;
                }
            } else {
                _freepeyk = false;
            }
            return _info;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("718022431", BA.ObjectToString(Common.LastException(_ba)), 0);
            _info.Price = 0;
            _info.Takhfif = 0;
            _info.Tedad = 0;
            return _info;
        }
    }

    /**
     * Tick for the start of the Gregorian day matching a Persian "Y/M/D". The format is set before
     * parsing and stays set for the rest of the app. The _date parameter hides the static field.
     */
    public static long _getshamsitick(BA _ba, String _date) throws Exception {
        _date = _convertfa2en(_ba, _date);
        ManamPersianDate _p = new ManamPersianDate();
        String[] _a = Regex.Split("/", _date);
        String _b = _p.PersianToGregorian((int) (Double.parseDouble(_a[0])), (int) (Double.parseDouble(_a[1])),
                (int) (Double.parseDouble(_a[2])));
        DateTime.setDateFormat("yyyy/MM/dd");
        return DateTime.DateParse(_b);
    }

    public static String _getscore(BA _ba, float _a) throws Exception {
        // A whole value such as 4 gives "4", which becomes "4.0", while 4.5 is kept as "4.5".
        String _r = BA.NumberToString(_a);
        if (!_r.contains(".")) {
            _r = _r + ".0";
        }
        return _r;
    }

    public static int _getstringheight(BA _ba, LabelWrapper _lbl) throws Exception {
        try {
            StringUtils _s = new StringUtils();
            // Height the label's text would take at the label's current width and font. Any
            // failure gives 0.
            return _s.MeasureMultilineTextHeight((TextView) (_lbl.getObject()), BA.ObjectToCharSequence(_lbl.getText()));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("716056325", BA.ObjectToString(Common.LastException(_ba)), 0);
            return 0;
        }
    }

    public static int _getstringwidth(BA _ba, LabelWrapper _lbl) throws Exception {
        try {
            CanvasWrapper _cvs = new CanvasWrapper();
            _cvs.Initialize((android.view.View) (_lbl.getObject()));
            // Width of the label's text in its typeface and size, truncated to an int, and 0 on
            // failure.
            return (int) (_cvs.MeasureStringWidth(_lbl.getText(), _lbl.getTypeface(), _lbl.getTextSize()));
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("716121862", BA.ObjectToString(Common.LastException(_ba)), 0);
            return 0;
        }
    }

    public static Object _getthis(BA _ba, Object _this) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _this;
        // The activity comes from GetActivity on the BA (processBA when present). _this is only
        // assigned as the Reflection target.
        return _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
    }

    /**
     * Builds a Jalali date-time from "Y/M/D" and "HH:MM" with seconds set to 0, then asks
     * MC7DateTimeAgo for relative text. Digits are not converted and nothing is caught, so bad
     * input throws to the caller.
     */
    public static String _gettimeago(BA _ba, String _tarikh, String _saat) throws Exception {
        MC7DateTime _mc7pd = new MC7DateTime();
        MC7DateTimeAgo _pd = new MC7DateTimeAgo();
        String[] _t = Regex.Split("/", _tarikh);
        String[] _t2 = Regex.Split(":", _saat);
        _mc7pd.initJalaliDate2((int) (Double.parseDouble(_t[0])), (int) (Double.parseDouble(_t[1])),
                (int) (Double.parseDouble(_t[2])), (int) (Double.parseDouble(_t2[0])),
                (int) (Double.parseDouble(_t2[1])), 0);
        return _pd.getTimeAgo(_mc7pd.toDate(), true);
    }

    public static String _gettimeclock(BA _ba, String _saat) throws Exception {
        try {
            String[] _f = Regex.Split(":", _saat);
            int _s = (int) (Double.parseDouble(_f[0]));
            // Hour brackets, checked from the top: 19 and later, 17 to 18, 16, 11 to 15, 8 to 10,
            // 6 to 7, 4 to 5, and 0 to 3, each with its own label, so "17:30" gets the second
            // label. Only a negative hour reaches the last branch.
            if (_s >= Double.parseDouble("19")) {
                return "\u0634\u0628";
            } else if (_s >= Double.parseDouble("17")) {
                return "\u0639\u0635\u0631";
            } else if (_s >= Double.parseDouble("16")) {
                return "\u0628\u0639\u062f\u0627\u0632\u0638\u0647\u0631";
            } else if (_s >= Double.parseDouble("11")) {
                return "\u0638\u0647\u0631";
            } else if (_s >= Double.parseDouble("8")) {
                return "\u0635\u0628\u062d";
            } else if (_s >= Double.parseDouble("6")) {
                return "\u0633\u062d\u0631";
            } else if (_s >= Double.parseDouble("4")) {
                return "\u062f\u06cc\u0631\u0648\u0642\u062a";
            } else if (_s >= Double.parseDouble("0")) {
                return "\u0628\u0627\u0645\u062f\u0627\u062f";
            } else {
                return " \u0633\u0627\u0639\u062a ";
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717825816", BA.ObjectToString(Common.LastException(_ba)), 0);
            return "";
        }
    }

    public static String _gettodayname(BA _ba, long _date) throws Exception {
        // GetDayOfWeek is shifted with % 7 + 1, the same way as in _getdayinfo, so a tick falling
        // on Saturday picks the first label.
        switch (BA.switchObjectToInt(DateTime.GetDayOfWeek(_date) % 7 + 1, 1, 2, 3, 4, 5, 6, 7)) {
            case 0:
                return "\u0634\u0646\u0628\u0647";
            case 1:
                return "\u06cc\u06a9\u200c\u0634\u0646\u0628\u0647";
            case 2:
                return "\u062f\u0648\u200c\u0634\u0646\u0628\u0647";
            case 3:
                return "\u0633\u0647\u200c\u0634\u0646\u0628\u0647";
            case 4:
                return "\u0686\u0647\u0627\u0631\u200c\u0634\u0646\u0628\u0647";
            case 5:
                return "\u067e\u0646\u062c\u200c\u0634\u0646\u0628\u0647";
            case 6:
                return "\u062c\u0645\u0639\u0647";
            default:
                return "";
        }
    }

    /**
     * Parses the static _date field, which is not digit-converted here, as Persian "Y/M/D" and
     * returns the Gregorian day's tick. An unset or malformed _date throws to the caller.
     */
    public static long _gettodaytick(BA _ba) throws Exception {
        ManamPersianDate _p = new ManamPersianDate();
        String[] _a = Regex.Split("/", _date);
        String _b = _p.PersianToGregorian((int) (Double.parseDouble(_a[0])), (int) (Double.parseDouble(_a[1])),
                (int) (Double.parseDouble(_a[2])));
        DateTime.setDateFormat("yyyy/MM/dd");
        return DateTime.DateParse(_b);
    }

    /** The device's id (Settings.Secure.ANDROID_ID), the method that _getuniqueid runs by name. */
    public static String getUniqueID() {
        return android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String _getuniqueid(BA _ba) throws Exception {
        JavaObject _r = new JavaObject();
        // getUniqueID is called by reflection on "<package>.code", so this class must keep that
        // name within the app package. The id is logged before it is returned.
        _r.InitializeStatic(B4AApplication.getPackageName() + ".code");
        String _id = BA.ObjectToString(_r.RunMethod("getUniqueID", (Object[]) Common.Null));
        Common.LogImpl("721561348", _id, 0);
        return _id;
    }

    public static int _hextocolor(BA _ba, String _hex) throws Exception {
        ByteConverter _b = new ByteConverter();
        // "#RRGGBB" becomes "FFRRGGBB", giving a fully opaque color
        byte[] _d = _b.HexToBytes(_hex.replace("#", "FF"));
        // Starting at 1 does no harm for four bytes, because four 8-bit shifts push it out of the
        // 32-bit int. For "#FF0000" the bytes are FF FF 00 00, and _c goes 0x1FF, 0x1FFFF,
        // 0x1FFFF00, then 0xFFFF0000. With more than four bytes, only the last four remain.
        int _c = 1;
        int _n = _d.length - 1;
        for (int _i = 0; _i <= _n; _i++) {
            _c = Bit.ShiftLeft(_c, 8);
            _c = _c + Bit.And(_d[_i], 255);
        }
        return _c;
    }

    public static String _hidekeyboard(BA _ba) throws Exception {
        // Hides the soft keyboard for the activity that _ba belongs to.
        IME _i = new IME();
        _i.Initialize("");
        _i.HideKeyboard(_ba);
        return "";
    }

    /**
     * Maps the JSON keys Num, fa, en, lat, lng, free_peyk, delivery and delivery_type. A missing
     * numeric key makes ObjectToNumber throw.
     */
    public static model._city _json2city(BA _ba, Map _ma) throws Exception {
        model._city _c = new model._city();
        _c.Initialize();
        _c.ID = (int) (BA.ObjectToNumber(_ma.Get("Num")));
        _c.Farsi = BA.ObjectToString(_ma.Get("fa"));
        _c.English = BA.ObjectToString(_ma.Get("en"));
        _c.Lat = BA.ObjectToString(_ma.Get("lat"));
        _c.Lng = BA.ObjectToString(_ma.Get("lng"));
        _c.FreePeyk = (int) (BA.ObjectToNumber(_ma.Get("free_peyk")));
        _c.Deliver = (int) (BA.ObjectToNumber(_ma.Get("delivery")));
        _c.DeliverType = BA.ObjectToString(_ma.Get("delivery_type"));
        return _c;
    }

    /**
     * Maps an order's JSON map. "st" is read twice: Vaziat keeps the raw state and ST is replaced
     * by a color below. A missing key makes BA.ObjectToNumber throw.
     */
    public static model._myorder _json2myorder(BA _ba, Map _ma) throws Exception {
        model._myorder _m = new model._myorder();
        _m.Initialize();
        _m.Code = BA.ObjectToString(_ma.Get("code"));
        _m.Mablagh = (int) (BA.ObjectToNumber(_ma.Get("mablagh")));
        _m.Takhfif = (int) (BA.ObjectToNumber(_ma.Get("takhfif")));
        _m.Copon = (int) (BA.ObjectToNumber(_ma.Get("copon_takhfif")));
        _m.Shop = BA.ObjectToString(_ma.Get("shop"));
        _m.ShopID = (int) (BA.ObjectToNumber(_ma.Get("shopID")));
        _m.Pardakht = (int) (BA.ObjectToNumber(_ma.Get("pardakht")));
        _m.Shenase = BA.ObjectToString(_ma.Get("shenase"));
        _m.Peyk = (int) (BA.ObjectToNumber(_ma.Get("deliver")));
        _m.ST = (int) (BA.ObjectToNumber(_ma.Get("st")));
        _m.Vaziat = (int) (BA.ObjectToNumber(_ma.Get("st")));
        _m.Date = BA.ObjectToString(_ma.Get("date"));
        _m.Clock = BA.ObjectToString(_ma.Get("clock"));
        _m.Comment = (int) (BA.ObjectToNumber(_ma.Get("comment")));
        // Map.Get returns an Object, so equals("0") is true only for the String "0" and false for
        // a number 0. A missing "gram" key throws NullPointerException.
        _m.Gram = _ma.Get("gram").equals("0");
        // ST is replaced by the state's display color; Vaziat keeps the raw state
        switch (BA.switchObjectToInt(_m.ST, -1, 0, 1, 2, 3, 4, 5)) {
            case 0:
                _m.State = "\u0644\u063a\u0648 \u0634\u062f\u0647";
                _m.ST = -3289651;
                break;
            case 1:
                _m.State = "\u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0634\u062f\u0647";
                _m.ST = -38808;
                break;
            case 2:
                _m.State = "\u062f\u0631 \u062f\u0633\u062a \u0627\u0642\u062f\u0627\u0645";
                _m.ST = -26329;
                break;
            case 3:
                _m.State = "\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647\u200c\u0633\u0627\u0632\u06cc";
                _m.ST = -26329;
                break;
            case 4:
                _m.State = "\u0622\u0645\u0627\u062f\u0647 \u0627\u0631\u0633\u0627\u0644";
                _m.ST = -26329;
                break;
            case 5:
                _m.State = "\u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647";
                _m.ST = -26329;
                break;
            case 6:
                _m.State = "\u062a\u062d\u0648\u06cc\u0644 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647";
                _m.ST = -14558595;
                break;
            default:
                break;
        }
        // Compares as a String, like "gram". When it holds "1", states 4 and 5 get other fixed
        // labels and colors in place of those set by the switch.
        if (_ma.Get("hozoori").equals("1")) {
            if (_m.Vaziat == 4) {
                _m.State = "\u0622\u0645\u0627\u062f\u0647 \u062a\u062d\u0648\u06cc\u0644 \u0628\u0647 \u0634\u0645\u0627 \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647";
                _m.ST = -26329;
            } else if (_m.Vaziat == 5) {
                _m.State = "\u062a\u062d\u0648\u06cc\u0644 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647";
                _m.ST = -14558595;
            }
        }
        return _m;
    }

    public static model._region _json2region(BA _ba, Map _ma) throws Exception {
        model._region _r = new model._region();
        _r.Initialize();
        // Maps the JSON keys Num, cityID and region. CityID is what _getcityregion and
        // _getregionlist filter on.
        _r.ID = (int) (BA.ObjectToNumber(_ma.Get("Num")));
        _r.CityID = (int) (BA.ObjectToNumber(_ma.Get("cityID")));
        _r.Region = BA.ObjectToString(_ma.Get("region"));
        return _r;
    }

    public static model._regionprice _json2regionprice(BA _ba, Map _ma) throws Exception {
        model._regionprice _r = new model._regionprice();
        _r.Initialize();
        // Maps the JSON keys startID, endID and price into a model._regionprice.
        _r.StartID = (int) (BA.ObjectToNumber(_ma.Get("startID")));
        _r.EndID = (int) (BA.ObjectToNumber(_ma.Get("endID")));
        _r.Price = (int) (BA.ObjectToNumber(_ma.Get("price")));
        return _r;
    }

    public static String _landing(BA _ba, ConcreteViewWrapper _img) throws Exception {
        // Plays the Landing animation on the view for 1000 ms.
        animation _x = new animation();
        _x.initialize(_x.getAnimations().Landing());
        _x.duration(1000L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    /**
     * Copies a menu record into a new model._sabaditem. The menu's Takhfif is used as a lowered
     * price: when it is above 1 and below Price, the item's Takhfif becomes the difference, so
     * Price 50000 with Takhfif 45000 gives 5000. In every other case it is 0.
     */
    public static model._sabaditem _menu2sabad(BA _ba, model._menu _v) throws Exception {
        model._sabaditem _i = new model._sabaditem();
        _i.Initialize();
        _i.ID = _v.ID;
        _i.Name = _v.Name;
        _i.Des = _v.Des;
        _i.Price = _v.Price;
        if (_v.Takhfif > 1) {
            if (_v.Takhfif < _v.Price) {
                _i.Takhfif = _v.Price - _v.Takhfif;
            } else {
                _i.Takhfif = 0;
            }
        } else {
            _i.Takhfif = 0;
        }
        _i.Image = _v.Image;
        return _i;
    }

    public static String _nettype(BA _ba) throws Exception {
        return Phone.GetNetworkType();
    }

    public static String _number(BA _ba, String _k) throws Exception {
        // The text "0" returns at once. Otherwise the value gets at most three fraction digits,
        // and a trailing ".0" is cut off.
        if (_k.equals(BA.NumberToString(0))) {
            return "0";
        }
        String _t = Common.NumberFormat(Double.parseDouble(_k), 0, 3);
        if (_t.endsWith(".0")) {
            _t = _t.substring(0, _t.length() - 2);
        }
        return _t;
    }

    public static String _object2string(BA _ba, Object _obj) throws Exception {
        return BA.ObjectToString(_obj);
    }

    public static String _open(BA _ba, String _url) throws Exception {
        // Goes through _start, so opening the browser also runs the right-to-left transition.
        _start(_ba, Phone.PhoneIntents.OpenBrowser(_url));
        return "";
    }

    public static String _phonemodel(BA _ba) throws Exception {
        return Phone.getModel().toUpperCase();
    }

    public static String _playsound(BA _ba, String _name) throws Exception {
        MediaPlayerWrapper _player = new MediaPlayerWrapper();
        _player.Initialize();
        // _name is an asset name without extension; ".mp3" is appended.
        _player.Load(File.getDirAssets(), _name + ".mp3");
        // The player is released once the sound has played.
        _player.getObject().setOnCompletionListener(android.media.MediaPlayer::release);
        _player.Play();
        return "";
    }

    /**
     * ZoomInUp animation lasting 500 ms.
     */
    public static String _popup(BA _ba, ConcreteViewWrapper _view) throws Exception {
        animation _h = new animation();
        _h.initialize(_h.getAnimations().ZoomInUp());
        _h.duration(500L);
        _h.play((android.view.View) (_view.getObject()));
        return "";
    }

    /**
     * Resets every shared field to its start value. The lists and the map are new wrappers, and
     * _resetsabad calls Initialize on _lstsabad before use.
     */
    public static String _process_globals() throws Exception {
        _inapplink = "";
        _inappimage = "";
        _inappdes = "";
        _api = "";
        _lstsabad = new List();
        _lstshops = new List();
        _lstcity = new List();
        _lstregion = new List();
        _lstregionprice = new List();
        _lstfood = new List();
        _lstslider = new List();
        _profile = new Map();
        _mycity = new model._city();
        _freepeyk = false;
        _logresponse = false;
        _alertresponse = false;
        _isbusy = false;
        _guest = false;
        _userid = "";
        _useralias = "";
        _userfamily = "";
        _username = "";
        _bashgahabout = "";
        _ver = 0;
        _serviceprice = 0;
        _date = "";
        _color = -38616;
        _freepeykprice = 0;
        _hours = "";
        _daynumber = "";
        _minute = "";
        _poshtiban = "";
        _telegram = "";
        _instagram = "";
        _support = "";
        _sharetext = "";
        _sharepage = "";
        _hamkaari = "";
        return "";
    }

    public static String _product(BA _ba) throws Exception {
        return Phone.getProduct().toUpperCase();
    }

    public static String _pulse(BA _ba, ConcreteViewWrapper _view) throws Exception {
        animation _z = new animation();
        _z.initialize(_z.getAnimations().Pulse());
        _z.duration(1000L);
        _z.repeat(-1);
        _z.repeatMode(-1);
        _z.play((android.view.View) (_view.getObject()));
        return "";
    }

    public static String _replace(BA _ba, String _text, String _old, String _new) throws Exception {
        // Trims only after the replacement, so spaces created by the replacement at either end are
        // removed too.
        _text = _text.replace(_old, _new).trim();
        return _text;
    }

    public static String _resetsabad(BA _ba) throws Exception {
        // Initialize comes first so that Clear works even when the list was only constructed, as
        // _process_globals leaves it.
        _lstsabad.Initialize();
        _lstsabad.Clear();
        return "";
    }

    /**
     * Display text for a shop's hours on day _daynumber. "0.0-0.0" gives a fixed label. A single
     * shift gets a fixed prefix, and two shifts get two fixed labels. In end times "00" becomes
     * "24" after the "." is replaced, so "19.00" shows "19", the connector and "24".
     */
    public static String _rest_state_work_string(BA _ba, model._rest _oz) throws Exception {
        String _oz2 = BA.ObjectToString(net._json2root(_ba, _oz.Work).Get(_daynumber));
        _oz2 = _convertfa2en(_ba, _oz2);
        _oz2 = _oz2.replace("_", "-");
        if (_oz2.trim().equals("0.0-0.0")) {
            return "\u062a\u0639\u0637\u06cc\u0644";
        }
        try {
            String[] _oba = Regex.Split("-", _oz2);
            if (_oba[0].equals("0.0") || _oba[1].equals("0.0")) {
                if (_oba[1].equals("0.0")) {
                    return "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0627\u0632 : "
                            + _oba[0].replace(".", " \u062a\u0627 ");
                } else if (_oba[0].equals("0.0")) {
                    return "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0627\u0632 : "
                            + _oba[1].replace(".", " \u062a\u0627 ").replace("00", "24");
                } else {
                    return "";
                }
            } else {
                String _start = _oba[0];
                String _end = _oba[1];
                return "\u0638\u0647\u0631: " + _start.replace(".", " \u062a\u0627 ") + " " + "\u0634\u0628: "
                        + _end.replace(".", " \u062a\u0627 ").replace("00", "24");
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            // A malformed entry logs the text and the error and returns "".
            Common.LogImpl("717563667", _oz2, 0);
            Common.LogImpl("717563668", Common.LastException(_ba).getMessage(), 0);
            return "";
        }
    }

    /**
     * The _daynumber parameter hides the static field, so the caller chooses the day. Labels are
     * built with _sansbold and turned into plain strings.
     */
    public static String _rest_state_work_string_day(BA _ba, model._rest _oz, String _daynumber) throws Exception {
        String _oz2 = BA.ObjectToString(net._json2root(_ba, _oz.Work).Get(_daynumber));
        _oz2 = _convertfa2en(_ba, _oz2);
        _oz2 = _oz2.replace("_", "-");
        if (_oz2.trim().equals("0.0-0.0")) {
            return "\u062a\u0639\u0637\u06cc\u0644 \u0627\u0633\u062a";
        }
        try {
            String[] _oba = Regex.Split("-", _oz2);
            if (_oba[0].equals("0.0") || _oba[1].equals("0.0")) {
                if (_oba[1].equals("0.0")) {
                    return BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12),
                            "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0627\u0632 \u0633\u0627\u0639\u062a : "))
                            + _oba[0].replace(".", " \u062a\u0627 ");
                } else if (_oba[0].equals("0.0")) {
                    return BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12),
                            "\u067e\u0630\u06cc\u0631\u0634 \u0633\u0641\u0627\u0631\u0634 \u0627\u0632 \u0633\u0627\u0639\u062a : "))
                            + _oba[1].replace(".", " \u062a\u0627 ").replace("00", "24");
                } else {
                    return "";
                }
            } else {
                String _start = _oba[0];
                String _end = _oba[1];
                // CatID 3 uses a different pair of shift labels than every other category.
                if (_oz.CatID != Double.parseDouble("3")) {
                    return BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12), "\u0638\u0647\u0631: "))
                            + _start.replace(".", " \u062a\u0627 ")
                            + BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12), " \u0634\u0628: "))
                            + _end.replace(".", " \u062a\u0627 ").replace("00", "24");
                } else {
                    return BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12), "\u0635\u0628\u062d: "))
                            + _start.replace(".", " \u062a\u0627 ")
                            + BA.ObjectToString(_sansbold(_ba, BA.NumberToString(12), " \u0639\u0635\u0631: "))
                            + _end.replace(".", " \u062a\u0627 ").replace("00", "24");
                }
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717498135", _oz2, 0);
            Common.LogImpl("717498136", Common.LastException(_ba).getMessage(), 0);
            return "";
        }
    }

    /**
     * Styled text in the light asset typeface, with the size parsed from _size. PopAll closes the
     * styles so the builder can be used as finished text.
     */
    public static CSBuilder _sans(BA _ba, String _size, String _tajeh) throws Exception {
        CSBuilder _cs = new CSBuilder().Initialize();
        return _cs.Typeface(TypefaceWrapper.LoadFromAssets("digital_android light.ttf"))
                .Size((int) Double.parseDouble(_size)).Append(BA.ObjectToCharSequence(_tajeh)).PopAll();
    }

    /**
     * Same as _sans but with the bold asset typeface.
     */
    public static CSBuilder _sansbold(BA _ba, String _size, String _tajeh) throws Exception {
        CSBuilder _cs = new CSBuilder().Initialize();
        return _cs.Typeface(TypefaceWrapper.LoadFromAssets("digital_android_black.ttf"))
                .Size((int) Double.parseDouble(_size)).Append(BA.ObjectToCharSequence(_tajeh)).PopAll();
    }

    public static int _sdk(BA _ba) throws Exception {
        // Android API level of the device.
        return Phone.getSdkVersion();
    }

    public static String _sendreport(BA _ba, String _ref, Map _data) throws Exception {
        try {
            // When main's report object is not initialized, main is started instead and this event
            // is not sent.
            if (mostCurrent._main._report.IsInitialized()) {
                mostCurrent._main._report.SendEvent(_ref, _data);
            } else {
                Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, mostCurrent._main.getObject());
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("720381704", BA.ObjectToString(Common.LastException(_ba)), 0);
        }
        return "";
    }

    public static String _set(BA _ba, String _data, String _value) throws Exception {
        // Writes to the same store that _get reads.
        AriaSharedPreferences _p = new AriaSharedPreferences();
        _p.Initialize("");
        _p.SaveString(_data, _value);
        return "";
    }

    /**
     * Reads the transition resource ids from the app's R$anim class through reflection, using BA's
     * packageName, and applies them with overridePendingTransition on the current activity.
     * Android honors that call only directly after startActivity or finish, which is why _start,
     * _startend and _activityfinish call it straight after.
     */
    public static String _setanimationleft2right(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _anim_in = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "left_right"));
        int _anim_out = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "right_left"));
        _r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
        _r.RunMethod4("overridePendingTransition", new Object[]{_anim_in, _anim_out},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Same mechanism as _setanimationleft2right, using the right_left2 and left_right2 resources.
     */
    public static String _setanimationright2left(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _anim_in = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "right_left2"));
        int _anim_out = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "left_right2"));
        _r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
        _r.RunMethod4("overridePendingTransition", new Object[]{_anim_in, _anim_out},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Same mechanism as _setanimationleft2right, using the zoom_enter and zoom_exit resources.
     */
    public static String _setanimationwithzoom(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _anim_in = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "zoom_enter"));
        int _anim_out = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", "zoom_exit"));
        _r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
        _r.RunMethod4("overridePendingTransition", new Object[]{_anim_in, _anim_out},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Eight values, as GradientDrawable.setCornerRadii takes them: x and y pairs for the top-left,
     * top-right, bottom-right and bottom-left corners. Backgrounds that are not a GradientDrawable
     * are left unchanged.
     */
    public static String _setcornerradius(BA _ba, ConcreteViewWrapper _b, float _radius1, float _radius2,
            float _radius3, float _radius4, float _radius5, float _radius6, float _radius7, float _radius8)
            throws Exception {
        JavaObject _r = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b.getBackground());
        if (_b.getBackground() instanceof GradientDrawable) {
            _r.RunMethod("setCornerRadii", new Object[]{new float[]{_radius1, _radius2, _radius3, _radius4,
                    _radius5, _radius6, _radius7, _radius8}});
        }
        return "";
    }

    public static String _setdata(BA _ba, String _pageclass, Map _data) throws Exception {
        IntentWrapper _i = new IntentWrapper();
        _i.Initialize("", "");
        // "package/.class" names the component relative to the app package, so _pageclass is the
        // class name without the package.
        _i.SetComponent(B4AApplication.getPackageName() + "/." + _pageclass);
        int _a = _data.getSize() - 1;
        // Every map entry becomes an extra in index order. The started activity reads them back
        // with _getdata.
        for (int _z = 0; _z <= _a; _z++) {
            _i.PutExtra(BA.ObjectToString(_data.GetKeyAt(_z)), _data.GetValueAt(_z));
        }
        _start(_ba, _i.getObject());
        return "";
    }

    public static String _setdeliverytext(BA _ba, model._rest _m, LabelWrapper _b) throws Exception {
        // isPickup is checked before isExpress. Otherwise the text is a fixed prefix followed by
        // PeykInfo.
        if (_m.isPickup) {
            _b.setText(BA.ObjectToCharSequence("\u062a\u062d\u0648\u06cc\u0644 \u0641\u0642\u0637 \u062d\u0636\u0648\u0631\u06cc \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647"));
        } else if (_m.isExpress) {
            _b.setText(BA.ObjectToCharSequence("\u067e\u06cc\u06a9 \u0627\u06a9\u0633\u067e\u0631\u0633 " + _m.PeykInfo));
        } else {
            _b.setText(BA.ObjectToCharSequence("\u067e\u06cc\u06a9 \u0645\u062c\u0645\u0648\u0639\u0647 " + _m.PeykInfo));
        }
        return "";
    }

    public static String _setdotprogressconfig(BA _ba, DotProgressBarWrapper _d) throws Exception {
        // Three dots, a fixed color pair and 250 as the animation time.
        _d.setDotAmount(3);
        _d.setEndColor(-46080);
        _d.setStartColor(-69906);
        _d.setAnimationTime(250);
        return "";
    }

    public static String _setletterspacing(BA _ba, EditTextWrapper _edt, String _number) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _edt.getObject();
        // _number is parsed as a float. TextView letter spacing is measured in ems, so "0.1" means
        // a tenth of the text size.
        _r.RunMethod2("setLetterSpacing", _number, "java.lang.float");
        return "";
    }

    public static String _setmaxlength(BA _ba, EditTextWrapper _view, int _length) throws Exception {
        IME _i = new IME();
        _i.Initialize("");
        // Limits input to _length characters through an input filter.
        _i.SetLengthFilter(_view.getObject(), _length);
        return "";
    }

    /**
     * Window bar colors take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
     * FLAG_TRANSLUCENT_STATUS cleared, and these window methods exist from API 21, hence the gate.
     * The window belongs to the BA's context.
     */
    public static String _setnavigationcolor(BA _ba, int _color) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            JavaObject _b = new JavaObject();
            _b.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
            JavaObject _w = _b.RunMethodJO("getWindow", (Object[]) Common.Null);
            _w.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _w.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _w.RunMethod("setNavigationBarColor", new Object[]{_color});
        }
        return "";
    }

    /**
     * Same steps as _setnavigationcolor, applying one color to both the status and navigation
     * bars.
     */
    public static String _setnavistatusbarcolor(BA _ba, int _color) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            JavaObject _b = new JavaObject();
            _b.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
            JavaObject _w = _b.RunMethodJO("getWindow", (Object[]) Common.Null);
            _w.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _w.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _w.RunMethod("setStatusBarColor", new Object[]{_color});
            _w.RunMethod("setNavigationBarColor", new Object[]{_color});
        }
        return "";
    }

    /**
     * Same behavior as _setcornerradius.
     */
    public static String _setradius(BA _ba, ConcreteViewWrapper _v, float _radius1, float _radius2, float _radius3,
            float _radius4, float _radius5, float _radius6, float _radius7, float _radius8) throws Exception {
        JavaObject _r = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getBackground());
        if (_v.getBackground() instanceof GradientDrawable) {
            _r.RunMethod("setCornerRadii", new Object[]{new float[]{_radius1, _radius2, _radius3, _radius4,
                    _radius5, _radius6, _radius7, _radius8}});
        }
        return "";
    }

    /**
     * Passes 1 to the overscroll setup, where _setrecyclerviewstretchvertical passes 0.
     */
    public static String _setrecyclerviewstretch(BA _ba, Amir_RecyclerView _recyclerview) throws Exception {
        Amir_OverScroll _a = new Amir_OverScroll();
        _a.SetUpRVOverScroll(_recyclerview.getObject(), 1);
        return "";
    }

    public static String _setrecyclerviewstretchvertical(BA _ba, Amir_RecyclerView _recyclerview) throws Exception {
        Amir_OverScroll _a = new Amir_OverScroll();
        _a.SetUpRVOverScroll(_recyclerview.getObject(), 0);
        return "";
    }

    public static String _setrotation(BA _ba, ConcreteViewWrapper _viw, float _degrees) throws Exception {
        ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _viw.getObject()))
                .RunMethod("setRotation", new Object[]{_degrees});
        return "";
    }

    public static String _setscrollpanel(BA _ba, ScrollViewWrapper _scrollview, ConcreteViewWrapper _panel)
            throws Exception {
        // The inner panel first takes the scroll view's size, so the added panel fills the visible
        // area at 0,0.
        _scrollview.getPanel().setWidth(_scrollview.getWidth());
        _scrollview.getPanel().setHeight(_scrollview.getHeight());
        _scrollview.getPanel().AddView((android.view.View) (_panel.getObject()), 0, 0,
                _scrollview.getPanel().getWidth(), _scrollview.getPanel().getHeight());
        // The inner panel's height is then set from the added panel's top, left and height, which
        // decides how far the content can scroll.
        _scrollview.getPanel().setHeight(_panel.getTop() + _panel.getLeft() + _panel.getHeight());
        return "";
    }

    public static String _setscrollviewstretch(BA _ba, ScrollViewWrapper _scrollview) throws Exception {
        // Platform scrollbar and overscroll are disabled first, so only the library's stretch
        // effect shows.
        _cleansv(_ba, _scrollview);
        Amir_OverScroll _a = new Amir_OverScroll();
        _a.SetUpViewsOverScroll().VerticalScrollView(_scrollview.getObject());
        return "";
    }

    /**
     * Same window steps as _setnavigationcolor, applied to the status bar only.
     */
    public static String _setstatusbarcolor(BA _ba, int _color) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            JavaObject _b = new JavaObject();
            _b.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
            JavaObject _w = _b.RunMethodJO("getWindow", (Object[]) Common.Null);
            _w.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _w.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _w.RunMethod("setStatusBarColor", new Object[]{_color});
        }
        return "";
    }

    public static String _settoclipboard(BA _ba, String _text) throws Exception {
        BClipboard.setText(_ba, _text);
        return "";
    }

    public static String _settop(BA _ba, ConcreteViewWrapper _viw, ConcreteViewWrapper _refer, int _space)
            throws Exception {
        // Places the view below the reference with a gap: top 100, height 40 and space 10 give
        // 150.
        _viw.setTop(_refer.getTop() + _refer.getHeight() + _space);
        return "";
    }

    public static String _shake(BA _ba, ConcreteViewWrapper _view) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().Shake());
        // Shake animation lasting 1250 ms.
        _x.duration(1250L);
        _x.play((android.view.View) (_view.getObject()));
        return "";
    }

    public static String _showdialog(BA _ba) throws Exception {
        bottomsheetdialog _h = new bottomsheetdialog();
        // Shows a bottom sheet 250 dip tall with the "actdialog" layout. The two true flags go to
        // the library as they stand.
        _h._initialize(_ba, Common.DipToCurrent(250), true, true).LoadLayout("actdialog", _ba);
        return "";
    }

    public static String _showkeyboard(BA _ba, ConcreteViewWrapper _v) throws Exception {
        IME _i = new IME();
        _i.Initialize("");
        _i.ShowKeyboard((android.view.View) (_v.getObject()));
        return "";
    }

    /**
     * Splits the converted text on "-", and returns null if anything fails.
     */
    public static String[] _showpmtime(BA _ba, String _ct) throws Exception {
        try {
            String _tarikh = _convertfa2en(_ba, _ct);
            return Regex.Split("-", _tarikh);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("717760261", BA.ObjectToString(Common.LastException(_ba)), 0);
            return null;
        }
    }

    /**
     * The four slide helpers below play 500 ms animations, each from a different edge.
     */
    public static String _slidefrombottom(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().SlideInUp());
        _x.duration(500L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    public static String _slidefromleft(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().SlideInLeft());
        _x.duration(500L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    public static String _slidefromright(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().SlideInRight());
        _x.duration(500L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    public static String _slidefromtop(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().SlideInDown());
        _x.duration(500L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    /**
     * Sets each child label of the panel to filled, half or empty by comparing its tag with the
     * count. The count's integer part gives _full, and a fraction adds one half star at _full + 1.
     * For 3.5, tags 1 to 3 are filled in _color, tag 4 is half and tag 5 is empty.
     */
    public static String _starcount(BA _ba, PanelWrapper _panel, float _count) throws Exception {
        int _full = (int) (_count);
        if (_full == 0) {
            // An integer part of 0 is treated as 5, so 0 and 0.5 both show five filled stars.
            _full = 5;
        }
        int _half = 0;
        if (_count > _full) {
            _half = _full + 1;
        }
        // Each label's tag holds its star position
        for (int _i = 0; _i <= _panel.getSize() - 1; _i++) {
            LabelWrapper _star = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _panel.Get(_i));
            // Tags must be numeric. A non-numeric tag makes ObjectToNumber throw and stops the
            // loop.
            int _idstar = (int) (BA.ObjectToNumber(_star.getTag()));
            if (_idstar <= _full) {
                _star.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59448))));
                _star.setTextColor(_color);
            } else if (_idstar == _half) {
                _star.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59449))));
                _star.setTextColor(-2236963);
            } else {
                _star.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59450))));
                _star.setTextColor(-2236963);
            }
        }
        return "";
    }

    public static String _start(BA _ba, Object _class) throws Exception {
        // The transition is set right after StartActivity so Android applies it to this start.
        Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _class);
        _setanimationright2left(_ba);
        return "";
    }

    public static String _startactaddcomment(BA _ba) throws Exception {
        _start(_ba, mostCurrent._actaddshopcomment.getObject());
        return "";
    }

    /**
     * Starts the next activity, sets the right-to-left transition, then finishes _endobj's
     * activity without a transition of its own.
     */
    public static String _startend(BA _ba, Object _class, Object _endobj) throws Exception {
        Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _class);
        _setanimationright2left(_ba);
        _exitactivity(_ba, _endobj);
        return "";
    }

    /**
     * Same as _startend with the left-to-right transition.
     */
    public static String _startend2(BA _ba, Object _class, Object _endobj) throws Exception {
        Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _class);
        _setanimationleft2right(_ba);
        _exitactivity(_ba, _endobj);
        return "";
    }

    // Checks a "start.end" hour range against _hours; true means closed
    public static boolean _tatil(BA _ba, String _oz) throws Exception {
        try {
            // "." is replaced by "#" because Regex.Split takes a pattern, and a bare "." would
            // match every character.
            String[] _af = Regex.Split("#", _oz.trim().replace(".", "#"));
            int _start = (int) (Double.parseDouble(_af[0]));
            int _end = (int) (Double.parseDouble(_af[1]));
            // An end of 12 or later is a plain range, open for start ≤ _hours < end: "12.16" is
            // open at 14 and closed at 16.
            if (_end >= 12) {
                if (Double.parseDouble(_hours) >= _start && Double.parseDouble(_hours) < _end) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // An end before 12 is a range running past midnight. At 12 or later it is open
                // from start on; before 12 it is open before end or from start on. With "19.2" it
                // is open at 1 and 21 and closed at 10.
                if (Double.parseDouble(_hours) >= 12) {
                    if (Double.parseDouble(_hours) >= _start) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    if (Double.parseDouble(_hours) < _end) {
                        return false;
                    } else {
                        if (Double.parseDouble(_hours) < _start) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("718087971", Common.LastException(_ba).getMessage(), 0);
            // Any parse failure, including a non-numeric _hours, counts as closed.
            return true;
        }
    }

    /**
     * Inflates "CustomLayout" into a new panel whose first child is a panel holding the message
     * label as its first child. The layout must keep that nesting, and the toast shows it with the
     * long duration. _pan is not read.
     */
    public static String _toast(BA _ba, String _text, Object _pan) throws Exception {
        Custom _t = new Custom();
        PanelWrapper _sp = new PanelWrapper();
        _sp.Initialize(_ba, "");
        _sp.LoadLayout("CustomLayout", _ba);
        PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _sp.GetView(0).getObject());
        LabelWrapper _m = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _p.GetView(0).getObject());
        _m.setText(BA.ObjectToCharSequence(_text));
        _t.CreateNew(_ba.processBA != null ? _ba.processBA : _ba).setDuration(_t.LENGTH_LONG())
                .setView((android.view.View) (_sp.getObject()));
        _t.show();
        return "";
    }

    /**
     * BounceInLeft over 1000 ms; _bounceinright below does the same from the right.
     */
    public static String _bounceinleft(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().BounceInLeft());
        _x.duration(1000L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    public static String _bounceinright(BA _ba, ConcreteViewWrapper _img) throws Exception {
        animation _x = new animation();
        _x.initialize(_x.getAnimations().BounceInRight());
        _x.duration(1000L);
        _x.play((android.view.View) (_img.getObject()));
        return "";
    }

    public static String _getmahname(BA _ba, int _mah) throws Exception {
        // Maps months 1 to 12 to the same labels as _getdayinfo and _getpersiandate, and returns
        // "" for any other number.
        switch (BA.switchObjectToInt(_mah, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)) {
            case 0:
                return "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646";
            case 1:
                return "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a";
            case 2:
                return "\u062e\u0631\u062f\u0627\u062f";
            case 3:
                return "\u062a\u06cc\u0631";
            case 4:
                return "\u0645\u0631\u062f\u0627\u062f";
            case 5:
                return "\u0634\u0647\u0631\u06cc\u0648\u0631";
            case 6:
                return "\u0645\u0647\u0631";
            case 7:
                return "\u0622\u0628\u0627\u0646";
            case 8:
                return "\u0622\u0630\u0631";
            case 9:
                return "\u062f\u06cc";
            case 10:
                return "\u0628\u0647\u0645\u0646";
            case 11:
                return "\u0627\u0633\u0641\u0646\u062f";
            default:
                return "";
        }
    }
}
