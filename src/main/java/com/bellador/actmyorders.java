/*
 * Shows the user's order history in a recycler list and lets the user open an order's items in an
 * overlay panel. Each order card also offers actions: paying again, adding a comment, adding a
 * photo post, reordering, and opening the shop. The lifecycle code follows a fixed order: onCreate
 * installs a BALayout and waits until it has a non-zero width, then afterFirstLayout builds the
 * activity BA, runs the globals and raises activity_create and then activity_resume. Requests go
 * out through _net._poststring with an event prefix (GetHistory, GetDetails, CheckRest), and the
 * matching *_response methods read the success flag and body. Static fields reached through
 * mostCurrent carry state between these handlers.
 */
package com.bellador;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actmyorders extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume, and onPause clears it
	 * unless dontPause is set. Every static handler below reaches its views through it, so those
	 * handlers only work while an instance is current.
	 */
	public static actmyorders mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width. Each onCreate resets it, so every
	 * new instance waits for its own first layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. It is passed to
	 * activity_create as the first-time flag and is then cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity. It is created only when still null, so a second
	 * onCreate in the same process reuses it together with its loaded subs.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * when it is a different object, so at most one older instance is left behind.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists lookups. Null means the lookup has not run yet, so each lookup
     * happens at most once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
/**
 * Set from the clicked order in _rvorders_onitemclick and reset to empty by _globals.
 * _btnreorder_click parses _shopid with Double.parseDouble, so an order must have been opened
 * before a reorder.
 */
public static String _orderid = "";
public static String _shopid = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
public anywheresoftware.b4j.object.JavaObject _activityparent = null;
public com.sylavio.rv.Amir_RecyclerView _rvorders = null;
/**
 * Order objects built by _gethistory_response. Its size is the recycler's item count, and adapter
 * positions index straight into it.
 */
public anywheresoftware.b4a.objects.collections.List _myorder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetails = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svdetails = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltedad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpardakht = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewpeyk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewcopon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewtakhfif = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewfaktor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewallprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltakhfif = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblviewshenase = null;
public b4a.example.dateutils _dateutils = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmyorderinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmyorderpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnpaytodargah = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnreorder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoorder = null;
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
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mostCurrent is set before anything else so the WaitForLayout check and the later
		// handlers see this instance.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, this branch builds processBA, loads the subs and
		// sets the device scale. On later creations it finishes any different instance recorded by
		// onPause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actmyorders");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmyorders).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears the flag, after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView on the following lines. Android
        // rejects a feature request made after content has been set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the old activity BA. afterFirstLayout installs a new weak
        // reference for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag makes WaitForLayout poll again for this new layout rather than
		// returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here with a 5 ms delay only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; only the
        // current one goes on to build its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actmyorders");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter is restarted before this instance's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE is raised with the new BA
        // objects, then the activity wrapper is re-bound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actmyorders", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-wide globals are initialized before this activity's _globals runs. Both finish
        // before activity_create, so the handlers find fresh wrappers in every field.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (actmyorders) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may finish this activity or start another one. If
		// this is no longer the current instance, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmyorders) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so
        // onCreateOptionsMenu rebuilds the menu from items added during activity_create. A failure
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
/**
 * Exits early by starting main and finishing when main's _report is not initialized. Otherwise it
 * sets up the IME and parent view, loads the actMyOrders layout (which fills the view fields),
 * styles it and requests the order history. _gethistory_response handles the reply.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._main._report.IsInitialized()) { 
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
// Returning here skips layout loading, so none of the view fields are bound on this path.
if (true) return "";
 };
_fullactivity();
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.LoadLayout("actMyOrders",mostCurrent.activityBA);
// The layout has to be loaded first, because _pnlmyorderpanel only wraps a real view after
// LoadLayout. The four 25dip values are converted to pixels for the current density before
// _setradius receives them.
mostCurrent._code._setradius(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlmyorderpanel.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(float) (0),(float) (0),(float) (0),(float) (0));
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// The user ID comes from _code. _loading then shows the overlay, and _gethistory_response hides it
// again through _unloading on every branch.
mostCurrent._net._poststring(mostCurrent.activityBA,actmyorders.getObject(),"GetHistory","Order","GetAllMyOrders","userID="+mostCurrent._code._userid);
_loading();
// The stretch helpers run after the layout is loaded so they act on the bound recycler and scroll
// views.
mostCurrent._code._setrecyclerviewstretchvertical(mostCurrent.activityBA,mostCurrent._rvorders);
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._svdetails);
return "";
}
/**
 * Handles only the back key. With the details overlay open, back closes the overlay and restores
 * white bars; otherwise it finishes through _btnback_click. Back returns True in both cases, so
 * HandleKeyDelayed never finishes the activity itself. Other keys return False and fall through to
 * the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnldetails.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnldetails.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_btnback_click();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Uses the same _report guard as _activity_create. On the normal path it resizes the activity
 * panel through _afterchange each time the activity resumes.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()) { 
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
_afterchange();
return "";
}
/**
 * Reads the measured size of the parent view saved by _fullactivity and applies it to the activity
 * panel. For example, a measured 1080 by 1704 sets the panel to 1080 by 1704. If either value is 0
 * (not measured yet), the panel keeps its current size.
 */
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _w = 0;
int _h = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()));
_w = 0;
_h = 0;
_w = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_h = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// Both sides must be non-zero. A partial measure such as 1080 by 0 leaves the panel untouched
// rather than collapsing it.
if (((_w!=0) && (_h!=0))) { 
_p.setWidth(_w);
_p.setHeight(_h);
 }else {
 };
