/*
 * Runs one Android screen that lists the user's saved addresses, lets them pick a new point on an
 * embedded map, and sends the completed form to a server or deletes an entry. onCreate builds a
 * shared process BA and polls with WaitForLayout until the root layout has a width.
 * afterFirstLayout then builds the per-instance BA, runs _globals and raises activity_create,
 * which reaches _activity_create. The static handlers below reach widgets through mostCurrent, and
 * several static flags (_selectaddress, _frommm, _first, _inttry) carry state between calls and
 * instances. Registering a new address runs as a resumable state machine that posts the form and
 * waits for savenewaddressunit_response.
 */
package com.bellador;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class actmyaddress extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. ResumeMessage, WaitForLayout and afterFirstLayout compare
	 * against it so that work queued for an older instance is skipped.
	 */
	public static actmyaddress mostCurrent;
	/**
	 * Set false in every onCreate and true by WaitForLayout once the layout has been measured, so
	 * afterFirstLayout runs at most once per poll chain.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in the process. It is passed as the firstTime argument
	 * of activity_create and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances. Every event and
	 * hook in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built in afterFirstLayout. It stays null until then, and onResume uses that
	 * to avoid raising a second resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem. While it is null, onCreateOptionsMenu returns false and
     * shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests a window without a title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing. The next onCreate
     * finishes that instance if it differs from itself, so two copies do not stay alive. onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress sub lookup, null until the first key press.
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return actmyaddress.class;
	}
	/**
	 * Passes the result to processBA first, then gives hooks only the request and result codes;
	 * the Intent is not passed to the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Posted by onResume to raise activity_resume later on the handler. It holds the activity
     * weakly so a queued message does not keep a finished activity in memory, and it does nothing
     * once that activity is no longer mostCurrent. The check is repeated just before the event is
     * raised.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmyaddress) Resume **");
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any other step so that handlers run during creation see this instance.
		mostCurrent = this;
        
		// The first instance in a process builds processBA, loads this class's subs into it and
		// sets the device scale from the display density. Later instances reuse processBA and
		// instead finish the instance held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actmyaddress");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmyaddress).");
                p.finish();
            }
		}
        // The BA counts as paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The Android framework requires requestFeature before setContentView, so this has to come
		// before the layout is installed.
		if (!includeTitle) {
        	getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the shared link to the previous instance's BA; afterFirstLayout publishes the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first WaitForLayout poll is posted, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout width is still 0. Once the layout has a
	 * size, it pins the layout params to the measured pixel size, sets afterFirstLayout and calls
	 * afterFirstLayout on the current instance. It stops early if that has already happened or if
	 * no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and publishes it weakly, restarts the shared view id counter at 0,
	 * wraps the activity and handles shell mode. It then runs process globals and instance globals
	 * in that order, so the widget wrappers exist before activity_create raises _activity_create.
	 * Resume is raised directly afterwards unless another instance became mostCurrent during
	 * create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actmyaddress");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actmyaddress", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Calls initializeProcessGlobals on the package's main class through reflection. A failure
        // there propagates as a RuntimeException and stops creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmyaddress) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_create can start other screens, so the current instance is checked again before
		// it is marked resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmyaddress) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above so the menu is
        // rebuilt from menuItems; exceptions are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are kept in insertion order and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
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
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                if (bmi.addToBar) {
				try {
					// Invoked through reflection, passing 1, only when the item asked to be placed
					// on the bar.
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
                }
            }
            // The event name is lower-cased with BA.cul, so a click raises "<name>_click" in lower
            // case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This one item id raises activity_actionbarhomeclick and consumes the click; every other
        // id goes to the framework.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Hooks may change the menu before it is shown; the method returns true whatever the hook
    // returns.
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
       // The focus event is raised only when the sub exists, with hasFocus as its single argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item's title as the sender, and
	 * reports every click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {    
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly treats a null or true result from activity_keypress as handled. A false result
	 * finishes the activity only for Back. Because _activity_keypress below returns true for Back
	 * after calling _btnback_click, Back does not reach finish() from here.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
		 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            // Follows the same order as onKeyDown (hook, cached sub check, then framework) without
            // deferring any key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new Intent means later getIntent calls return it instead of the launching
		// one.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmyaddress) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmyaddress) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne no matter which instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event goes through the handler queue instead of being raised here, so it
        	// runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and rebuilds this instance's wrapper
		// fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission. Granted is true when the grant code
		// is 0, which is PackageManager.PERMISSION_GRANTED. The two arrays are read at the same
		// index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
            
	}
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * The fields below are wrappers that _globals recreates and that LoadLayout binds to views. The
 * static strings and flags keep their values between instances of this activity.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _fusedlocationprovider1 = null;
public anywheresoftware.b4a.gps.GPS _gps = null;
public anywheresoftware.b4j.object.JavaObject _jo = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Becomes true at the end of _activity_create, so the map opens automatically only on the first
 * create after _process_globals resets it.
 */
