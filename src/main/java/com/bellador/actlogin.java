/*
 * Drives a phone-number login screen. The user enters a mobile number and confirms it in a bottom
 * sheet, the server is asked to send an SMS code, and the code is posted back for checking; it can
 * be typed or read from the incoming SMS. Android lifecycle callbacks are passed into the B4A
 * runtime through processBA, which raises named events such as activity_create, activity_resume
 * and activity_keypress that land on the static underscore methods. Those methods share state
 * through the static mostCurrent instance, the timer _ti and the counters _intresend and
 * _codecounter. Posts go out through net._poststring with the tags UserCheck and
 * UserLoginInformation, which match the handlers _usercheck_response and
 * _userlogininformation_response.
 */
package com.bellador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.donmanfred.SMSVerificationwrapper;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.bottomsheet.dialog.bottomsheetdialog;

public class actlogin extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume, cleared in onPause
	 * unless dontPause is set, and read by the static event handlers.
	 */
	public static actlogin mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero layout width, so
	 * afterFirstLayout is reached once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Process-wide runtime object. It is created in onCreate only when null and kept across
	 * instances, and events are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object bound to layout. It stays null until afterFirstLayout, and
     * onResume relies on that to tell a fresh creation apart.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * and _finishactivity reads a field of this name on other activity classes through reflection.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Reset to false in _process_globals. When it is true, a successful login finishes the MM
     * instance and starts mm through startend2, skipping the city check.
     */
    public static boolean _forpayed = false;
public Common __c = null;
/**
 * Number of the current code attempt, from 1 to 3. It is set back to 1 in _globals and after a
 * third wrong code.
 */
public static int _codecounter = 0;
/**
 * Seconds left on the resend countdown. It starts at 59 and is shown as "00:" followed by the
 * number.
 */
public static int _intresend = 0;
/**
 * Process-wide timer created in _process_globals. The SMS wait initializes it with the event
 * prefix TI, so its ticks reach _ti_tick.
 */