return "";
}
/**
 * No state is saved or released on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The sender is the comment button whose tag onbindviewholder set to the order object. The handler
 * copies the shop record, the order code and the formatted date and time into actaddshopcomment,
 * sends a report and starts the comment screen. Any exception along the way shows a toast instead.
 */
public static String  _btnaddcomment_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
com.bellador.model._myorder _o = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_o = (com.bellador.model._myorder)(_lbl.getTag());
try {
// Looks up the shop by the order's numeric ShopID; the record becomes the comment screen's shop.
mostCurrent._actaddshopcomment._rest = mostCurrent._code._getrest(mostCurrent.activityBA,_o.ShopID);
mostCurrent._actaddshopcomment._orderid = _o.Code;
// The date is converted by _getpersiandate and joined to the order's Clock with a fixed word
// between them.
mostCurrent._actaddshopcomment._time = mostCurrent._code._getpersiandate(mostCurrent.activityBA,_o.Date)+" ساعت "+_o.Clock;
mostCurrent._code._sendreport(mostCurrent.activityBA,"ClickedMyOrderToComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._startactaddcomment(mostCurrent.activityBA);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
mostCurrent._code._toast(mostCurrent.activityBA,"عدم ثبت نظر در این لحظه",(Object)(mostCurrent._activity.getObject()));
 };
return "";
}
/**
 * Closes this activity through the shared helper in _code rather than calling Finish directly.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,actmyorders.getObject());
return "";
}
/**
 * The sender's tag holds the order object set in onbindviewholder. The handler hands the order
 * code, shop name and ShopID (as a string) to addgram and opens the bottom sheet with the
 * dlgSelectorImage layout. _pnlcamera_click and _pnlgallery_click then hide this sheet and start
 * addgram.
 */
