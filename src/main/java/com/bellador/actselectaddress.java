/*
 * Lets the user choose how an order from the vendor in actviewmenu._rest is received: delivered to
 * a saved address, or collected at a chosen time. On create it sends a getVendorInfo request, and
 * _getvendorinfo_response shows the closed panel or narrows the options. Choosing delivery runs
 * _load_my_address, which builds one tappable panel per saved address in the user's city. Tapping
 * an address, or a time label, writes SabadPeyk, DeliverAddress, GPS, Complex and Hozoori through
 * code._set and moves on to actregistertaeid; km pricing first waits for a GetRout route request.
 * The upper half forwards Android lifecycle, menu and key callbacks to BA events such as
 * activity_create, activity_resume and activity_keypress, which reach the static handlers below.
 */
package com.bellador;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events on it. State that
 * must outlive one instance, such as the BA objects and the current instance, is held in static
 * fields, because Android may destroy and recreate the activity.
 */
public class actselectaddress extends Activity implements B4AActivity{
	/**
	 * Instance that last ran onCreate or onResume. onPause sets it to null unless dontPause is
	 * set. Every static handler below reaches views and modules through it, so they depend on it
	 * being non-null.
	 */
	public static actselectaddress mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a laid-out root and called afterFirstLayout.
	 * onCreate resets it to false so that each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It is passed as FirstTime and also
	 * decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only by the first onCreate and reused by later instances. Hooks,
	 * event dispatch and the paused flag all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout, and onResume uses
     * that null to tell a first creation from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. A null list makes onCreateOptionsMenu return false, so no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it.
     * _finishactivity reads the field of the same name, by reflection, in other activity classes.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    
public LabelWrapper _lblesm = null;
public LabelWrapper _lbladdress = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnadd = null;
/**
 * Holds the chosen address's "lat,lng" text. Empty means no delivery address is chosen:
 * _btnnext_click will not continue, and every rejected choice clears it.
 */
public static String _location = "";
/**
 * Built on an address tap as "city,region,address". _getrout_response also sends it in its error
 * report.
 */
public static String _address = "";
public static String _price = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pclockitems = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselectaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlclocks = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhozoory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnoservice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbypeyk = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlclosed = null;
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
public com.bellador.actsetcity _actsetcity = null;
public com.bellador.actuserprofile _actuserprofile = null;
public com.bellador.firebasemessaging _firebasemessaging = null;
public com.bellador.model _model = null;
public com.bellador.net _net = null;
public com.bellador.starter _starter = null;

/**
 * Builds the process BA on first creation, loads its subs and sets the device scale. On later
 * creations it finishes any leftover paused instance instead. It then installs an empty BALayout
 * and waits for it to be laid out, so Activity_Create does not run here but later, from
 * afterFirstLayout.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actselectaddress");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips the finish when the reference is already gone, or when it points at this same
			// instance.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actselectaddress).");
				p.finish();
			}
		}
        // Keeps the activity marked paused until afterFirstLayout calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
            // requestFeature has to run before setContentView below. Because includeTitle is
            // false, the title bar is always removed.
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the shared activityBA, so nothing reaches the previous instance's BA until
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same runnable is passed to startFromActivity. It is posted here, after 5 ms, only
        // when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then calls afterFirstLayout
	 * exactly once. It stops quietly if that already happened or if no instance is current, for
	 * example after a pause.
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
			// Copies the measured pixel size into the layout params, so the root keeps the size it
			// had at its first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does nothing if another instance became current while the layout was pending. Otherwise it
	 * builds activityBA, publishes it weakly, wraps the activity, and raises process globals,
	 * globals, activity_create(isFirst) and activity_resume, in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actselectaddress");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets ViewWrapper.lastId to 0 before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first gets SHELL (first time only) and CREATE with the BA
        // objects, and the activity wrapper is then reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actselectaddress", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals have to exist before activity_create, because _activity_create loads the layout
        // into the view fields that _globals has just created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actselectaddress) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can start another activity, and another instance may become current
		// meanwhile. The resume event is then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actselectaddress) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and above, so menu items added
        // during activity_create are shown. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items that onCreateOptionsMenu later turns into Android menu entries. Items added
	 * after the menu is built appear only after the menu is rebuilt, as in afterFirstLayout.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button, by reflection, only when an activity_actionbarhomeclick
	 * sub exists. A hook that returns true takes over the whole menu. Otherwise each collected
	 * item gets its title, an optional icon, an action-bar flag when addToBar is set, and a click
	 * listener.
	 */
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
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Lower-cases the event name with BA.cul so it matches the lower-case sub names. For
			// example, an item named mnuSave raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * Only the action bar home button is turned into an event. Every other item is handled by its own
  * click listener or by the default behaviour.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu, then always returns true so that the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
/**
 * Forwards focus changes only when an activity_windowfocuschanged sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventName>_click" with the menu item's title as the sender, and always reports the
	 * click as handled.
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
    /**
     * The handlers pass this class to net._poststring, code._startend and code._startend2 to
     * identify this activity as the caller.
     */
    public static Class<?> getObject() {
		return actselectaddress.class;
	}
	/**
	 * Filled on the first key event, so subExists is asked only once per instance rather than on
	 * every key press.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance to handle a key. When activity_keypress exists, the back key on
	 * API 18 and above is posted to the main-thread handler and reported as consumed at once.
	 * Every other key runs the sub at once and falls through to the default handling only if the
	 * sub returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	 * Raises activity_keypress. A null or true result counts as consumed. A false result for the
	 * back key finishes the activity, and any other false result lets the caller apply the default
	 * handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * _activity_keypress in this class returns True for every back press, so the finish()
		 * branch is not reached with it. Other keys return False and fall through to
		 * super.onKeyDown.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// an unhandled back key closes the activity
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup, without the deferred back-key path.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Replaces the stored intent, so that getIntent returns the newest one. Only the hook is told
	 * about the new intent.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
	}
    /**
     * Returns early if creation never finished (_activity is null) or if another instance is
     * current. Otherwise it dismisses message boxes and raises activity_pause with UserClosed
     * taken from isFinishing. It then, unless dontPause is set, marks the process paused and
     * clears mostCurrent. An instance that is not finishing is stored in previousOne, so the next
     * onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actselectaddress) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actselectaddress) Pause event (activity is not paused). **");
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

	/**
	 * Drops the weak reference, so a later onCreate or _finishactivity has nothing left to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current straight away. On a first creation the resume event is left to
     * afterFirstLayout; on a later resume it is posted through ResumeMessage.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a pending message does not keep it alive. The message is
     * dropped if, by the time it runs, no instance or a different instance is current. Otherwise
     * it unpauses the process and raises activity_resume.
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
            BA.LogInfo("** Activity (actselectaddress) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The full result, including the data intent, goes to processBA. The hook receives only the
	 * request code and the result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and gives every view field a fresh, empty wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, pairing each name with whether its
     * grant result is 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such
     * as a missing class or method, is rethrown as a RuntimeException, which stops
     * afterFirstLayout before activity_create is raised.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * If main._report is not initialized, starts main, finishes this activity and returns before any
 * layout is loaded. Otherwise it clears DeliverAddress and GPS, loads the layout and posts a
 * getVendorInfo request. For a vendor ID of 12 the request body starts "Num=12&userID=". The
 * loading panel stays up until _getvendorinfo_response hides it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._code._set(mostCurrent.activityBA,"DeliverAddress","");
mostCurrent._code._set(mostCurrent.activityBA,"GPS","");
mostCurrent._activity.LoadLayout("actSelectAddress",mostCurrent.activityBA);
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"getVendorInfo","Rest","CheckRest","Num="+BA.NumberToString(mostCurrent._actviewmenu._rest.ID)+"&userID="+mostCurrent._code._userid);
_location = "";
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
return "";
}
/**
 * Back closes the topmost overlay first: the address sheet, then the clock list. With neither
 * open, back behaves like the back button and returns to actsabad. Back always returns True, so
 * HandleKeyDelayed never falls back to finish(). Other keys return False.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlselectaddress.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlselectaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pclockitems.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pclockitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Applies the same main._report guard as _activity_create. The white status bar is restored only
 * when neither overlay is open, because each overlay sets the darker colour while it is shown.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
if (mostCurrent._pnlselectaddress.getVisible()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._pclockitems.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
/**
 * Sends a report, sets actmyaddress._selectaddress to True, closes the address sheet, and then
 * starts actmyaddress. This activity is not ended here.
 */
public static String  _btnadd_click() throws Exception{
mostCurrent._code._sendreport(mostCurrent.activityBA,"AddNewAddressFromOrder",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._actmyaddress._selectaddress = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlselectaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actmyaddress.getObject());
return "";
}
/**
 * Clears _location and the SabadPeyk, DeliverAddress, GPS and Complex values, then moves to
 * actsabad through startend2.
 */
public static String  _btnback_click() throws Exception{
_location = "";
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk","");
mostCurrent._code._set(mostCurrent.activityBA,"DeliverAddress","");
mostCurrent._code._set(mostCurrent.activityBA,"GPS","");
mostCurrent._code._set(mostCurrent.activityBA,"Complex","");
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actsabad.getObject(),getObject());
return "";
}
/**
 * Each name is lower-cased and prefixed with the package, so "actSearchInfo" names
 * <package>.actsearchinfo. Only instances held in those classes' previousOne fields are finished.
 * Main is then started through code._startend.
 */