public static boolean _first = false;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmaps = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsetmap = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdaddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtaddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtaddresstitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnadd = null;
public anywheresoftware.b4a.objects.LabelWrapper _btndelete = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblregion = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsetregion = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstregion = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmlocation = null;
/**
 * _strcity, _straddress and _strregion are filled from the map's reverse-geocode JSON in
 * _getaddress, read when the form is posted, and emptied by _load_my_address.
 */
public static String _strcity = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlregdata = null;
public static String _straddress = "";
public static String _strlocation = "";
public lib.bottomsheet.dialog.bottomsheetdialog _navigation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshowmapfragment = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsavenewaddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttitle = null;
public static String _strregion = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlsetinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _imglocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcity = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpostaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdresslock = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtotherinfo = null;
/**
 * Counts _setmapdata calls since the last reset. The save button appears and accepts clicks only
 * once the count reaches 2.
 */
public static int _inttry = 0;
public anywheresoftware.b4a.objects.PanelWrapper _btnregisternewaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdnewaddressauto = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnaparteman = null;
public anywheresoftware.b4a.objects.LabelWrapper _chkaparteman = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblregiontitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlaparteman = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsetapart = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtvahed = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttabaghe = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitledes = null;
/**
 * _frommm and _selectaddress choose where the back button and a successful save lead, and are
 * cleared whenever the screen leaves through those paths.
 */
public static boolean _frommm = false;
public static boolean _selectaddress = false;
public ir.nortetia.imap _imap = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmaptoolbar = null;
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
 * Returns early to the main activity when main's _report is not initialized. Otherwise it lays out
 * the screen, builds the address list and, on first entry in pick or add mode, opens the map. The
 * register and delete responses call it again with true to redraw the list, and the early guard
 * runs on those calls too.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._main._report.IsInitialized()) { 
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// The activity is sized to 100% of the current width and height before the layout is loaded.
mostCurrent._activity.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Removing the old views first keeps a repeat call from stacking a second copy of actViewMyAddress
// on top of the first.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actViewMyAddress",mostCurrent.activityBA);
// Clearing the backgrounds of the edit fields removes the platform's default underline drawable.
mostCurrent._txttitle.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtotherinfo.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtpostaddress.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// Both title fields get the same limit of 20 through _setmaxlength.
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtaddresstitle,(int) (20));
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txttitle,(int) (20));
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._txtaddress.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtaddresstitle.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txttabaghe.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtvahed.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._ime.Initialize("");
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The list has to be built before the map can be opened, because _load_my_address resets _inttry
// and the location strings that the map flow then fills.
_load_my_address();
// Opens the map only on the first creation when coming to pick or add an address
if ((_selectaddress || _frommm) && _first==anywheresoftware.b4a.keywords.Common.False) { 
_btnadd_click();
 };
_first = anywheresoftware.b4a.keywords.Common.True;
// Sends a "StartMyAddressActivity" report whose Clock value is the hours and minute joined by a
// colon, for example 9 and 5 give "9:5".
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartMyAddressActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"Alias",mostCurrent._code._useralias,"Family",mostCurrent._code._userfamily,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._sv);
return "";
}
/**
 * Back always routes through _btnback_click and returns true, which tells HandleKeyDelayed the key
 * is handled. Any other key returns false and goes to the framework.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a denied fine-location result shows the toast. A granted result, or any result for another
// permission, initializes and connects the location provider under the FusedLocationProvider1
// event prefix.
if (_permission.equals(mostCurrent._rp.PERMISSION_ACCESS_FINE_LOCATION) && _result==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"دسترسی موقعیت تائید شود",(android.view.View)(mostCurrent._activity.getObject()));
 }else {
mostCurrent._fusedlocationprovider1.Initialize(processBA,"FusedLocationProvider1");
mostCurrent._fusedlocationprovider1.Connect();
 };
return "";
}
/**
 * Repeats the create guard so a resume without an initialized report also returns to main and
 * finishes this screen.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()) { 
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Shows the map over the list and hides the add form. The permission request answers through
 * _activity_permissionresult, which starts location updates when access is granted.
 */