public static String  _btngram_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
com.bellador.model._myorder _o = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_o = (com.bellador.model._myorder)(_lbl.getTag());
mostCurrent._addgram._orderid = _o.Code;
mostCurrent._addgram._shopname = _o.Shop;
mostCurrent._addgram._shopid = BA.NumberToString(_o.ShopID);
// The sheet is re-initialized on every click with DipToCurrent(350) and two True flags, so each
// click builds a fresh sheet.
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True).LoadLayout("dlgSelectorImage",mostCurrent.activityBA);
mostCurrent._code._sendreport(mostCurrent.activityBA,"AddOrderToGram",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * Stores the order code, reports the click, asks the server for the shop's state with CheckRest
 * and shows the loading overlay. _checkrest_response decides between a toast and opening the
 * payment page.
 */
public static String  _btnpaytodargah_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
com.bellador.model._myorder _o = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_o = (com.bellador.model._myorder)(_lbl.getTag());
// The _pnldetails tag is the only link between this click and _checkrest_response, which builds
// the payment URL from it. Nothing else in this file writes that tag.
mostCurrent._pnldetails.setTag((Object)(_o.Code));
mostCurrent._code._sendreport(mostCurrent.activityBA,"ClickedMyOrderToPeymentAgain",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// The shop is identified by its numeric ShopID as the Num field of the request.
mostCurrent._net._poststring(mostCurrent.activityBA,actmyorders.getObject(),"CheckRest","Rest","CheckRest","Num="+BA.NumberToString(_o.ShopID));
_loading();
return "";
}
/**
 * Rebuilds a cart from the item list that _getdetails_response stored in the _btnreorder tag. The
 * cart lists are cleared, one _sabaditem per detail row is added to _actviewmenu._lstreorder, and
 * the shop is looked up by _shopid. Depending on the shop record, the handler opens the menu
 * screen, shows a closed-shop toast, or clears the lists and shows a toast.
 */
public static String  _btnreorder_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
com.bellador.model._sabaditem _item = null;
mostCurrent._code._sendreport(mostCurrent.activityBA,"ReOrder",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
_l = new anywheresoftware.b4a.objects.collections.List();
// Relies on _getdetails_response having stored the raw details list in this tag for the currently
// opened order.
_l.setObject((java.util.List)(mostCurrent._btnreorder.getTag()));
// Both lists are emptied before filling, so the menu screen receives only this order's items.
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._actviewmenu._lstreorder.Initialize();
mostCurrent._actviewmenu._lstreorder.Clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final int step6 = 1;
// The bound is inclusive at size minus 1. Three items give i = 0, 1, 2; an empty list gives a
// limit of -1, so the loop does not run.
final int limit6 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_l.Get(_i)));
_item = new com.bellador.model._sabaditem();
_item.Initialize();
// ObjectToNumber accepts the JSON value whether it arrived as a number or as a numeric string, and
// the cast truncates it. For example, "2" becomes 2.0 and then 2.
_item.ID = (int) (BA.ObjectToNumber(_m.Get((Object)("proID"))));
_item.Tedad = (int) (BA.ObjectToNumber(_m.Get((Object)("tedad"))));
mostCurrent._actviewmenu._lstreorder.Add((Object)(_item));
 }
};
// _shopid holds the text of the ShopID set at item click. "12" parses to 12.0 and is cast to 12.
mostCurrent._actviewmenu._rest = mostCurrent._code._getrest(mostCurrent.activityBA,(int) (Double.parseDouble(_shopid)));
// An empty Name on the looked-up record is treated as an unknown shop, which takes the failure
// branch below.
if ((mostCurrent._actviewmenu._rest.Name.equals("")) == false) { 
// A State of 0 shows the closed toast and does not start the menu screen. Any other State opens it
// with the rebuilt lists.
if (mostCurrent._actviewmenu._rest.State==0) { 
mostCurrent._code._toast(mostCurrent.activityBA,"مجموعه تعطیل است",(Object)(mostCurrent._activity.getObject()));
 }else {
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
 };
 }else {
// On failure, both lists are emptied again so no half-built reorder stays behind for later
// screens.
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._actviewmenu._lstreorder.Initialize();
mostCurrent._actviewmenu._lstreorder.Clear();
mostCurrent._code._toast(mostCurrent.activityBA,"عدم امکان سفارش مجدد",(Object)(mostCurrent._activity.getObject()));
 };
return "";
}
/**
 * Handles the outcomes in this order: a failed request shows a connection toast; an empty body
 * shows a processing-error toast; st equal to "0" or a true result from _get_rest_tatil shows a
 * closed toast; an exception shows an order toast. Otherwise the payment page opens. Every path
 * except the payment one ends in _unloading.
 */
public static String  _checkrest_response(boolean _success,String _result) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
if (_success) { 
if ((_result).equals("") == false) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// The body is parsed twice with _json2root: once for the Rest map and once for Time. Time is
// stored in _code._hours, which later reports use as the hour part of their Clock value.
_m.setObject((java.util.Map)(mostCurrent._net._json2root(mostCurrent.activityBA,_result.trim()).Get((Object)("Rest"))));
mostCurrent._code._hours = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_result.trim()).Get((Object)("Time")));
// Only an st value equal to the string "0" takes the closed-shop branch at the bottom.
if ((_m.Get((Object)("st"))).equals((Object)("0")) == false) { 
try {
// The shop's work value goes to _get_rest_tatil. A true result shows the same closed toast. With a
// stored code of 1234, the page opened next is _net._paymenturl followed by ?Code=1234.
if (mostCurrent._code._get_rest_tatil(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("work"))))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"فروشگاه تعطیل است",(Object)(mostCurrent._activity.getObject()));
 }else {
// Open the payment page for the stored order code; the loading panel is left as is.
mostCurrent._code._startend(mostCurrent.activityBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._net._paymenturl+"?Code="+BA.ObjectToString(mostCurrent._pnldetails.getTag())),actmyorders.getObject());
if (true) return "";
 };
 } 
       catch (Exception e17) {
			// The exception is recorded on processBA before the toast, so the last exception
			// remains available after this handler.
			processBA.setLastException(e17);
mostCurrent._code._toast(mostCurrent.activityBA,"عدم امکان ثبت سفارش",(Object)(mostCurrent._activity.getObject()));
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"فروشگاه تعطیل است",(Object)(mostCurrent._activity.getObject()));
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
 };