public static String  _btnclose_click() throws Exception{
_finishactivity("actSearchInfo");
_finishactivity("Main");
_finishactivity("actComplex");
_finishactivity("actViewMenu");
_finishactivity("MM");
_finishactivity("actSabad");
_finishactivity("actSelectAddress");
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._main.getObject(),getObject());
return "";
}
/**
 * Continues to actregistertaeid only when an address choice has left _location non-empty.
 * Otherwise it shows a toast and stays on this screen.
 */
public static String  _btnnext_click() throws Exception{
if ((_location).equals("") == false) { 
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actregistertaeid.getObject(),getObject());
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0622\u062f\u0631\u0633 \u0645\u062d\u0644 \u062a\u062d\u0648\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0648\u062f",mostCurrent._activity.getObject());
 };
return "";
}
/**
 * Sender is the tapped label. Its text, followed by a fixed suffix, becomes DeliverAddress.
 * SabadPeyk and Complex become 0, GPS is cleared and Hozoori becomes 1. _location is cleared
 * because no delivery address is involved in this choice. The flow then goes straight to
 * actregistertaeid.
 */
public static String  _btnsetclock_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_location = "";
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk",BA.NumberToString(0));
mostCurrent._code._set(mostCurrent.activityBA,"DeliverAddress",_lbl.getText()+" \u0628\u0635\u0648\u0631\u062a \u062d\u0636\u0648\u0631\u06cc \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647");
mostCurrent._code._set(mostCurrent.activityBA,"GPS","");
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(0));
mostCurrent._code._set(mostCurrent.activityBA,"Hozoori",BA.NumberToString(1));
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectCheckInCompexOrdering",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actregistertaeid.getObject(),getObject());
return "";
}
/**
 * Scans code._lstregionprice for the row whose StartID/EndID pair matches the two region IDs in
 * either order. It returns that row's Price minus the vendor's PeykPay, or, when no row matches,
 * the city's Deliver minus PeykPay. Example: a row with StartID 3, EndID 7 and Price 50000, with
 * PeykPay 10000, called as ("7","3"), returns "40000".
 */