public static String  _btnadd_click() throws Exception{
mostCurrent._pnlmaps.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdaddress.BringToFront();
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
public static String  _btnaparteman_click() throws Exception{
_setapartmant();
return "";
}
/**
 * Closes the topmost overlay first. An open auto-address panel is hidden and _inttry is reset to
 * 0, so two more map positions are needed before saving. If that panel is closed but the map is
 * open, the map is hidden. With no overlay, both flags are cleared and the screen is left,
 * finishing in select mode or moving to mm otherwise. An exception while checking the panels is
 * logged and the code falls through to leaving.
 */
public static String  _btnback_click() throws Exception{
try { 
if (mostCurrent._pnladdnewaddressauto.getVisible()) { 
mostCurrent._pnladdnewaddressauto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_inttry = (int) (0);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
if (true) return "";
 }else if(mostCurrent._pnlmaps.getVisible()) { 
mostCurrent._pnlmaps.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 } 
       catch (Exception e263) {
			processBA.setLastException(e263);
anywheresoftware.b4a.keywords.Common.LogImpl("744105741",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (_selectaddress) { 
_selectaddress = anywheresoftware.b4a.keywords.Common.False;
_frommm = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else if(_frommm) { 
_selectaddress = anywheresoftware.b4a.keywords.Common.False;
_frommm = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),getObject());
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
_selectaddress = anywheresoftware.b4a.keywords.Common.False;
_frommm = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),getObject());
 };
return "";
}
public static String  _btndelete_click() throws Exception{
// The sender label carries the address ID that _load_my_address put in its tag. That value is
// stored in actdialog._tag, and _delete_yes later reads it from there.
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._actdialog._tag = _btn.getTag();
mostCurrent._code._dialog(mostCurrent.activityBA,getObject(),"Delete","این آدرس از لیست آدرس‌های موجود حذف خواهد شد، آیا ادامه می‌دهید؟","حذف آدرس");
return "";
}
public static String  _btnno_click() throws Exception{
// Errors from dismissing the bottom sheet, for example when it was never shown, are logged and
// ignored.
try { 
mostCurrent._navigation._dismiss();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("744433412",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static void  _btnregisternewaddress_click() throws Exception{
// A null parent is passed, but the state machine reads only static members through it, and Java
// resolves static access through a null reference without throwing.
ResumableSub_btnRegisterNewAddress_Click rsub = new ResumableSub_btnRegisterNewAddress_Click(null);
rsub.resume(processBA, null);
}
// Validates the form, posts the new address and waits for savenewaddressunit_response
public static class ResumableSub_btnRegisterNewAddress_Click extends BA.ResumableSub {
public ResumableSub_btnRegisterNewAddress_Click(com.bellador.actmyaddress parent) {
this.parent = parent;
}
com.bellador.actmyaddress parent;
String _strfulladdress = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
boolean _success = false;
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. State 39 leads to -1, which
    // returns. The WaitFor step returns with state 40, and the next resume call continues from
    // there.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 39;
// The first empty field wins, and only its toast is shown. For example, if the title and the extra
// info are both empty, only the title field gets focus and shakes. The two apartment fields are
// checked only while pnlsetapart is visible.
if ((parent.mostCurrent._txtpostaddress.getText()).equals("")) { 
this.state = 3;
}else if ((parent.mostCurrent._txttitle.getText()).equals("")) { 
this.state = 5;
}else if ((parent.mostCurrent._txtotherinfo.getText()).equals("")) { 
this.state = 7;
}else if (parent.mostCurrent._pnlsetapart.getVisible() && (parent.mostCurrent._txttabaghe.getText()).equals("")) { 
this.state = 9;
}else if (parent.mostCurrent._pnlsetapart.getVisible() && (parent.mostCurrent._txtvahed.getText()).equals("")) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 39;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"نام منطقه و یا محله وارد شود",(android.view.View)(parent.mostCurrent._activity.getObject()));
parent.mostCurrent._txtpostaddress.RequestFocus();
parent.mostCurrent._code._shake(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._txtpostaddress.getObject())));
 if (true) break;

case 5:
this.state = 39;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA," عنوان را وارد کنید",(android.view.View)(parent.mostCurrent._activity.getObject()));
parent.mostCurrent._txttitle.RequestFocus();
parent.mostCurrent._code._shake(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._txttitle.getObject())));
 if (true) break;

case 7:
this.state = 39;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"اطلاعات تکمیلی را وارد کنید",(android.view.View)(parent.mostCurrent._activity.getObject()));
parent.mostCurrent._txtotherinfo.RequestFocus();
parent.mostCurrent._code._shake(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._txtotherinfo.getObject())));
 if (true) break;

case 9:
this.state = 39;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"شماره طبقه را وارد کنید",(android.view.View)(parent.mostCurrent._activity.getObject()));
parent.mostCurrent._txttabaghe.RequestFocus();
parent.mostCurrent._code._shake(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._txttabaghe.getObject())));
 if (true) break;