// Resets the status bar to white and hides the overlay shown by _btnpaytodargah_click.
_unloading();
return "";
}
/**
 * Enables IME height-change events under the ime1 prefix, which routes them to
 * _ime1_heightchanged. It then sets the window's soft input mode and saves the activity view's
 * parent, so _afterchange can later read that parent's measured size.
 */
public static String  _fullactivity() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Initialized on every create, because _globals replaces the IME object each time.
mostCurrent._ime1.Initialize("ime1");
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._activity.getObject()));
// 32 = SOFT_INPUT_ADJUST_PAN
_jo.RunMethodJO("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(32)});
// _afterchange measures this parent, not the activity panel, and copies its size onto the panel.
mostCurrent._activityparent = _jo.RunMethodJO("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Clears the details scroll panel. On success with a body, it moves the summary panel to the top
 * and stacks one 75dip row per detail item below it, then stores the raw list for reordering and
 * shows the overlay. A failed request only shows a toast, and the panels keep their state. A
 * report is sent on every path.
 */
public static String  _getdetails_response(boolean _success,String _result) throws Exception{
anywheresoftware.b4a.objects.collections.List _items = null;
int _top = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
int _i = 0;
// Clearing first removes the previous order's rows and the summary panel, so opening a second
// order does not stack rows twice.
mostCurrent._svdetails.getPanel().RemoveAllViews();
if (_success) { 
if ((_result).equals("") == false) { 
_items = new anywheresoftware.b4a.objects.collections.List();
// Reads the Details array from the body. Each element is a map that the loop below reads by key.
_items = mostCurrent._net._json2list(mostCurrent.activityBA,_result.trim(),"Details");
// A view can have only one parent, so the summary panel is detached from wherever it sits before
// AddView places it 20dip from the top of the scroll content.
mostCurrent._pnlmyorderinfo.RemoveView();
mostCurrent._svdetails.getPanel().AddView((android.view.View)(mostCurrent._pnlmyorderinfo.getObject()),mostCurrent._pnlmyorderinfo.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),mostCurrent._pnlmyorderinfo.getWidth(),mostCurrent._pnlmyorderinfo.getHeight());
_top = 0;
// Rows start below the summary panel plus a 20dip gap. For example, at density 3 a panel top of 60
// px and height of 300 px gives 60 + 300 + 60 = 420 px.
_top = (int) (mostCurrent._pnlmyorderinfo.getTop()+mostCurrent._pnlmyorderinfo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final int step21 = 1;
final int limit21 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_items.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Each row is inset 10dip on the left, 20dip narrower than the scroll view, and 75dip tall.
mostCurrent._svdetails.getPanel().AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,(int) (mostCurrent._svdetails.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
// Loading pnlMyOrderDetails re-binds _lblesm, _lbltedad and _lblpardakht to this row's labels.
// Their texts must therefore be set right after each load and before the next iteration.
_p.LoadLayout("pnlMyOrderDetails",mostCurrent.activityBA);
mostCurrent._lblesm.setText(BA.ObjectToCharSequence(_m.Get((Object)("des"))));
mostCurrent._lbltedad.setText(BA.ObjectToCharSequence(_m.Get((Object)("tedad"))));
// The row total is price times count before formatting. For example, a mablagh of 25000 and a
// tedad of 2 give 50000, which _code._number formats.
mostCurrent._lblpardakht.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(BA.ObjectToNumber(_m.Get((Object)("mablagh")))*BA.ObjectToNumber(_m.Get((Object)("tedad")))))));
// Rows are packed with no gap: each new top is the previous top plus that row's height.
_top = (int) (_top+_p.getHeight());
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 15dip corner radius and a 1dip border in a fixed color.
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (15658734));
_p.setBackground(_c.getObject());
 }
};
// The content height ends 100dip below the last row, leaving space after the final item.
mostCurrent._svdetails.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
mostCurrent._code._cleansv(mostCurrent.activityBA,mostCurrent._svdetails);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (0xff21da7d));
// The raw list is stored for _btnreorder_click. It is written only after a successful, non-empty
// response.
mostCurrent._btnreorder.setTag((Object)(_items.getObject()));
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
 };
// Reached after any successful request, including an empty body, so the overlay opens even when
// only the toast explains the result.
mostCurrent._pnldetails.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (51),(int) (51)));
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
 };