public static String  _calculatepeykregion(String _start,String _end) throws Exception{
model._regionprice _r = null;
int _i = 0;
{
final int step3 = 1;
// For an empty list the limit is -1, so the loop body never runs and the city fallback is
// returned.
final int limit3 = (int) (mostCurrent._code._lstregionprice.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_r = (model._regionprice)(mostCurrent._code._lstregionprice.Get(_i));
// the pair of regions matches in either direction
if ((_r.StartID==(double)(Double.parseDouble(_start)) && _r.EndID==(double)(Double.parseDouble(_end))) || (_r.StartID==(double)(Double.parseDouble(_end)) && _r.EndID==(double)(Double.parseDouble(_start)))) { 
// The IDs are parsed with Double.parseDouble, so a non-numeric ID throws. _load_my_address catches
// that and applies its own fallback price.
if (true) return BA.NumberToString(_r.Price-mostCurrent._actviewmenu._rest.PeykPay);
 };
 }
}
;
if (true) return BA.NumberToString(mostCurrent._code._getcity(mostCurrent.activityBA).Deliver-mostCurrent._actviewmenu._rest.PeykPay);
return "";
}
/**
 * Loads <package>.<name lower-cased> by reflection, reads its static previousOne, dereferences it
 * and calls finish() on the activity it holds. Any exception, including an unknown name, is only
 * stored with setLastException, so a failed lookup finishes nothing.
 */