case 11:
this.state = 39;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"شماره واحد را وارد کنید",(android.view.View)(parent.mostCurrent._activity.getObject()));
parent.mostCurrent._txtvahed.RequestFocus();
parent.mostCurrent._code._shake(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.mostCurrent._txtvahed.getObject())));
 if (true) break;

case 13:
// Composes the posted address as the trimmed txtpostaddress text, " - ", then txtotherinfo. For
// example " Main St " and "Bldg 4" give "Main St - Bldg 4". When the apartment panel is visible,
// two labelled suffixes with txttabaghe and txtvahed follow.
this.state = 14;
_strfulladdress = "";
if (true) break;

case 14:
this.state = 19;
if (parent.mostCurrent._pnlsetapart.getVisible()) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_strfulladdress = parent.mostCurrent._txtpostaddress.getText().trim()+" - "+parent.mostCurrent._txtotherinfo.getText()+" طبقه "+parent.mostCurrent._txttabaghe.getText()+" واحد "+parent.mostCurrent._txtvahed.getText();
 if (true) break;

case 18:
this.state = 19;
_strfulladdress = parent.mostCurrent._txtpostaddress.getText().trim()+" - "+parent.mostCurrent._txtotherinfo.getText();
 if (true) break;

case 19:
this.state = 22;
// A region left empty by the reverse-geocode step is replaced with a fixed placeholder text, so
// the server receives a non-empty value.
if ((parent.mostCurrent._strregion).equals("")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._strregion = "ناشناس";
if (true) break;

case 22:
this.state = 23;
// location is the "lat,lon" tag set by _setmapdata. apartmant is the "0"/"1" tag toggled by
// _setapartmant. The texts are URL-encoded, so an "&" or "=" typed in them stays in its field.
_su = new anywheresoftware.b4a.objects.StringUtils();
parent.mostCurrent._net._poststring(parent.mostCurrent.activityBA,parent.getObject(),"saveNewAddressUnit","Profile","saveNewAddressUnit","ID="+parent.mostCurrent._code._userid+"&location="+BA.ObjectToString(parent.mostCurrent._btnregisternewaddress.getTag())+"&address="+_su.EncodeUrl(_strfulladdress,"UTF8")+"&title="+_su.EncodeUrl(parent.mostCurrent._txttitle.getText().trim(),"UTF8")+"&region="+_su.EncodeUrl(parent.mostCurrent._strregion.trim(),"UTF8")+"&city="+_su.EncodeUrl(parent.mostCurrent._strcity.trim(),"UTF8")+"&apartmant="+BA.ObjectToString(parent.mostCurrent._pnlaparteman.getTag()));
// The loading overlay stays up until the response resumes the sub at state 40, which hides it.
_loading();
anywheresoftware.b4a.keywords.Common.WaitFor("savenewaddressunit_response", processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 23;
parent.mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The response event supplies the success flag as result[0] and the body text as result[1].
_success = (Boolean) result[0];
_response = (String) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("746202916",_response,0);
if (true) break;

case 23:
this.state = 38;
// When the request itself failed, states 38 and 39 end the sub without a toast; only the hidden
// loading overlay shows that it finished.
if (_success) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 37;
// net._done decides from the trimmed body whether the server accepted the address. A refusal shows
// the failure toast and leaves the form as it is.
if (parent.mostCurrent._net._done(parent.mostCurrent.activityBA,_response.trim())) { 
this.state = 28;
}else {
this.state = 36;
}if (true) break;

case 28:
this.state = 29;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"آدرس جدید با موفقیت ثبت شد",(android.view.View)(parent.mostCurrent._activity.getObject()));
// The server's reply replaces mm's address list with its "Addresses" array, so the redrawn list
// shows the new entry without another request.
parent.mostCurrent._mm._lstaddress = parent.mostCurrent._net._json2list(parent.mostCurrent.activityBA,_response.trim(),"Addresses");
if (true) break;

case 29:
this.state = 34;
// In select mode both flags are cleared and control moves to actselectaddress, which ends the sub.
// Otherwise _activity_create rebuilds this screen in place.
if (parent._selectaddress) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent._selectaddress = anywheresoftware.b4a.keywords.Common.False;
parent._frommm = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._code._startend2(parent.mostCurrent.activityBA,parent.mostCurrent._actselectaddress.getObject(),parent.getObject());
if (true) return ;

case 33:
this.state = 34;
parent._activity_create(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 34:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
parent.mostCurrent._code._toast(parent.mostCurrent.activityBA,"ثبت آدرس جدید با مشکل مواجه شد",(android.view.View)(parent.mostCurrent._activity.getObject()));
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = -1;
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
/**
 * The body is empty. The resumable sub waiting on this event name receives the same success and
 * response values as its result array.
 */
public static void  _savenewaddressunit_response(boolean _success,String _response) throws Exception{
}
public static String  _btnsavenewaddress_click() throws Exception{
// With fewer than two map positions recorded, the marker shakes and nothing is sent. For example,
// after only the first position reported on opening, _inttry is 1 and the click is refused.
String[] _parts = null;
if (_inttry<2) { 
mostCurrent._code._toast(mostCurrent.activityBA,"انتخاب موقعیت دقیق بروی نقشه",(android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imglocation.getObject())));
if (true) return "";
 };
// The register button's tag holds "lat,lon" from _setmapdata. The two parts become the arguments
// of the map page's getAddress call, and the loading overlay stays up until _getaddress hides it.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._btnregisternewaddress.getTag()));
mostCurrent._imap._executejavascript("getAddress("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_parts[(int) (0)]))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_parts[(int) (1)]))+")");
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _btnsetmap_click() throws Exception{
// A btnsetmap tag other than an empty string opens the confirmation sheet; an empty tag shows a
// toast instead.
if ((mostCurrent._btnsetmap.getTag()).equals("") == false) { 
_showalert();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"آدرس دقیق از روی نقشه انتخاب شود",(android.view.View)(mostCurrent._activity.getObject()));
 };