// Sent after every outcome, success or not.
mostCurrent._code._sendreport(mostCurrent.activityBA,"GetOrderDetails",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * On success with a body, rebuilds _myorder from the MyOrders array. When any orders exist, it
 * attaches a new adapter with spacing, then shows either the list or the no-order panel. An empty
 * body shows an error toast and finishes the activity; a failed request only shows a toast. Every
 * path hides the overlay and sends a report.
 */
public static String  _gethistory_response(boolean _success,String _result) throws Exception{
anywheresoftware.b4a.objects.collections.List _orders = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
com.sylavio.rv.Amir_RVAdapter _rvadapter = null;
if (_success) { 
if ((_result).equals("") == false) { 
// Initialize gives _myorder a new empty backing list, so a later response does not append to
// earlier orders.
mostCurrent._myorder.Initialize();
_orders = new anywheresoftware.b4a.objects.collections.List();
_orders = mostCurrent._net._json2list(mostCurrent.activityBA,_result.trim(),"MyOrders");
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit7 = (int) (_orders.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_orders.Get(_i)));
// Each JSON map is turned into an order object by _code._json2myorder. The bind and click handlers
// read these objects' fields.
mostCurrent._myorder.Add((Object)(mostCurrent._code._json2myorder(mostCurrent.activityBA,_m)));
 }
};
if (mostCurrent._myorder.getSize()>0) { 
_rvadapter = new com.sylavio.rv.Amir_RVAdapter();
// The rvOrders prefix routes item count, holder creation and binding to the _rvorders_ methods
// below.
_rvadapter.Initialize(processBA,"rvOrders",_rvadapter.LOOP_NEVER);
// The three four-value arrays are dip spacings converted to pixels. Their only non-zero entries
// are 20, 10, 10 and 100 dip.
mostCurrent._rvorders.SpaceItemDecoration().ListView2(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
mostCurrent._rvorders.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_rvadapter.getObject()));
 }else {
 };
// Exactly one of these two views is visible: a size of 0 shows the no-order panel, and any
// positive size shows the list.
mostCurrent._pnlnoorder.setVisible(mostCurrent._myorder.getSize()==0);
mostCurrent._rvorders.setVisible(mostCurrent._myorder.getSize()>0);
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً با پشتیبان تماس بگیرید کد خطا 1001",(Object)(mostCurrent._activity.getObject()));
// Finishing here closes the screen after an empty reply. The _unloading and report calls below
// still run.
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",(Object)(mostCurrent._activity.getObject()));
 };
_unloading();
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartMyOrdersActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * Runs through initializeGlobals before activity_create on each creation. It gives every view and
 * helper field a fresh wrapper, which LoadLayout then fills. It also resets _orderid and _shopid
 * to empty strings, even though they are static.
 */
public static String  _globals() throws Exception{
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._orderid = "";
mostCurrent._shopid = "";
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._rvorders = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._myorder = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetails = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svdetails = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbltedad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblesm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpardakht = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewpeyk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewcopon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewtakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewfaktor = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewallprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblviewshenase = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlmyorderinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmyorderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnpaytodargah = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnreorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnoorder = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * The resize is queued with CallSubDelayed instead of being called directly, so AfterChange runs
 * after this event returns and the parent view has been measured again.
 */
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actmyorders.getObject(),"AfterChange");
return "";
}
/**
 * The sender's tag holds the order's ShopID, set in onbindviewholder. The handler looks up that
 * shop, clears the cart and the search text, then either reports inactivity and closes this
 * activity or opens the menu screen.
 */