public static String  _finishactivity(String _name) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _previous = null;
try { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"."+_name.toLowerCase());
_previous = new anywheresoftware.b4j.object.JavaObject();
_previous = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.GetField("previousOne"));
if (_previous!= null) { 
_previous = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _previous.RunMethod("get",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (_previous!= null) { 
_previous.RunMethod("finish",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
 };
 } 
       catch (Exception e19) {
			processBA.setLastException(e19); };
return "";
}
/**
 * Parses the vendor's PeykPrice with net._json and returns the element at the given index as an
 * int. Any failure, such as bad JSON or an index out of range, returns 0.
 */
public static int  _getrestpeykprice(int _index) throws Exception{
try { 
if (true) return (int)(BA.ObjectToNumber(mostCurrent._net._json(mostCurrent.activityBA,mostCurrent._actviewmenu._rest.PeykPrice).Get(_index)));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
if (true) return (int)(0);
 };
return 0;
}
/**
 * Handles the reply to the GetRout request that _pnladdress_km_click posts. On success it turns
 * the route distance into whole kilometres, rejects routes longer than the vendor's Peyk limit,
 * prices the delivery, and moves on to actregistertaeid. On failure it clears _location and sends
 * an error report. Every path hides the loading panel.
 */
public static String  _getrout_response(boolean _success,String _response) throws Exception{
String _distance = "";
String _km = "";
int _peykprice = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("754657025","GetRout_Response",0);
anywheresoftware.b4a.keywords.Common.LogImpl("754657026",_response,0);
// Resets the status bar to the darker colour used while the address sheet is open, because the tap
// that sent the request had turned it white.
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,(int) (0xff333333));
// When code._logresponse is set, the raw reply is also shown as a long toast.
if (mostCurrent._code._logresponse) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_response),anywheresoftware.b4a.keywords.Common.True);
 };
if (_success) { 
_distance = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("distance")));
// distance in meters, converted to whole kilometers
if (((double)(Double.parseDouble(_distance))/(double)1000>0.5)) { 
// Floors distances above 0.5 km. Example: 2600 m gives "2". Distances of 0.5 km or less take the
// else branch and become "0".
_km = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_distance))/(double)1000));
// A distance just above 0.5 km floors to 0 and is raised to 1. Example: 700 m gives "1".
if ((_km).equals(BA.NumberToString(0))) { 
_km = BA.NumberToString(1);
 };
 }else {
_km = BA.NumberToString(0);
 };
// Compared against the vendor's Peyk limit in kilometres. Example: with Peyk 5, a 6 km route
// clears _location, shows two toasts and returns without pricing.
if ((double)(Double.parseDouble(_km))>mostCurrent._actviewmenu._rest.Peyk) { 
_location = "";
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0633\u0631\u0648\u06cc\u0633\u200c\u062f\u0647\u06cc \u0628\u0627 \u067e\u06cc\u06a9",mostCurrent._activity.getObject());
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0635\u0648\u0631\u062a \u062d\u0636\u0648\u0631\u06cc \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647 \u062a\u062d\u0648\u06cc\u0644 \u0628\u06af\u06cc\u0631\u06cc\u062f",mostCurrent._activity.getObject());
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("754657054",_km,0);
anywheresoftware.b4a.keywords.Common.LogImpl("754657055",anywheresoftware.b4a.keywords.Common.GetType(_km),0);
if (mostCurrent._code._getcity(mostCurrent.activityBA).DeliverType.equals("km")) { 
// The kilometre text is the key into the vendor's PeykPrice JSON object. Example: _km "2" reads
// the value under "2", and PeykPay is subtracted from it.
_peykprice = (int) (BA.ObjectToNumber(mostCurrent._net._json2root(mostCurrent.activityBA,mostCurrent._actviewmenu._rest.PeykPrice).Get((Object)(_km)))-mostCurrent._actviewmenu._rest.PeykPay);
// With code._freepeyk set, SabadPeyk is 0. Otherwise it is the distance price plus the clock-based
// delivery price for the current hours.
if (mostCurrent._code._freepeyk) { 
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk","0");
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk",BA.NumberToString(_peykprice+mostCurrent._code._getclockdeliveryprice(mostCurrent.activityBA,mostCurrent._code._gethours(mostCurrent.activityBA))));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("754657067","Calaulated Price "+mostCurrent._code._get(mostCurrent.activityBA,"SabadPeyk")+" Distance : "+_km,0);
// Hozoori is set to 0 here, marking a delivery rather than a collection, before moving on.
mostCurrent._code._set(mostCurrent.activityBA,"Hozoori",BA.NumberToString(0));
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actregistertaeid.getObject(),getObject());
 };
}else {
anywheresoftware.b4a.keywords.Common.LogImpl("754657072",_response.trim(),0);
_location = "";
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0631\u06a9\u0632 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",mostCurrent._activity.getObject());
mostCurrent._code._sendreport(mostCurrent.activityBA,"ErrorInCalculateDeliverPrice",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute),(Object)("Address"),(Object)(_address),(Object)("Shop"),(Object)(mostCurrent._actviewmenu._rest.Name)}));
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * When the reply succeeds and is not empty, it reads the "Rest" object and stores "Time" into
 * code._hours, which the report maps send as part of Clock. An empty reply and a failed request
 * each show their own toast. The loading panel is hidden on every path.
 */