public static Timer _ti = null;
public SMSVerificationwrapper _verify = null;
public bottomsheetdialog _dialog = null;
public LabelWrapper _btnlogin = null;
public EditTextWrapper _txtusername = null;
public PanelWrapper _pnlcode = null;
public EditTextWrapper _txtcode = null;
public LabelWrapper _lblrepeat = null;
public LabelWrapper _lblresend = null;
public LabelWrapper _btncodesend = null;
public PanelWrapper _pnlentercode = null;
public PanelWrapper _pnllogin = null;
public PanelWrapper _pnltopcode = null;
public PanelWrapper _pnltopnumber = null;
public PanelWrapper _pnlloading = null;
public DotProgressBarWrapper _dotprogressbar = null;
public bottomsheetdialog _navigation = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblpm = null;
public LabelWrapper _lblagreement = null;
public CSBuilder _agreement = null;
public LabelWrapper _lblagreementtext = null;
public WebViewWrapper _wvagreement = null;
public dateutils _dateutils = null;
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
 * Polls every 5 ms until the root layout has a width, then pins the measured size into the layout
 * params and runs afterFirstLayout.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
		// A width of zero means Android has not laid out the view yet, so the check is posted
		// again instead of loading layouts into a parent with no size.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Writing the measured height and width into the params keeps the root at that size for
		// the layouts loaded into it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and the static handlers see this instance.
		mostCurrent = this;
        // The first creation in the process builds processBA and loads its table of subs. A later
        // creation instead finishes a lingering previous instance, so that two copies are not
        // alive at once.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "com.bellador", "com.bellador.actlogin");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actlogin).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // requestFeature has to come before setContentView, which is why it runs here.
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Cleared so that nothing reaches an older activity BA before afterFirstLayout sets the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and when the helper returns true the layout wait is
        // posted directly from here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds activityBA, raises globals and then activity_create with isFirst, and finally
	 * unpauses and raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; in that case
        // nothing is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actlogin");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance loads.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create event carries the runtime objects, and the activity wrapper is
        // rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actlogin", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Calls main's initializeProcessGlobals through reflection before the globals and create
        // events of this activity run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actlogin) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start or finish activities, so resume is skipped if this instance is
		// no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 onward, so it is called through reflection and
        // only on those versions.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items before the menu exists; onCreateOptionsMenu later turns them into real
	 * items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection keeps this call from failing where ActionBar is missing.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 asks Android to show the item in the action bar if there is
				        // room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and the listener adds "_click"; for
			// example, eventName "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home item is turned into an event here. Other items already carry their
    // own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	public static Class<?> getObject() {
		return actlogin.class;
	}
    /**
     * Each of these is null until the first matching key event, and after that caches whether the
     * handler sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key handler is posted to run after this callback
			// returns, and the key is reported as consumed at once.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
                // Other keys run the handler right away, so its result decides whether the key is
                // consumed.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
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
			// A null result, as from a handler that returns nothing, counts as consumed, the same
			// as true.
			if (res == null || res == true) {
                return true;
            }
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause that comes before the first layout
        // is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed when the activity leaves the front.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actlogin) Pause event (activity is not paused). **");
        // isFinishing tells the pause handler whether the activity is closing rather than just
        // going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so that the next onCreate or
        // _finishactivity can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume returns and is
        	// dropped if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actlogin current = mostCurrent;
			// The posted message does nothing when this activity is no longer the current one.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actlogin) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime gets the result first so that pending callbacks receive the data; the hook
		// only sees the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission raises its own activity_permissionresult event. A grant value of 0 is
    // PERMISSION_GRANTED and is passed as true; any other value is passed as false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}
public static void initializeProcessGlobals() {
		try {
		    // Any failure in the reflective call becomes an unchecked exception, which stops the
		    // activity's creation.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Sends the user to main when main's report object is not initialized. Otherwise it loads
 * actLoging, limits the number to 11 characters and the code to 4, slides the login views in,
 * builds the agreement text and opens the agreement sheet. The third wrong code calls it again to
 * restart the login.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
if (!mostCurrent._main._report.IsInitialized()) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
 };
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
// Removing all views first lets a repeated call start from an empty activity instead of stacking a
// second layout.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actLoging",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._code._setletterspacing(mostCurrent.activityBA,mostCurrent._txtcode,BA.NumberToString(1.5));
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtusername,(int) (11));
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtcode,(int) (4));
// A null background removes the default EditText background from both fields.
mostCurrent._txtusername.setBackground((Drawable)(Common.Null));
mostCurrent._txtcode.setBackground((Drawable)(Common.Null));
// slide every view of the login panel in from the right
final BA.IterableList views = mostCurrent._pnllogin.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int i = 0 ;i < viewCount ;i++){
ConcreteViewWrapper _pnl = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(views.Get(i))));
mostCurrent._code._slidefromright(mostCurrent.activityBA,_pnl);
 }
;
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-14558595));
mostCurrent._agreement.Initialize();
// The styles pushed by Clickable, Bold and Underline cover only the middle phrase, and Pop and
// PopAll close them before the last part is appended. Clicking that phrase raises
// btnAgreement_Click with a null tag.
mostCurrent._agreement.Append(BA.ObjectToCharSequence("با ورود به اپلیکیشن شما ")).Clickable(processBA,"btnAgreement",(Object)(Common.Null)).Bold().Underline().Append(BA.ObjectToCharSequence("قوانین استفاده ")).Pop().PopAll();
mostCurrent._agreement.Append(BA.ObjectToCharSequence("از آن را می\u200cپذیرید"));
// Click events on the label's spans work only after EnableClickEvents has been called on its
// TextView.
mostCurrent._agreement.EnableClickEvents((android.widget.TextView)(mostCurrent._lblagreement.getObject()));
mostCurrent._lblagreement.setText(BA.ObjectToCharSequence(mostCurrent._agreement.getObject()));
mostCurrent._code._sendreport(mostCurrent.activityBA,"ClickLoginMode",Common.createMap(new Object[] {(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// The agreement sheet is opened on every create, without waiting for a click.
_btnagreement_click(Common.Null);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed
return _keycode==Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_resume() throws Exception{
// The same guard as in create: without main's report object, the user is sent back to main.
if (!mostCurrent._main._report.IsInitialized()) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnaccept_click() throws Exception{
mostCurrent._dialog._dismiss();
return "";
}
public static String  _btnagreement_click(Object _sender) throws Exception{
// Opens a sheet 460 dip tall and loads the dlgAgreements layout into it. The sheet's WebView then
// shows the URL stored under the key Agreement.
mostCurrent._dialog._initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (460)),false,false).LoadLayout("dlgAgreements",mostCurrent.activityBA);
mostCurrent._wvagreement.LoadUrl(mostCurrent._code._get(mostCurrent.activityBA,"Agreement"));
return "";
}
public static String  _btncodesend_click() throws Exception{
// An empty code shows a hint toast and refocuses the field. Any other text is posted with the
// trimmed number and code plus the app's version code and SDK level.
if ((mostCurrent._txtcode.getText()).equals("") == false) { 
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
Phone _pm = new Phone();
int _ver = Common.Application.getVersionCode();
int _sdk = _pm.getSdkVersion();
// For code 1234, version code 12 and SDK 30, the form string ends with SMS=1234&ver=12&sdk=30.
mostCurrent._net._poststring(mostCurrent.activityBA,actlogin.getObject(),"UserCheck","Login","UserCheckLoginCodeWithNumber","Number="+mostCurrent._txtusername.getText().trim()+"&SMS="+mostCurrent._txtcode.getText().trim()+"&ver="+BA.NumberToString(_ver)+"&sdk="+BA.NumberToString(_sdk));
// The loading panel stays visible until _usercheck_response calls _unloading.
_loading();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"کد 4 رقمی پیامک شده است",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcode.RequestFocus();
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
// code._checkmobile decides whether the number is valid. A valid number opens the confirmation
// sheet instead of posting right away.
if (mostCurrent._code._checkmobile(mostCurrent.activityBA,mostCurrent._txtusername.getText().trim())) { 
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
_showalert();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"شماره موبایل به درستی وارد شود",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtusername.RequestFocus();
 };
return "";
}
public static String  _btnno_click() throws Exception{
// A failure to dismiss is only stored and logged, so _btnyes_click goes on even if the sheet could
// not close.
try {
mostCurrent._navigation._dismiss();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("742467332",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnreject_click() throws Exception{
// Declining the agreement ends the whole application.
Common.ExitApplication();
return "";
}
public static String  _btnyes_click() throws Exception{
// Closes the confirmation sheet, asks the server to send a code for the trimmed number, reports
// the step and shows the code panel. The SMS wait itself starts in the reply handler.
_btnno_click();
mostCurrent._net._poststring(mostCurrent.activityBA,actlogin.getObject(),"UserLoginInformation","Login","newUserLoginInformation","Number="+mostCurrent._txtusername.getText().trim());
mostCurrent._code._sendreport(mostCurrent.activityBA,"Login2Digche",Common.createMap(new Object[] {(Object)("Number"),(Object)(mostCurrent._txtusername.getText().trim()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
mostCurrent._pnlcode.setVisible(true);
mostCurrent._pnlcode.BringToFront();
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-37066));
return "";
}
public static String  _finishactivity(String _activityname) throws Exception{
try {
// finishes the previous instance of the named activity, if there is one
JavaObject _jo = new JavaObject();
// The class name is the app package name plus the lowercased activity name; for example, "MM"
// gives the package name followed by ".mm". Any failure is stored as the last exception and
// otherwise ignored.
_jo.InitializeStatic(Common.Application.getPackageName()+"."+_activityname.toLowerCase());
JavaObject _prevref = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("previousOne")));
// A null field means no instance of that activity paused without finishing, so there is nothing to
// close.
if (_prevref== null) { 
if (true) return "";};
JavaObject _prev = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _prevref.RunMethod("get",(Object[])(Common.Null))));
if (_prev!= null) { 
_prev.RunMethod("finish",(Object[])(Common.Null));
Common.LogImpl("742860553",_activityname+" Finished!",Common.Colors.Red);
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
return "";
}
/**
 * Creates fresh wrappers for this instance's views and resets _intresend to 59 and _codecounter to
 * 1.
 */