public static String  _lblgotoshop_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._actviewmenu._rest = mostCurrent._code._getrest(mostCurrent.activityBA,(int) (BA.ObjectToNumber(_lbl.getTag())));
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._actviewmenu._rest.SearchFood = "";
// A record with ID 0 counts as an inactive shop. This activity finishes instead of staying open.
if (mostCurrent._actviewmenu._rest.ID==0) { 
mostCurrent._code._toast(mostCurrent.activityBA,"مجموعه مورد نظر غیرفعال است",(Object)(mostCurrent._activity.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// The menu screen starts only when the looked-up record is initialized; otherwise the click does
// nothing more.
if (mostCurrent._actviewmenu._rest.IsInitialized) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ClickedMyOrderToViewMenu",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
};
return "";
}
/**
 * Only shows the overlay. _unloading hides it and also resets the status bar.
 */
public static String  _loading() throws Exception{
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Hides the picker sheet, reports the choice, sets addgram to camera mode and starts it. A failure
 * to hide is logged, not thrown, so the screen still opens.
 */
public static String  _pnlcamera_click() throws Exception{
try {
mostCurrent._dialog._hide();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("749807364",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._code._sendreport(mostCurrent.activityBA,"AddOrderToCameraGram",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._addgram._gallery = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._addgram.getObject()));
return "";
}
/**
 * Any touch action on the details overlay, starting with the first touch-down, clears its rows,
 * restores white bars and hides it.
 */
public static String  _pnldetails_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._svdetails.getPanel().RemoveAllViews();
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnldetails.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same as _pnlcamera_click, but sets addgram to gallery mode.
 */
public static String  _pnlgallery_click() throws Exception{
try {
mostCurrent._dialog._hide();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("749872900",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._code._sendreport(mostCurrent.activityBA,"AddOrderToGalleryGram",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._addgram._gallery = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._addgram.getObject()));
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlmyorderpanel_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlselectregion_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * The count comes straight from _myorder, so positions passed to binding are always valid indexes
 * into it.
 */
public static int  _rvorders_getitemcount() throws Exception{
if (true) return mostCurrent._myorder.getSize();
return 0;
}
/**
 * Fills one order card. The handler walks fixed child indexes of the pnlMyOrder layout, so that
 * layout's child order must match these indexes. It tags the action buttons with the order,
 * chooses which action panels are visible from state and age, restacks the info rows and sets the
 * card height. Then it fills the texts and background.
 */
public static String  _rvorders_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
com.bellador.model._myorder _o = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcomment = null;
anywheresoftware.b4a.objects.LabelWrapper _btnaddcomment = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlpay = null;
anywheresoftware.b4a.objects.LabelWrapper _btnpay = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstate = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotaltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgotoshop = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlgram = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlseparator = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodetitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstatetitle = null;
anywheresoftware.b4a.objects.LabelWrapper _btngram = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
// The holder is reset to its default size on every bind, because an earlier bind may have shrunk
// or grown it.
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360)));
_o = (com.bellador.model._myorder)(mostCurrent._myorder.Get(_position));
// Child 0 of the holder is the panel added in _rvorders_oncreateviewholder.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_pnlcomment = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
_btnaddcomment = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlcomment.GetView((int) (1)).getObject()));
_pnlpay = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (1)).getObject()));
_btnpay = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlpay.GetView((int) (1)).getObject()));
_lblstate = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (2)).getObject()));
_lbldate = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (3)).getObject()));
_lblshop = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (4)).getObject()));
_lblcode = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (5)).getObject()));
_lbltotal = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (6)).getObject()));
_lbltotaltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (7)).getObject()));
// Child 8 of the card panel is not read here.
_lblgotoshop = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (9)).getObject()));
_pnlgram = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (10)).getObject()));
_pnlseparator = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (11)).getObject()));
_lblcodetitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (12)).getObject()));
_lblstatetitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (13)).getObject()));
_btngram = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlgram.GetView((int) (1)).getObject()));
// The shop label carries only the numeric ShopID. The action buttons carry the whole order for
// their click handlers.
_lblgotoshop.setTag((Object)(_o.ShopID));
_btnaddcomment.setTag((Object)(_o));
_btnpay.setTag((Object)(_o));
_btngram.setTag((Object)(_o));
// Both panels are hidden first and then set from the rules below.
_pnlpay.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcomment.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Payment shows only for a Vaziat of 0 less than 10 minutes old. An age of 7 shows it; an age of
// 10 hides it.
_pnlpay.setVisible(_o.Vaziat==0 && mostCurrent._code._getorderminute(mostCurrent.activityBA,_o.Date,_o.Clock)<10);
// Comments show for a Vaziat of 5 with Comment not equal to 2, up to 14400 minutes (10 days) after
// the order. Age 14400 still qualifies; 14401 does not.
_pnlcomment.setVisible(_o.Vaziat==5 && _o.Comment!=2 && mostCurrent._code._getorderminute(mostCurrent.activityBA,_o.Date,_o.Clock)<=14400);
// The post panel needs a Vaziat of 5, an age of at most 180 minutes (3 hours) and a true Gram
// flag.
_pnlgram.setVisible(_o.Vaziat==5 && mostCurrent._code._getorderminute(mostCurrent.activityBA,_o.Date,_o.Clock)<=180 && _o.Gram);
// Move the info rows up when no action panel is shown
if (!_pnlpay.getVisible() && !_pnlgram.getVisible() && !_pnlcomment.getVisible()) { 
// With no action panel visible, the separator sits 15dip above the payment panel's top, taking
// over the empty action area.
_pnlseparator.setTop((int) (_pnlpay.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
 }else {
// Both branches measure from _pnlpay, even when only the comment or post panel is visible.
_pnlseparator.setTop((int) (_pnlpay.getTop()+_pnlpay.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
 };
// Each row is placed under the one above. For example, a separator at 200 px with a height of 2
// puts the code at 202. With 40 px rows, the total and its title go to 242 and the state to 282.
_lblcode.setTop((int) (_pnlseparator.getTop()+_pnlseparator.getHeight()));
_lbltotal.setTop((int) (_lblcode.getTop()+_lblcode.getHeight()));
_lbltotaltitle.setTop((int) (_lblcode.getTop()+_lblcode.getHeight()));
_lblstate.setTop((int) (_lbltotaltitle.getTop()+_lbltotaltitle.getHeight()));
// Continuing the example, a 40 px state label gives a card height of 282 + 40 + 20 = 342 px at
// density 1.
_p.setHeight((int) (_lblstate.getTop()+_lblstate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lblcodetitle.setTop(_lblcode.getTop());
_lblstatetitle.setTop(_lblstate.getTop());
// The holder is resized to fit the card plus 10dip, replacing the 360dip set at the top.
_holder.setHeight((int) (_p.getHeight()+_p.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lblstate.setText(BA.ObjectToCharSequence(_o.State));
_lbldate.setText(BA.ObjectToCharSequence(mostCurrent._code._getpersiandate(mostCurrent.activityBA,_o.Date)+" ساعت "+_o.Clock));
_lblshop.setText(BA.ObjectToCharSequence(_o.Shop));
_lblcode.setText(BA.ObjectToCharSequence(_o.Code));
// The order's ST value is used directly as the state text color.
_lblstate.setTextColor(_o.ST);
// The shown total is Pardakht plus Peyk, followed by a fixed suffix. For example, 120000 plus
// 15000 gives 135000 before formatting.
_lbltotal.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Pardakht+_o.Peyk))+" تومان"));
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (-1579033));
_p.setBackground(_c.getObject());
// The holder's tag is what _rvorders_onitemclick reads when the card is tapped.
_holder.setTag((Object)(_o));
// The slide runs on every bind, including when a recycled holder is bound again.
mostCurrent._code._slidefromright(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))));
return "";
}
/**
 * Creates an empty holder that is full screen width and 360dip tall, with one inner panel inset
 * 20dip on each side that loads pnlMyOrder. For example, at 1080 px and density 3, the inner panel
 * starts at 60 and is 960 wide. Binding relies on this panel being child 0.
 */