return "";
}
public static String  _btnsetregion_click() throws Exception{
// Fills the region list with only the regions whose CityID equals the numeric current city id, for
// example "3" keeps the entries with CityID 3.0. A city id that is not a number makes parseDouble
// throw. Each row is styled centred, dark grey, size 15.
String _cityid;
com.bellador.model._region _r = null;
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsetregion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstregion.Clear();
_cityid = mostCurrent._code._getcityid(mostCurrent.activityBA);
final anywheresoftware.b4a.BA.IterableList group8 = mostCurrent._code._lstregion;
final int groupLen8 = group8.getSize();
for (int index8 = 0;index8 < groupLen8 ;index8++){
_r = (com.bellador.model._region)(group8.Get(index8));
if (_r.CityID==(double)(Double.parseDouble(_cityid))) { 
mostCurrent._lstregion.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._code._sansbold(mostCurrent.activityBA,BA.NumberToString(15),_r.Region).getObject()));
 };
 }
;
mostCurrent._lstregion.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lstregion.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._lstregion.getSingleLineLayout().Label.setTextSize((float) (15));
return "";
}
public static String  _btnyes_click() throws Exception{
// Closes the confirmation sheet, hides the map and brings the add form to the front with a dark
// status bar.
_btnno_click();
mostCurrent._pnlmaps.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnladdaddress.BringToFront();
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (54),(int) (54),(int) (54)));
return "";
}
public static String  _chkaparteman_click() throws Exception{
_setapartmant();
return "";
}
public static String  _delete_yes() throws Exception{
// Posts deleteAddress with the ID stored by _btndelete_click. The "Save" event name is answered by
// _save_response, in the same way that saveNewAddressUnit is answered by
// savenewaddressunit_response.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"Save","Profile","deleteAddress","ID="+BA.ObjectToString(mostCurrent._actdialog._tag)+"&userID="+mostCurrent._code._userid);
_loading();
return "";
}
public static String  _fusedlocationprovider1_connectionfailed(int _errorcode) throws Exception{
// Error codes other than the one in the switch are only logged; the provider is not reconnected.
anywheresoftware.b4a.keywords.Common.LogImpl("745613057","FusedLocationProvider1_ConnectionFailed "+BA.NumberToString(_errorcode),0);
// 7: network error, retry the connection
switch (BA.switchObjectToInt(_errorcode,7)) {
case 0:
mostCurrent._fusedlocationprovider1.Connect();
 break;
}
;
return "";
}
public static String  _fusedlocationprovider1_connectionsuccess() throws Exception{
// Asks for updates every 1000 ms that are spaced at least 10 metres apart, checks the device
// location settings against that request, and starts updates. The settings result arrives in
// _fusedlocationprovider1_locationsettingschecked.
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _lr = null;
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder _lsr = null;
anywheresoftware.b4a.keywords.Common.LogImpl("745678593","FusedLocationProvider1_ConnectionSuccess",0);
_lr = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_lr.Initialize();
_lr.SetInterval((long) (1000));
// 100: high accuracy priority
_lr.SetPriority(100);
_lr.SetSmallestDisplacement((float) (10));
_lsr = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder();
_lsr.Initialize();
_lsr.AddLocationRequest(_lr.getObject());
mostCurrent._fusedlocationprovider1.CheckLocationSettings(_lsr.Build());
mostCurrent._fusedlocationprovider1.RequestLocationUpdates(_lr.getObject());
return "";
}
public static String  _fusedlocationprovider1_connectionsuspended(int _cause) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("745744129","FusedLocationProvider1_ConnectionSuspended",0);
mostCurrent._code._toast(mostCurrent.activityBA,"ارتباط با موقعیت یاب برقرار نشد",(android.view.View)(mostCurrent._activity.getObject()));
// The loading overlay is hidden so the user is not left waiting after the provider suspends.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _fusedlocationprovider1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// The first location report centres the map page on it through setView(lat,lon) and disconnects,
// so each connect moves the map at most once.
anywheresoftware.b4a.keywords.Common.LogImpl("745809665","FusedLocationProvider1_LocationChanged",0);
mostCurrent._imap._executejavascript("setView("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_location1.getLatitude()))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_location1.getLongitude()))+")");
mostCurrent._fusedlocationprovider1.Disconnect();
return "";
}
public static String  _fusedlocationprovider1_locationsettingschecked(uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult _locationsettingsresult) throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus _locationsettingsstatus = null;
anywheresoftware.b4a.keywords.Common.LogImpl("745875201","FusedLocationProvider1_LocationSettingsChecked",0);
_locationsettingsstatus = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus();
_locationsettingsstatus = _locationsettingsresult.GetLocationSettingsStatus();
// Status codes: 6 resolution required, 8502 settings change unavailable, 0 success
switch (BA.switchObjectToInt(_locationsettingsstatus.GetStatusCode(),6,8502,0)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("745875205","RESOLUTION_REQUIRED",0);
_locationsettingsstatus.StartResolutionDialog(mostCurrent.activityBA,"LocationSettingsResult1");
 break;
case 1:
 break;
case 2:
anywheresoftware.b4a.keywords.Common.LogImpl("745875209","SUCCESS",0);
 break;
}
;
return "";
}
/**
 * Reads the reverse-geocode JSON into the static address, district and city fields, locks the
 * address field with the received text and opens the auto-address panel. If the JSON cannot be
 * read, it logs the raw response, unlocks the field for manual entry and changes its hint label,
 * and still opens the panel. Both paths end by hiding the loading overlay and restoring the bar
 * colours.
 */