public static String  _globals() throws Exception{
mostCurrent._btnlogin = new LabelWrapper();
mostCurrent._dialog = new bottomsheetdialog();
mostCurrent._txtusername = new EditTextWrapper();
mostCurrent._pnlcode = new PanelWrapper();
mostCurrent._pnlentercode = new PanelWrapper();
mostCurrent._txtcode = new EditTextWrapper();
_intresend = (int) (59);
_codecounter = (int) (1);
mostCurrent._lblrepeat = new LabelWrapper();
mostCurrent._lblresend = new LabelWrapper();
mostCurrent._btncodesend = new LabelWrapper();
mostCurrent._pnllogin = new PanelWrapper();
mostCurrent._pnltopcode = new PanelWrapper();
mostCurrent._pnltopnumber = new PanelWrapper();
mostCurrent._pnlloading = new PanelWrapper();
mostCurrent._dotprogressbar = new DotProgressBarWrapper();
mostCurrent._verify = new SMSVerificationwrapper();
mostCurrent._navigation = new bottomsheetdialog();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._lblpm = new LabelWrapper();
mostCurrent._lblagreement = new LabelWrapper();
mostCurrent._agreement = new CSBuilder();
mostCurrent._lblagreementtext = new LabelWrapper();
mostCurrent._wvagreement = new WebViewWrapper();
return "";
}
public static String  _lblchangenumber_click() throws Exception{
// Returns to the number step by hiding the code panel and stopping the timer. The interval is set
// to 20 s, so the next start reads as a first tick in _ti_tick.
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-14558595));
mostCurrent._pnlcode.setVisible(false);
_ti.setEnabled(false);
_ti.setInterval((long) (20000));
return "";
}
public static String  _lblresend_click() throws Exception{
// Resets the countdown to 59, stops the timer and goes back to the number step, so a new code
// needs another confirmation of the number.
_intresend = (int) (59);
_ti.setInterval((long) (20000));
_ti.setEnabled(false);
mostCurrent._lblrepeat.setVisible(false);
mostCurrent._lblresend.setVisible(false);
mostCurrent._pnlcode.setVisible(false);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-14558595));
return "";
}
public static String  _loading() throws Exception{
// The navigation bar turns white while the loading panel covers the screen.
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,Common.Colors.White);
mostCurrent._pnlloading.setVisible(true);
return "";
}
public static String  _pnlcode_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_ti = new Timer();
_forpayed = false;
return "";
}
public static String  _showalert() throws Exception{
// Opens a bottom sheet 300 dip high with the actdialog layout, then fills its title and its
// message, which includes the number as typed.
mostCurrent._navigation._initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (300)),false,true).LoadLayout("actdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("تائید شماره موبایل"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("شما شماره موبایل "+mostCurrent._txtusername.getText()+" را وارد کرده\u200cاید، آیا با اطمینان این شماره را تائید می\u200cکنید؟"));
return "";
}
public static String  _ti_tick() throws Exception{
// the first tick switches the timer to a one second countdown for resending
if (_ti.getInterval()!=1000) {
_ti.setInterval((long) (1000));
mostCurrent._lblresend.setVisible(false);
mostCurrent._lblrepeat.setVisible(false);
 }else {
if (_intresend!=0) {
_intresend = (int) (_intresend-1);
mostCurrent._lblresend.setText(BA.ObjectToCharSequence("00:"+BA.NumberToString(_intresend)));
mostCurrent._lblresend.setVisible(true);
mostCurrent._lblrepeat.setVisible(true);
 }else {
mostCurrent._lblresend.setText(BA.ObjectToCharSequence("ارسال"));
_intresend = (int) (59);
// An interval of 5000 is not 1000, so a later restart begins again with the branch that hides the
// labels.
_ti.setInterval((long) (5000));
_ti.setEnabled(false);
 };
 };
return "";
}
public static String  _txtcode_enterpressed() throws Exception{
_btncodesend_click();
return "";
}
public static String  _txtcode_textchanged(String _oldtext,String _newtext) throws Exception{
// The code is sent when the text has exactly four characters. With a maximum length of 4, that
// happens when the last digit is typed or when the SMS text is set.
if (mostCurrent._txtcode.getText().length()==4) { 
_txtcode_enterpressed();
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
 };
return "";
}
public static String  _txtusername_enterpressed() throws Exception{
_btnlogin_click();
return "";
}
public static String  _unloading() throws Exception{
mostCurrent._pnlloading.setVisible(false);
return "";
}
/**
 * A reply that passes net._done stores the number and user id. A user without an alias goes to the
 * profile screen. Otherwise alias and family are stored, State is set to Done, and the user goes
 * to city selection or mm. Any other non-empty reply counts as a wrong code. The loading panel is
 * hidden at the end of every path except the city branch, which returns early.
 */