public static String  _getvendorinfo_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p = null;
anywheresoftware.b4a.keywords.Common.LogImpl("753870593",_response,0);
if (_success) { 
if ((_response).equals("") == false) { 
_p = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Rest"))));
mostCurrent._code._hours = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Time")));
// A status of "0" shows the closed panel and stops before any option is adjusted.
if ((_p.Get((Object)("st"))).equals("0")) { 
mostCurrent._pnlclosed.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
try { 
// The closed panel is also shown when code._get_rest_tatil reports the "work" value as closed, and
// likewise when that check throws.
if (mostCurrent._code._get_rest_tatil(mostCurrent.activityBA,BA.ObjectToString(_p.Get((Object)("work"))))) { 
mostCurrent._pnlclosed.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
mostCurrent._pnlclosed.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// PreOrder is checked before Home, and Home before isExpress, so only the first matching case
// applies. The first two set an info text and hide the collection option.
if (mostCurrent._actviewmenu._rest.PreOrder) { 
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644\u062a \u067e\u06cc\u0634\u200c\u0633\u0641\u0627\u0631\u0634\u060c \u0641\u0642\u0637 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0631\u0633\u0627\u0644 \u062a\u0648\u0633\u0637 \u067e\u06cc\u06a9 \u062f\u06cc\u06af\u0686\u0647\u060c \u0645\u06cc\u062a\u0648\u0627\u0646 \u0633\u0641\u0627\u0631\u0634\u0627\u062a \u0631\u0627 \u062a\u062d\u0648\u06cc\u0644 \u06af\u0631\u0641\u062a \u0648 \u0627\u0645\u06a9\u0627\u0646 \u0645\u0631\u0627\u062c\u0639\u0647 \u062d\u0636\u0648\u0631\u06cc \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a"));
mostCurrent._pnlhozoory.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._actviewmenu._rest.Home) { 
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644\u062a \u0633\u0641\u0627\u0631\u0634 \u0627\u0632 \u06a9\u0633\u0628\u200c\u0648\u06a9\u0627\u0631\u0647\u0627\u06cc \u062e\u0627\u0646\u06af\u06cc\u060c \u0641\u0642\u0637 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0631\u0633\u0627\u0644 \u062a\u0648\u0633\u0637 \u067e\u06cc\u06a9 \u062f\u06cc\u06af\u0686\u0647\u060c \u0645\u06cc\u062a\u0648\u0627\u0646 \u0633\u0641\u0627\u0631\u0634\u0627\u062a \u0631\u0627 \u062a\u062d\u0648\u06cc\u0644 \u06af\u0631\u0641\u062a \u0648 \u0627\u0645\u06a9\u0627\u0646 \u0645\u0631\u0627\u062c\u0639\u0647 \u062d\u0636\u0648\u0631\u06cc \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a"));
mostCurrent._pnlhozoory.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if((_p.Get((Object)("isExpress"))).equals("2")) { 
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("\u0628\u0647\u200c\u062f\u0644\u06cc\u0644 \u062d\u062c\u0645 \u0628\u0627\u0644\u0627\u06cc \u0633\u0641\u0627\u0631\u0634\u0627\u062a \u062f\u0631 \u0627\u06cc\u0646 \u0644\u062d\u0638\u0647\u060c \u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0645\u06a9\u0627\u0646 \u062a\u062d\u0648\u06cc\u0644 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u067e\u06cc\u06a9 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a\u060c \u0634\u0645\u0627 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u062d\u0636\u0648\u0631\u06cc \u0628\u0647 \u0645\u062c\u0645\u0648\u0639\u0647 \u0633\u0641\u0627\u0631\u0634 \u062e\u0648\u062f \u0631\u0627 \u062a\u062d\u0648\u06cc\u0644 \u0628\u06af\u06cc\u0631\u06cc\u062f"));
mostCurrent._pnlbypeyk.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlhozoory.setTop(mostCurrent._pnlbypeyk.getTop());
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",mostCurrent._activity.getObject());
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u0631\u06a9\u0632 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Replaces every view field with a new, empty wrapper. The layout loaded in _activity_create then
 * fills these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._lblesm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlnoaddress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pclockitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlselectaddress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlclocks = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlhozoory = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnoservice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbypeyk = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlclosed = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Rebuilds the scroll view's contents from mm._lstaddress, adding one panel only for each address
 * whose city matches the user's city. Each panel's tag holds that address's map, with a
 * DeliverPrice added, for the click handlers to read. It ends by showing either the list or the
 * no-address panel, and by sending a report.
 */
public static String  _load_my_address() throws Exception{
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
anywheresoftware.b4a.objects.StringUtils _s = null;
String _rcity = "";
String _mycity = "";
int _maxdelivery = 0;
String _cdeliver = "";
int _generatecount = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _deliveryp = 0;
_top = (int) (0);
_i = (int) (0);
mostCurrent._sv.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv.getPanel().RemoveAllViews();
// An empty address list skips straight to the no-address panel.
if (mostCurrent._mm._lstaddress.getSize()>0) { 
mostCurrent._btnadd.setVisible(anywheresoftware.b4a.keywords.Common.True);
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_s = new anywheresoftware.b4a.objects.StringUtils();
// The vendor's region, the user's city name, its Deliver price and its DeliverType are read once,
// before the loop, and reused for every address.
_rcity = mostCurrent._actviewmenu._rest.Region;
_mycity = mostCurrent._code._getcity(mostCurrent.activityBA).Farsi;
_maxdelivery = mostCurrent._code._getcity(mostCurrent.activityBA).Deliver;
_cdeliver = mostCurrent._code._getcity(mostCurrent.activityBA).DeliverType;
_generatecount = (int) (0);
{
final int step18 = 1;
final int limit18 = (int) (mostCurrent._mm._lstaddress.getSize()-1);
_i = (int) (0) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18))  ) {
_datamap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._mm._lstaddress.Get(_i)));
try { 
// Addresses in another city are skipped without being counted, so a list where every address is
// elsewhere still ends on the no-address panel.
if ((_datamap.Get((Object)("city"))).equals(_mycity) == false) { 
if (true) continue;};
_generatecount = (int) (_generatecount+1);
// Stores the region-pair price for the route from the vendor's region to this address's region.
// _pnladdress_region_click later adds the clock price to it.
_datamap.Put((Object)("DeliverPrice"),(Object)(BA.ObjectToNumber(_calculatepeykregion(BA.NumberToString(mostCurrent._code._getregionid(mostCurrent.activityBA,_rcity)),BA.NumberToString(mostCurrent._code._getregionid(mostCurrent.activityBA,BA.ObjectToString(_datamap.Get((Object)("region")))))))));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix chooses the click handler: pnlAddress_km taps reach _pnladdress_km_click, and
// pnlAddress_region taps reach _pnladdress_region_click.
if ((_cdeliver).equals("km")) { 
_pnl.Initialize(mostCurrent.activityBA,"pnlAddress_km");
 }else {
_pnl.Initialize(mostCurrent.activityBA,"pnlAddress_region");
 };
// The panel is placed 20dip from the left, with a width of the scroll view minus 40dip and a
// provisional height of 140dip, which is replaced below once the text is measured.
mostCurrent._sv.getPanel().AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(20),_top,(int) (mostCurrent._sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(40)),anywheresoftware.b4a.keywords.Common.DipToCurrent(140));
_pnl.LoadLayout("pnlAddressSelect",mostCurrent.activityBA);
// The labels are written right after LoadLayout, so the labels changed are the ones that this
// panel's layout load bound to _lblesm and _lbladdress.
mostCurrent._lblesm.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("title"))));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("address"))));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(mostCurrent._lbladdress.getText().trim()));
// The address label grows to its measured text height plus 10dip, and the panel ends 10dip below
// the label. Example: a label top of 40 and text 60 high give a label 70 high and a panel 120
// high.
mostCurrent._lbladdress.setHeight((int) (_s.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbladdress.getObject()),BA.ObjectToCharSequence(mostCurrent._lbladdress.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
_pnl.setHeight((int) (mostCurrent._lbladdress.getTop()+mostCurrent._lbladdress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Gives the panel a white background with 12dip corners and a 1dip border of 0xffe7e7e7.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(12),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),(int) (0xffe7e7e7));
_pnl.setBackground(_cd.getObject());
// _top is the running y offset. It starts at 20dip and adds each panel's height plus 20dip of gap,
// so a 120-high first panel puts the next one at 160.
_top = (int) (_top+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// The click handlers read this map back from the tag of the panel that sent the event.
_pnl.setTag((Object)(_datamap.getObject()));
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
anywheresoftware.b4a.keywords.Common.LogImpl("754067250",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("754067251",_rcity+"\t"+BA.ObjectToString(_datamap.Get((Object)("region"))),0);
// on failure the address falls back to the city's delivery price
_deliveryp = mostCurrent._code._getcity(mostCurrent.activityBA).Deliver;
if (mostCurrent._code._freepeyk) { 
_datamap.Put((Object)("DeliverPrice"),(Object)(0));
 }else {
_datamap.Put((Object)("DeliverPrice"),(Object)(_deliveryp));
 };
 }
;
 }
}
;
// The inner panel's height is the final running offset plus 100dip of space at the bottom.
mostCurrent._sv.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent(100)));
mostCurrent._sv.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlnoaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_generatecount==0) { 
mostCurrent._pnlnoaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlnoaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._pnlnoaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToSelectAddress",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * Every touch action on the clock overlay, not only a tap, closes it and restores the white status
 * bar.
 */
public static String  _pclockitems_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pclockitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the tapped panel's address map and measures the straight-line distance from the address to
 * the vendor. It rejects addresses beyond the Peyk limit, then stores the address values. With
 * free delivery it goes straight to actregistertaeid. Otherwise it posts a GetRout request, and
 * _getrout_response completes the price and moves on.
 */
public static String  _pnladdress_km_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
int _peyk = 0;
String[] _latlng = null;
anywheresoftware.b4a.gps.LocationWrapper _loc = null;
int _km = 0;
String _url = "";
anywheresoftware.b4a.keywords.Common.LogImpl("754591489","pnlAddress_km_Click_1",0);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_datamap.setObject((java.util.Map)(_pnl.getTag()));
_location = BA.ObjectToString(_datamap.Get((Object)("location")));
_peyk = mostCurrent._actviewmenu._rest.Peyk;
// location is stored as "lat,lng". The first part becomes the latitude and the second the
// longitude.
_latlng = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_datamap.Get((Object)("location"))));
_loc = new anywheresoftware.b4a.gps.LocationWrapper();
_loc.Initialize();
_loc.setLatitude(Double.parseDouble(_latlng[(int) (0)]));
_loc.setLongitude(Double.parseDouble(_latlng[(int) (1)]));
// DistanceTo gives metres, and the cast truncates them to an int before they are divided.
_km = (int) (_loc.DistanceTo((android.location.Location)(mostCurrent._actviewmenu._rest.Location.getObject())));
// Rounds to whole kilometres and raises 0 to 1. Example: 2400 m gives 2, 2600 m gives 3, and 300 m
// gives 0, which becomes 1.
_km = (int) (anywheresoftware.b4a.keywords.Common.Round(_km/(double)1000));
if (_km==0) { 
_km = (int) (1);};
if (_km>_peyk) { 
_location = "";
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0633\u0631\u0648\u06cc\u0633\u200c\u062f\u0647\u06cc \u0628\u0627 \u067e\u06cc\u06a9",mostCurrent._activity.getObject());
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0635\u0648\u0631\u062a \u062d\u0636\u0648\u0631\u06cc \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647 \u062a\u062d\u0648\u06cc\u0644 \u0628\u06af\u06cc\u0631\u06cc\u062f",mostCurrent._activity.getObject());
if (true) return "";
 };
