// Written for the app's missing class module nb6 (a notification builder), from its callers in this tree.
package com.bellador;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Builds one notification on a channel: each setter returns this builder, _build gives the
 * notification that Notify shows. Tapping it opens the given activity with the tag in the
 * "Notification_Tag" extra.
 */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps each sub name to its Method. It is static, so it is shared by all instances: the first
     * innerInitialize fills it with loadHtSubs, and later BAs get the filled map, so the
     * reflection scan runs only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, so a second _initialize on the same instance reuses
     * it. class_globals then runs on every call, clearing _nbuilder, _channelid and _flag before
     * _initialize fills them again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.bellador.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.bellador.nb6.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The one builder that every setter and _build write into. It is null until _initialize, so any
 * setter or _build called before it throws NullPointerException. It is reused, so settings made
 * before one _build also apply to the next one unless they are set again.
 */
public Notification.Builder _nbuilder = null;
/**
 * Keeps the id passed to _initialize; the builder and the channel get that id directly, not from
 * this field.
 */
public String _channelid = "";
public boolean _flag = false;
/**
 * References to the app's other modules; none of them is read in this class.
 */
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
public com.bellador.net _net = null;
public com.bellador.starter _starter = null;
/**
 * With true, a tap on the notification also removes it. Like every setter here it returns this, so
 * calls chain, e.g. Initialize(...).AutoCancel(True).SmallIcon(bmp) and then Build.
 */
public nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.setAutoCancel(_b);
return this;
}
/**
 * The expanded view shows _picture with its own title and summary. _largeicon replaces the large
 * icon only while expanded, and only when it is initialized. The builder holds one style, so this
 * replaces any earlier _bigtextstyle.
 */
public nb6  _bigpicturestyle(CanvasWrapper.BitmapWrapper _largeicon,CanvasWrapper.BitmapWrapper _picture,String _title,String _summary) throws Exception{
Notification.BigPictureStyle _style = new Notification.BigPictureStyle();
_style.bigPicture(_picture.getObject());
if (_largeicon.IsInitialized()) { 
_style.bigLargeIcon(_largeicon.getObject());
 };
_style.setBigContentTitle(_title);
_style.setSummaryText(_summary);
_nbuilder.setStyle(_style);
return this;
}
/**
 * The expanded view shows _bigtext under its own title and summary, and the collapsed view keeps
 * the texts from _build. It replaces any style set earlier, including a big-picture style.
 */
public nb6  _bigtextstyle(String _title,String _summary,String _bigtext) throws Exception{
Notification.BigTextStyle _style = new Notification.BigTextStyle();
_style.setBigContentTitle(_title);
_style.setSummaryText(_summary);
_style.bigText(_bigtext);
_nbuilder.setStyle(_style);
return this;
}
/**
 * _activity is the module to open (its class, as getObject returns); _tag goes in the intent's
 * "Notification_Tag" extra.
 */
public NotificationWrapper  _build(String _title,String _content,String _tag,Object _activity) throws Exception{
Intent _in = null;
PendingIntent _pi = null;
NotificationWrapper _n = null;
// _activity comes in one of two forms. A Class is used directly. Anything else becomes text that
// is lowercased and put after the package name, e.g. "ActChat" gives the class name
// "com.bellador.actchat".
if (_activity instanceof Class) { 
_in = new Intent(ba.context,(Class<?>)(_activity));
 }else {
_in = new Intent();
_in.setClassName(ba.context,BA.packageName+"."+BA.ObjectToString(_activity).toLowerCase(BA.cul));
 };
// Lets the activity start in a task of its own when the notification fires it from outside the
// app's screens.
_in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
_in.putExtra("Notification_Tag",_tag);
// A fresh request code per notification, so that one notification's extras do not replace
// another's.
_pi = PendingIntent.getActivity(ba.context,__c.Rnd((int) (1),(int) (0x7fffffff)),_in,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
// Title and text are set only here, so each _build call can give new texts on the same builder.
_nbuilder.setContentTitle(_title);
_nbuilder.setContentText(_content);
_nbuilder.setContentIntent(_pi);
_n = new NotificationWrapper();
// The built notification is wrapped so that callers can pass it straight to the notification's
// Notify.
_n.setObject(_nbuilder.build());
return _n;
}
/**
 * Reached through innerInitialize on every _initialize, so a reinitialized builder starts from
 * null state.
 */
public String  _class_globals() throws Exception{
_nbuilder = null;
_channelid = "";
_flag = false;
return "";
}
/**
 * Creates the channel (_importance "MIN", "LOW", "DEFAULT" or "HIGH") and a builder on it. The
 * last argument is kept in _flag; the callers always pass True and its use is not visible to them.
 */
public nb6  _initialize(BA _ba,String _id,String _name,String _importance,boolean _b) throws Exception{
// Must come first, because ba.context below does not exist until innerInitialize has run.
innerInitialize(_ba);
int _imp = 0;
NotificationManager _nm = null;
_channelid = _id;
_flag = _b;
// switchObjectToInt gives the index of the matching string, or -1. Only exact "MIN", "LOW" and
// "HIGH" pick their own level, so "DEFAULT" (index 2), "high" or any other text all get
// IMPORTANCE_DEFAULT.
switch (BA.switchObjectToInt(_importance,"MIN","LOW","DEFAULT","HIGH")) {
case 0: _imp = NotificationManager.IMPORTANCE_MIN; break;
case 1: _imp = NotificationManager.IMPORTANCE_LOW; break;
case 3: _imp = NotificationManager.IMPORTANCE_HIGH; break;
default: _imp = NotificationManager.IMPORTANCE_DEFAULT; break;
}
_nm = (NotificationManager) ba.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
// Android keeps the importance a channel had when it was first created. Calling this again with an
// existing _id does not change that channel's importance.
_nm.createNotificationChannel(new NotificationChannel(_id,_name,_imp));
// Binds the builder to channel _id, so every notification built here posts on that channel.
_nbuilder = new Notification.Builder(ba.context,_id);
// Stays until _smallicon gives the app's own icon; a notification needs one to be shown.
_nbuilder.setSmallIcon(android.R.drawable.stat_notify_chat);
return this;
}
/**
 * Sets the large icon shown in the collapsed view. Unlike _smallicon, it does not check whether
 * the bitmap is initialized.
 */
public nb6  _largeicon(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_nbuilder.setLargeIcon(_bmp.getObject());
return this;
}
/**
 * An uninitialized bitmap is ignored and keeps the chat icon set in _initialize.
 */
public nb6  _smallicon(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
if (_bmp.IsInitialized()) { 
_nbuilder.setSmallIcon(Icon.createWithBitmap(_bmp.getObject()));
 };
return this;
}
/**
 * Never dispatches anything: it records the sender and returns SubNotFound, so events raised on
 * this class by name find no handler here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