public static String  _usercheck_response(boolean _success,String _responsestring) throws Exception{
if (_success) { 
if ((_responsestring).equals("") == false) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_responsestring.trim())) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"GetAndVerifyCode",Common.createMap(new Object[] {(Object)("Number"),(Object)(mostCurrent._txtusername.getText().trim()),(Object)("Code"),(Object)(mostCurrent._txtcode.getText().trim()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._set(mostCurrent.activityBA,"Username",mostCurrent._txtusername.getText().trim());
// The reply is parsed again for each field that is read, and ID is stored as text.
mostCurrent._code._set(mostCurrent.activityBA,"userID",BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_responsestring.trim()).Get("ID")));
mostCurrent._code._userid = mostCurrent._code._get(mostCurrent.activityBA,"userID");
mostCurrent._code._username = mostCurrent._code._get(mostCurrent.activityBA,"Username");
// a user without an alias still has to fill in the profile
if ((mostCurrent._net._json2root(mostCurrent.activityBA,_responsestring.trim()).Get("Alias")).equals((Object)(""))) { 
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._actuserprofile.getObject()),actlogin.getObject());
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"Alias",BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_responsestring.trim()).Get("Alias")));
mostCurrent._code._set(mostCurrent.activityBA,"Family",BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_responsestring.trim()).Get("Family")));
mostCurrent._code._useralias = mostCurrent._code._get(mostCurrent.activityBA,"Alias");
mostCurrent._code._userfamily = mostCurrent._code._get(mostCurrent.activityBA,"Family");
mostCurrent._code._set(mostCurrent.activityBA,"State","Done");
if (_forpayed==false) { 
// An empty saved UserCity sends the user to actsetcity first.
if ((mostCurrent._code._get(mostCurrent.activityBA,"UserCity")).equals("")) { 
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._actsetcity.getObject()),actlogin.getObject());
return "";
 }else {
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._mm.getObject()),actlogin.getObject());
 };
 }else {
mostCurrent._code._guest = false;
// Finishes any paused MM instance before starting mm again through startend2.
_finishactivity("MM");
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._mm.getObject()),actlogin.getObject());
 };
 };
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"State","");
mostCurrent._code._toast(mostCurrent.activityBA,"کد صحیح نیست",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcode.setText(BA.ObjectToCharSequence(""));
// after the third wrong code the login starts over
if (_codecounter==3) { 
mostCurrent._code._toast(mostCurrent.activityBA,"از دفعات مجاز بیشتر تلاش کردید",(Object)(mostCurrent._activity.getObject()));
// The counter, the countdown and the timer are reset before activity_create runs again. Traced:
// the first two wrong replies raise the counter from 1 to 2 and then to 3, and the third wrong
// reply finds 3 and restarts.
_codecounter = (int) (1);
_intresend = (int) (59);
_ti.setInterval((long) (5000));
_ti.setEnabled(false);
_activity_create(true);
 }else {
_codecounter = (int) (_codecounter+1);
 };
 };
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
 };