_address = BA.ObjectToString(_datamap.Get((Object)("city")))+","+BA.ObjectToString(_datamap.Get((Object)("region")))+","+BA.ObjectToString(_datamap.Get((Object)("address")));
// SabadPeyk starts at 0 here. The route reply writes the real price.
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk",BA.NumberToString(0));
mostCurrent._code._set(mostCurrent.activityBA,"DeliverAddress",_address.trim());
mostCurrent._code._set(mostCurrent.activityBA,"GPS",_location);
if ((_datamap.Get((Object)("complex"))).equals("1")) { 
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(1));
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(0));
 };
// Free delivery skips the route request: SabadPeyk, Complex and Hozoori are zeroed and the flow
// continues at once.
if (mostCurrent._code._freepeyk) { 
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk","0");
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(0));
mostCurrent._code._set(mostCurrent.activityBA,"Hozoori",BA.NumberToString(0));
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actregistertaeid.getObject(),getObject());
 }else {
// The loading panel stays visible until _getrout_response hides it.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
// the delivery price is computed in GetRout_Response from the route distance
_url = "state=direction&lat1="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_loc.getLatitude())+"&lng1="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_loc.getLongitude())+"&lat2="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._actviewmenu._rest.Location.getLatitude())+"&lng2="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._actviewmenu._rest.Location.getLongitude());
mostCurrent._net._poststring2(mostCurrent.activityBA,getObject(),"GetRout","https://food-orders.example/map/direction/",_url);
 };