public static String  _getaddress(String _response) throws Exception{
anywheresoftware.b4a.objects.collections.Map _addressmap = null;
try { 
_addressmap = new anywheresoftware.b4a.objects.collections.Map();
_addressmap = mostCurrent._net._json2root(mostCurrent.activityBA,_response);
_straddress = BA.ObjectToString(_addressmap.Get((Object)("formatted_address")));
_strregion = BA.ObjectToString(_addressmap.Get((Object)("district")));
_strcity = BA.ObjectToString(_addressmap.Get((Object)("city")));
// Single quotes are removed from the formatted address before it is shown and later posted.
_straddress = _straddress.replace("'","");
mostCurrent._txtpostaddress.setText(BA.ObjectToCharSequence(_straddress));
mostCurrent._txtpostaddress.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdresslock.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnladdnewaddressauto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
anywheresoftware.b4a.keywords.Common.LogImpl("746137357",_response,0);
anywheresoftware.b4a.keywords.Common.LogImpl("746137358",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
mostCurrent._txtpostaddress.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltitledes.setText(BA.ObjectToCharSequence("نام منطقه یا محله"));
mostCurrent._pnladdresslock.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdnewaddressauto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (54),(int) (54),(int) (54)));
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (33),(int) (218),(int) (125)));
return "";
}
public static String  _getready(String _data) throws Exception{
// Switches the map page to its add-address view and centres it on the stored city's Lat and Lng.
// It shows the add button and the loading overlay, which stays up until a position arrives through
// _setlocation.
mostCurrent._imap._executejavascript("setPage('addNewAddress')");
mostCurrent._imap._executejavascript("setView("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._code._getcity(mostCurrent.activityBA).Lat))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._code._getcity(mostCurrent.activityBA).Lng))+")");
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _globals() throws Exception{
// Runs once per instance, before activity_create, and recreates every wrapper that LoadLayout
// later binds. It also loads the 64 by 64 dip marker bitmap from assets and resets _strregion and
// _inttry.
mostCurrent._fusedlocationprovider1 = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
mostCurrent._gps = new anywheresoftware.b4a.gps.GPS();
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlmaps = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsetmap = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnladdaddress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtaddresstitle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
_strregion = "";
mostCurrent._lblregion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsetregion = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lstregion = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlnoaddress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._bmlocation = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmlocation = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"location_marker.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
mostCurrent._strcity = "";
mostCurrent._pnlregdata = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._straddress = "";
mostCurrent._strlocation = "";
mostCurrent._navigation = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlshowmapfragment = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsavenewaddress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txttitle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._strregion = "";
mostCurrent._pnlsetinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imglocation = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcity = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtpostaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnladdresslock = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtotherinfo = new anywheresoftware.b4a.objects.EditTextWrapper();
_inttry = 0;
mostCurrent._btnregisternewaddress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnladdnewaddressauto = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnaparteman = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chkaparteman = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblregiontitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlaparteman = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsetapart = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtvahed = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttabaghe = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltitledes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imap = new ir.nortetia.imap();
mostCurrent._pnlmaptoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Clears the location strings and the position counter, then rebuilds one card per entry of mm's
 * _lstaddress inside the scroll panel. When the list is empty, _last is -1, the loop body is
 * skipped and pnlnoaddress is shown. Any exception is logged and also leaves the no-address panel
 * shown.
 */
public static String  _load_my_address() throws Exception{
int _toppnl = 0;
anywheresoftware.b4a.objects.StringUtils _strutils = null;
int _last = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_straddress = "";
_strcity = "";
_strregion = "";
_strlocation = "";
_inttry = (int) (0);
try { 
_toppnl = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
_strutils = new anywheresoftware.b4a.objects.StringUtils();
_last = 0;
mostCurrent._sv.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv.getPanel().RemoveAllViews();
// The empty-state panel is shown exactly when the address list has no entries.
mostCurrent._pnlnoaddress.setVisible(mostCurrent._mm._lstaddress.getSize()==0);
_last = (int) (mostCurrent._mm._lstaddress.getSize()-1);
{
final int step15 = 1;
final int limit15 = _last;
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_datamap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._mm._lstaddress.Get(_i)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Each card is added at x 20dip and the current top, 100%x minus 40dip wide, with a starting
// height of 10%y that is replaced below.
_pnl.Initialize(mostCurrent.activityBA,"pnlAddress");
mostCurrent._sv.getPanel().AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_toppnl,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Loading the card layout rebinds _btndelete, _lbltitle, _lbladdress, _lblcity and _lblregion to
// this card's views. The lines that follow therefore fill and measure the card just created.
_pnl.LoadLayout("pnlMyAddressView",mostCurrent.activityBA);
_pnl.setTag(_datamap.getObject());
mostCurrent._btndelete.setTag(_datamap.Get((Object)("ID")));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("title"))));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("address"))));
mostCurrent._lblcity.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("city"))));
mostCurrent._lblregion.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("region"))));
// The address label grows to its measured multi-line height. The delete button sits below it with
// a gap equal to the label's left margin, and the card ends that same gap below the button.
mostCurrent._lbladdress.setHeight(_strutils.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbladdress.getObject()),BA.ObjectToCharSequence(mostCurrent._lbladdress.getText())));
mostCurrent._btndelete.setTop((int) ((mostCurrent._lbladdress.getTop()+mostCurrent._lbladdress.getHeight())+mostCurrent._lbladdress.getLeft()));
_pnl.setHeight((int) ((mostCurrent._btndelete.getTop()+mostCurrent._btndelete.getHeight())+mostCurrent._btndelete.getLeft()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_pnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Moves the next card down by this card's height plus 20dip. For example, at a density of 1, a
// first card 120px tall starting at 90 puts the next one at 230.
_toppnl = (int) (_toppnl+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
// The scroll panel ends 100dip below the last card, so the last card can scroll clear of the
// screen edge.
mostCurrent._sv.getPanel().setHeight((int) (_toppnl+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
anywheresoftware.b4a.keywords.Common.LogImpl("744171304",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._pnlnoaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Turns both system bars white and shows the loading overlay. The overlay stays up until a
 * response handler hides it.
 */
public static String  _loading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _locationsettingsresult1_resolutiondialogdismissed(boolean _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("745940737","LocationSettingsResult1_ResolutionDialogDismissed\t"+BA.ObjectToString(_result),0);
// A refusal shows a toast. An acceptance shows the loading overlay, which is hidden once
// _setlocation or _setmapdata reports a position.
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
mostCurrent._code._toast(mostCurrent.activityBA,"موقعیت‌یاب گوشی فعال شود",(android.view.View)(mostCurrent._activity.getObject()));
 }else {
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _lstregion_itemclick(int _index,Object _value) throws Exception{
// Stores the chosen region in _strregion, which the form posts, shows it in its label and returns
// from the list to the add form.
_strregion = BA.ObjectToString(_value);
mostCurrent._lblregion.setText(BA.ObjectToCharSequence(_value));
mostCurrent._pnlsetregion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstregion.Clear();
return "";
}
public static String  _pnladdnewaddressauto_touch(int _action,float _x,float _y) throws Exception{
// Any touch on the auto-address panel closes it, whatever the action.
mostCurrent._pnladdnewaddressauto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _pnlsetregion_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._pnlsetregion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnladdaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (54),(int) (54),(int) (54)));
return "";
}
/**
 * Runs once per process, so _first, _frommm and _selectaddress start false when the process
 * starts.
 */
public static String  _process_globals() throws Exception{
_frommm = false;
_selectaddress = false;
_first = false;
return "";
}
public static String  _save_response(boolean _success,String _respons) throws Exception{
// Handles the delete response. A request failure only hides the loading overlay. A body that
// net._done accepts replaces the list from its "Addresses" array and redraws the screen, and any
// other body shows the failure toast.
anywheresoftware.b4a.keywords.Common.LogImpl("746268417",_respons,0);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_success) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_respons.trim())) { 
mostCurrent._code._toast(mostCurrent.activityBA,"آدرس با موفقیت حذف شد",(android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._mm._lstaddress = mostCurrent._net._json2list(mostCurrent.activityBA,_respons.trim(),"Addresses");
_activity_create(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"حذف آدرس با مشکل مواجه شد",(android.view.View)(mostCurrent._activity.getObject()));
 };
 };
return "";
}
public static String  _setapartmant() throws Exception{
// Toggles the pnlaparteman tag between "0" and "1", and shows pnlsetapart only when the tag is
// "1". Any tag other than "0" is reset to "0". For example, "0" becomes "1", the apartment fields
// appear and txttabaghe gets focus. The same tag is posted as the apartmant value when
// registering.
if ((mostCurrent._pnlaparteman.getTag()).equals((Object)("0"))) { 
mostCurrent._pnlaparteman.setTag((Object)("1"));
mostCurrent._btnaparteman.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._chkaparteman.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (33),(int) (218),(int) (125)));
mostCurrent._txttabaghe.RequestFocus();
 }else {
mostCurrent._btnaparteman.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (208),(int) (208),(int) (208)));
mostCurrent._chkaparteman.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (208),(int) (208),(int) (208)));
mostCurrent._pnlaparteman.setTag((Object)("0"));
 };