_unloading();
return "";
}
public static void  _userlogininformation_response(boolean _success,String _responsestring) throws Exception{
// The resumable sub runs until its first Sleep and then returns. The runtime resumes it after each
// 500 ms pause.
ResumableSub_UserLoginInformation_Response rsub = new ResumableSub_UserLoginInformation_Response(null,_success,_responsestring);
rsub.resume(processBA, null);
}
/**
 * A state machine where each case is one step. State 7 loops through 9 and 19 with 500 ms sleeps
 * while getSMSMessage returns "---", and state 10 then takes the code from the message. A failed
 * request goes to state 17 for a toast, and state -1 ends the sub.
 */
public static class ResumableSub_UserLoginInformation_Response extends BA.ResumableSub {
public ResumableSub_UserLoginInformation_Response(com.bellador.actlogin parent,boolean _success,String _responsestring) {
this.parent = parent;
this._success = _success;
this._responsestring = _responsestring;
}
com.bellador.actlogin parent;
boolean _success;
String _responsestring;
String _smsorg = "";
Regex.MatcherWrapper _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Moves from state to state until a step returns for a Sleep or state -1 is reached.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_unloading();
if (true) break;

case 1:
//if
this.state = 18;
// State 18 is the common end and is set first, and each branch then overrides it.
if (_success) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 15;
// A reply that fails net._done leaves state 15, which ends the sub without starting the timer or
// the SMS wait.
if (parent.mostCurrent._net._done(parent.mostCurrent.activityBA,_responsestring.trim())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._code._setnavigationcolor(parent.mostCurrent.activityBA,(int) (-37066));
// The timer first fires after 10 s, which starts the resend countdown in _ti_tick while the SMS is
// awaited.
parent._ti.Initialize(processBA,"TI",(long) (10000));
parent._ti.setEnabled(true);
// Set up with the event prefix SMSVerification. The wait below polls for the message instead of
// handling an event.
parent.mostCurrent._verify.Initialize(processBA,"SMSVerification");
if (true) break;

case 7:
//do while: waits until the verification SMS has arrived
this.state = 10;
// The while body runs at most once per pass: it either sets state 9 and breaks out to sleep, or
// the loop falls through to state 10.
while (parent.mostCurrent._verify.getSMSMessage(processBA).equals("---")) {
this.state = 9;
if (true) break;
}
if (true) break;

case 9:
this.state = 7;
// Sleep hands control back to the runtime. Resuming lands in state 19, which returns to state 7 to
// poll again.
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (500));
this.state = 19;
return;
case 19:
this.state = 7;
;
 if (true) break;

case 10:
this.state = 11;
_smsorg = parent.mostCurrent._verify.getSMSMessage(processBA);
// The fixed marker text is removed and at most 30 characters are kept before the search for
// digits. For example, a 50-character message keeps its first 30, while a 12-character message
// stays whole.
_smsorg = _smsorg.replace("EWkcsoohMqa","");
_smsorg = _smsorg.substring((int) (0),Math.min(30, _smsorg.length()));
_m = new Regex.MatcherWrapper();
_m = Regex.Matcher("\\d+",_smsorg);
if (true) break;

case 11:
//if
this.state = 14;
// If the text has no run of digits, the field is left unchanged and the step ends.
if (_m.Find()) {
this.state = 13;
}
if (true) break;

case 13:
this.state = 14;
// Only the first run of digits is used, kept as text so that leading zeros stay.
Common.LogImpl("742532879",_m.getMatch(),0);
parent.mostCurrent._txtcode.setText(BA.ObjectToCharSequence(_m.getMatch()));
// A 4-digit code is already sent by txtcode_TextChanged; only a shorter one is sent from here.
if (parent.mostCurrent._txtcode.getText().length()<4) _btncodesend_click();
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"اتصال به اینترنت برقرار نیست",(Object)(parent.mostCurrent._activity.getObject()));
 // Shown when the request for an SMS code did not succeed.
 if (true) break;

case 18:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Runs the key handler either after a post, for back on API 18 and later, or directly. A result of
 * null or true consumes the key.
 */
private class HandleKeyDelayed implements Runnable {
int kc;
public void run() {
runDirectly(kc);
}
public boolean runDirectly(int kc) {
Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
if (res == null || res == true) {
    return true;
}
else if (kc == KeyEvent.KEYCODE_BACK) {
    // When the handler returns false for back, this activity closes itself.
    finish();
    return true;
}
return false;
}
}

/**
 * Routes a menu click to the item's event and passes the item's title as the sender.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
        // Returning true tells Android the click has been handled.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
}