return "";
}
/**
 * Runs the same distance check as _pnladdress_km_click, but prices the delivery locally with no
 * server call. SabadPeyk is the DeliverPrice that _load_my_address stored plus the clock-based
 * delivery price for the current hours. Example: 40000 plus a clock price of 5000 gives "45000".
 */
public static String  _pnladdress_region_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
int _peyk = 0;
String[] _latlng = null;
anywheresoftware.b4a.gps.LocationWrapper _loc = null;
int _km = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_datamap.setObject((java.util.Map)(_pnl.getTag()));
_location = BA.ObjectToString(_datamap.Get((Object)("location")));
_peyk = mostCurrent._actviewmenu._rest.Peyk;
_latlng = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_datamap.Get((Object)("location"))));
_loc = new anywheresoftware.b4a.gps.LocationWrapper();
_loc.Initialize();
_loc.setLatitude(Double.parseDouble(_latlng[(int) (0)]));
_loc.setLongitude(Double.parseDouble(_latlng[(int) (1)]));
_km = (int) (_loc.DistanceTo((android.location.Location)(mostCurrent._actviewmenu._rest.Location.getObject())));
_km = (int) (anywheresoftware.b4a.keywords.Common.Round(_km/(double)1000));
if (_km==0) { 
_km = (int) (1);};
if (_km>_peyk) { 
_location = "";
mostCurrent._code._toast(mostCurrent.activityBA,"\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u0633\u0631\u0648\u06cc\u0633\u200c\u062f\u0647\u06cc \u0628\u0627 \u067e\u06cc\u06a9",mostCurrent._activity.getObject());
mostCurrent._code._toast(mostCurrent.activityBA,"\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0635\u0648\u0631\u062a \u062d\u0636\u0648\u0631\u06cc \u062f\u0631 \u0645\u062c\u0645\u0648\u0639\u0647 \u062a\u062d\u0648\u06cc\u0644 \u0628\u06af\u06cc\u0631\u06cc\u062f",mostCurrent._activity.getObject());
if (true) return "";
 };