public static String  _rvorders_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_holder.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_holder.getHeight());
_p.LoadLayout("pnlMyOrder",mostCurrent.activityBA);
return "";
}
/**
 * Fills the overlay's summary labels from the tapped order and shows the loading overlay. It
 * records the order code and ShopID for reordering, then requests the order's items with
 * GetDetails. It also reports the click and logs the order's age in minutes.
 */
public static String  _rvorders_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
com.bellador.model._myorder _o = null;
_o = (com.bellador.model._myorder)(_holder.getTag());
mostCurrent._lblviewfaktor.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Mablagh))+" تومان"));
mostCurrent._lblviewshenase.setText(BA.ObjectToCharSequence(_o.Shenase));
mostCurrent._lblviewcopon.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Copon))+" تومان"));
mostCurrent._lblviewpeyk.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Peyk))+" تومان"));
mostCurrent._lblviewtakhfif.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Takhfif))+" تومان"));
// Uses the same Pardakht plus Peyk sum as the card total, so both screens show the same figure.
mostCurrent._lblviewallprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_o.Pardakht+_o.Peyk))+" تومان"));
_loading();
mostCurrent._orderid = _o.Code;
// _shopid keeps the ShopID as text; _btnreorder_click parses it back to an int.
mostCurrent._shopid = BA.NumberToString(_o.ShopID);
mostCurrent._net._poststring(mostCurrent.activityBA,actmyorders.getObject(),"GetDetails","Order","GetSabadItems","code="+_o.Code);
mostCurrent._code._sendreport(mostCurrent.activityBA,"ClickedMyOrderDetails",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
anywheresoftware.b4a.keywords.Common.LogImpl("748758797",BA.NumberToString(mostCurrent._code._getorderminute(mostCurrent.activityBA,_o.Date,_o.Clock)),0);
return "";
}
/**
 * Resets the status bar to white, undoing the dark color that _getdetails_response sets, and hides
 * the overlay.
 */