mostCurrent._pnlsetapart.setVisible((mostCurrent._pnlaparteman.getTag()).equals((Object)("1")));
return "";
}
public static String  _setlocation(String _s) throws Exception{
String[] _parts = null;
// Expects "lat,lon". Input without a comma leaves one part, and reading the second part throws an
// index exception.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_s);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
_setmapdata(_parts[(int) (0)],_parts[(int) (1)]);
return "";
}
public static String  _setmapdata(String _lat,String _lon) throws Exception{
// Records the position as the register button's "lat,lon" tag and sets the navigation colour by
// mode. The first call after a reset returns before the save button is shown; from the second call
// on, the button is shown and brought to the front. For example, the position reported on opening
// gives 1, and the next move of the map gives 2.
_inttry = (int) (_inttry+1);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnregisternewaddress.setTag((Object)(_lat+","+_lon));
if (_selectaddress) { 
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
 }else if(mostCurrent._pnladdaddress.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (33),(int) (218),(int) (125)));
 };
if (_inttry<2) { 
if (true) return "";};
mostCurrent._btnsavenewaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnsavenewaddress.BringToFront();
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (33),(int) (218),(int) (125)));
return "";
}
public static String  _showalert() throws Exception{
// The sheet is 300dip tall. Loading actdialog into it rebinds _lbltitle and _lblpm to the sheet's
// labels, so after this _lbltitle no longer refers to a card label.
mostCurrent._navigation._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).LoadLayout("actdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("تائیدیه موقعیت"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("آیا موقعیت انتخاب شده بروی نقشه را بعنوان محل تحویل سفارشات تائید می‌کنید؟"));
return "";
}

public void setStatusBar(){
    // On API 19 and above, the window may lay out beyond the screen limits, under the system bars.
    // Below API 19 nothing changes.
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}

/**
 * Does nothing and returns an empty string.
 */
public static String _btnhideaddaddress_click() throws Exception{
 return "";
}

/**
 * These touch handlers ignore Action, X and Y and return without doing anything.
 */
public static String _loading_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _panel3_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnladdaddress_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnladdresslock_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlloading_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlmaps_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlmaptoolbar_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlmylocationname_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlnoaddress_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlregdata_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlsetinfo_touch(int Action,float X,float Y) throws Exception{
 return "";
}

public static String _pnlshowmapfragment_touch(int Action,float X,float Y) throws Exception{
 return "";
}
}