_address = BA.ObjectToString(_datamap.Get((Object)("city")))+","+BA.ObjectToString(_datamap.Get((Object)("region")))+","+BA.ObjectToString(_datamap.Get((Object)("address")));
// DeliverPrice is read from the panel's tag map, so its value is the one computed when the list
// was last built.
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk",BA.NumberToString(BA.ObjectToNumber(_datamap.Get((Object)("DeliverPrice")))+mostCurrent._code._getclockdeliveryprice(mostCurrent.activityBA,mostCurrent._code._gethours(mostCurrent.activityBA))));
mostCurrent._code._set(mostCurrent.activityBA,"DeliverAddress",_address.trim());
mostCurrent._code._set(mostCurrent.activityBA,"GPS",_location);
if ((_datamap.Get((Object)("complex"))).equals("1")) { 
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(1));
 }else {
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(0));
 };
mostCurrent._code._set(mostCurrent.activityBA,"Hozoori",BA.NumberToString(0));
// Free delivery zeroes the price and Complex.
if (mostCurrent._code._freepeyk) { 
mostCurrent._code._set(mostCurrent.activityBA,"SabadPeyk","0");
mostCurrent._code._set(mostCurrent.activityBA,"Complex",BA.NumberToString(0));
 };
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectPanelAddressOrdering",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actregistertaeid.getObject(),getObject());
return "";
}
/**
 * Opens the address sheet with the darker status bar and rebuilds the address list each time, so
 * the list reflects mm._lstaddress as it is at that moment.
 */
public static String  _pnlbypeyk_click() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,(int) (0xff333333));
mostCurrent._pnlselectaddress.setVisible(anywheresoftware.b4a.keywords.Common.True);
_load_my_address();
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectByPeykinSelectAddressPage",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * Opens the clock list. The choice made there is completed by _btnsetclock_click.
 */
public static String  _pnlhozoory_click() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,(int) (0xff333333));
mostCurrent._pclockitems.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectPanelInCompexOrdering",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
/**
 * Any touch on the sheet's background closes it and restores the white status bar.
 */
public static String  _pnlselectaddress_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlselectaddress.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the static selection values to empty strings.
 */
public static String  _process_globals() throws Exception{
_location = "";
_address = "";
_price = "";
return "";
}
/**
 * Does nothing on pause, so _location and _address keep their values while the activity is paused.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * These touch handlers receive the touch events of their views and ignore them.
 */
public static String  _btndialog_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnladdressitems_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlclocks_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlclosed_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