public static String  _unloading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnnoorderclick_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
 * result on the back key finishes the activity, and any other false result returns false so the
 * caller falls back to the default handling.
 */
private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
/**
 * Raises the item's lowercase event name with _click appended, using the item title as sender.
 * Every click is reported as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the lowercase sub names used for
			// event lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 // One fixed item id raises activity_actionbarhomeclick and is consumed. Any other id goes
		 // to the default handling.
		 if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
            // The hook runs on every prepare, and the method always returns true so the menu stays
            // displayable.
            processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
            return true;
            
        }
        protected void onStart() {
            super.onStart();
            processBA.runHook("onstart", this, null);
        }
        protected void onStop() {
            super.onStop();
            processBA.runHook("onstop", this, null);
        }
        public void onWindowFocusChanged(boolean hasFocus) {
       	 super.onWindowFocusChanged(hasFocus);
       	 // Forwarded only when the handler exists, which avoids raising an event nobody handles.
       	 if (processBA.subExists("activity_windowfocuschanged"))
       		 processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Posted from onResume. The weak reference does not keep a replaced instance alive, and
    	 * the run is skipped unless that same instance is still current. It then clears the paused
    	 * flag and raises activity_resume.
    	 */
    	private class ResumeMessage implements Runnable {
    		private final WeakReference<Activity> activity;
    		public ResumeMessage(Activity activity) {
    			this.activity = new WeakReference<Activity>(activity);
    		}
			public void run() {
				if (mostCurrent == null || mostCurrent != this.activity.get())
					return;
				processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (actmyorders) Resume **");
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
			}
    	}
    	@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
		 if (onKeySubExist == null)
			 onKeySubExist = processBA.subExists("activity_keypress");
		 if (onKeySubExist) {
			 if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			 }
			 else {
				 if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			 }
		 }
		return super.onKeyDown(keyCode, event);
	}
    	@Override
    	public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
    		if (onKeyUpSubExist == null)
    			onKeyUpSubExist = processBA.subExists("activity_keyup");
    		if (onKeyUpSubExist) {
    			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    			if (res == null || res == true)
    				return true;
    		}
    		return super.onKeyUp(keyCode, event);
    	}
    	@Override
		public void onNewIntent(Intent intent) {
    		super.onNewIntent(intent);
			// Replacing the stored intent makes later getIntent calls return the new one.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
    	@Override 
    	public void onPause() {
            super.onPause();
            if (_activity == null)
                return;
            if (this != mostCurrent)
				return;
            Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (actmyorders) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (actmyorders) Pause event (activity is not paused). **");
            // Always true at this point, since this instance was just checked to be mostCurrent.
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // A paused, unfinished instance is remembered so the next onCreate can finish it.
            if (!activityBA.activity.isFinishing())
	            previousOne = new WeakReference<Activity>(this);
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
            
            
    	}
    	@Override
		public void onDestroy() {
            super.onDestroy();
			// Cleared whichever instance it referred to, so a destroyed activity is never finished
			// again by onCreate.
			previousOne = null;
            processBA.runHook("ondestroy", this, null);
		}
    	@Override 
    	public void onResume() {
            super.onResume();
            // Becomes current again before the resume message is posted, so ResumeMessage's
            // identity check passes for this instance.
            mostCurrent = this;
                Msgbox.isDismissing = false;
            if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            	// Resume is posted rather than raised directly, so activity_resume runs after the
            	// system's onResume has returned.
            	ResumeMessage rm = new ResumeMessage(mostCurrent);
            	BA.handler.post(rm);
            }
            processBA.runHook("onresume", this, null);
            
    	}
        @Override
		 protected void onActivityResult(int requestCode, int resultCode,
			 android.content.Intent data) {
            // The result goes to processBA first. The hook then receives only the request and
            // result codes, not the data.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
            
            
        }
        /**
         * Raising globals runs _globals, which replaces every view and helper wrapper for this
         * instance.
         */
        private static void initializeGlobals() {
            processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        }
    /**
     * Each permission is raised as its own activity_permissionresult event, paired with whether
     * its grant result equals PERMISSION_GRANTED (0).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
            
    }
    /**
     * Calls main's initializeProcessGlobals through reflection, using the package name. Any
     * failure is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

            /**
             * Returns the class object that _poststring and CallSubDelayed receive as the target
             * for their callbacks.
             */
            public static Class<?> getObject() {
              return actmyorders.class;
            }
	/**
	 * Polls every 5 ms until the current layout has a non-zero width, then calls afterFirstLayout
	 * once. It stops without acting when the flag is already set or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params as fixed pixels before
			// activity_create loads views into the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
