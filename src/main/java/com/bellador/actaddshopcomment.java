// Written for the app's missing activity module actaddshopcomment, from its callers in this tree.
package com.bellador;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Comment form for a past order. The caller sets the shop, the order id and the order time first.
 */
public class actaddshopcomment extends Activity implements B4AActivity{
	/**
	 * The live instance that every static handler below reaches through mostCurrent. onCreate and
	 * onResume set it, and onPause clears it unless dontPause is set, so a handler running after a
	 * normal pause would meet null.
	 */
	public static actaddshopcomment mostCurrent;
	/**
	 * Shared by all instances. onCreate resets it to false and WaitForLayout sets it to true,
	 * which stops any poll still queued from running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. It starts true once per process and is
	 * cleared right after that first create event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built on the application context in the first onCreate and
	 * reused by every later instance and by the static handlers.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the root layout. It stays null until the first layout
	 * completes, which onResume uses to tell a fresh create from a return to the screen.
	 */
	BA activityBA;
    /**
     * Passed as the sender of pause, resume and key events. onPause treats null as "create not
     * finished yet".
     */
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly, so remembering a paused instance here does not keep it from being collected.
     * onCreate finishes it if it still exists, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps this instance current and not
     * paused.
     */
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * The class object serves as the target for requests, dialogs and navigation started from this
 * activity.
 */
public static Class<?> getObject() {
		return actaddshopcomment.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so static handlers and WaitForLayout reach this instance.
        mostCurrent = this;
		// processBA and the device scale are set up once per process. Later instances reuse them.
		if (processBA == null) {
			// The BA gets the application context rather than this activity, so it can outlive the
			// instance that created it.
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actaddshopcomment");
			processBA.loadHtSubs(this.getClass());
			// The display density, for example 2.0 on a screen with twice the baseline pixel
			// density, becomes the scale for layout sizes.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, in which case nothing is finished.
			Activity previous = previousOne.get();
			// Only a different surviving instance is finished. This instance is never finished
			// here.
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (actaddshopcomment).");
				previous.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it. Events raised before layout completes see
        // the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The shared activity BA reference stays cleared until afterFirstLayout stores the new
        // one, so nothing uses the previous instance's BA in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		// The BALayout is the content root. WaitForLayout polls its width to learn when the first
		// layout pass is done.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so the WaitForLayout posted below does not return at once because an earlier
		// instance already completed its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        	BA.handler.postDelayed(wl, 5);
	}
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		// Items keep insertion order, which is the order onCreateOptionsMenu adds them to the
		// menu.
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The ActionBar call is made by reflection. Any failure, such as a window without an
            // action bar, is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building entirely.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes into
				        // the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul to match the lowercase sub names. For
			// example, an eventName of "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
  // 16908332 is the platform id android.R.id.home, so this branch handles the action bar home
  // button and raises the event that the menu setup enabled only when that sub exists.
  if (item.getItemId() == 16908332) {
   processBA.raiseEvent(null, "activity_actionbarhomeclick");
   return true;
  }
  else
   return super.onOptionsItemSelected(item); 
}

@Override 
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
	    // Always returns true, so the menu is shown whatever the hook returns.
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so screens without one do no work on
       // focus changes.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	 /**
	  * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	  * to the measured size and runs afterFirstLayout once. It stops early if layout has already
	  * completed or no instance is current.
	  */
	 static class WaitForLayout implements Runnable {
		 public void run() {
			 if (afterFirstLayout)
				 return;
			 if (mostCurrent == null)
				 return;
            
			 // A width of 0 means the first layout pass has not finished, so the check is retried
			 // after another 5 ms.
			 if (mostCurrent.layout.getWidth() == 0) {
				 BA.handler.postDelayed(this, 5);
				 return;
			 }
			 // Fixing the params to the measured pixels keeps the root at that size for the views
			 // loaded afterwards.
			 mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			 mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			 // The flag is set before the call, so any duplicate poll already queued returns at
			 // its first check.
			 afterFirstLayout = true;
			 mostCurrent.afterFirstLayout();
		 }
	 }
	/**
	 * Returns when another instance became current while layout was pending, so only the live
	 * instance builds its BA and raises the create events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Built on the now-measured layout, so views loaded by activity_create see the real screen
		// size.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actaddshopcomment");
        
		// Held weakly so the process BA does not keep this activity alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Runs only in shell mode. It raises SHELL once per process and hands the create context
        // to the shell before the usual events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actaddshopcomment", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised before the activity globals, and both before
        // activity_create. The handlers rely on the view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actaddshopcomment) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create gets true only the first time in the process. A rotation or recreation
        // passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received true once. Later recreations pass false.
		isFirst = false;
		// Checked again because the activity_create handler can pause or replace this instance;
		// resume must not be raised for a stale one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actaddshopcomment) Resume **");
        // On first create, resume is raised here directly instead of through ResumeMessage,
        // because onResume ran earlier while activityBA was still null.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Invoked by reflection so that menu items added during create are shown on API 11
				// and later.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any handler is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// A null value means the sub has not been looked up yet. The lookup runs once per instance
		// and is then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is consumed now and handled on the next handler turn,
			// after the current key event completes.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// the back key is handled after the current event completes
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// For every key except a delayed back, the handler runs now and its result decides
			// whether super sees the key.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		// Also reached when no activity_keypress sub exists, so every key then gets the platform
		// default.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity, and any other key falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// When the handler returns false for back, the screen is closed here, so back
				// still works if the handler declines it.
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance, like onKeySubExist.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the new Intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
         }    
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null until the first layout completes. A pause before then raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity is not marked
        // paused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (actaddshopcomment) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actaddshopcomment) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes queued WaitForLayout and ResumeMessage runs return
            // without doing anything.
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance, so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        // Made current again so the static handlers and the posted ResumeMessage reach this
        // instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first create, resume is raised from afterFirstLayout instead. Here it is posted so it
        // runs after the resume callbacks return.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// mostCurrent is this instance at this point, so the message holds a weak reference to
        	// it.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Holds the activity weakly. It is skipped when another instance became current or mostCurrent
     * was cleared by a pause before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Read once into a local so the checks and the event use the same instance.
            actaddshopcomment current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			// The paused flag is cleared only for the instance that is still current.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actaddshopcomment) Resume **");
		    // mostCurrent is read again because the log call does not change current, but a pause
		    // could clear the static field.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The Intent goes only to processBA. The hook receives just the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// The "globals" event name matches _globals below, which creates fresh view wrappers for
		// the new instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission. A grant result of 0 (PERMISSION_GRANTED) maps to
        // true. The two arrays are indexed together, so they must have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each result is raised as its own activity_permissionresult event. For example, a
            // denied permission gives the arguments {permission, false}.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Reflectively calls initializeProcessGlobals on the package's main class. Any failure is
     * rethrown unchecked and aborts create.
     */
    public static void initializeProcessGlobals() {
        try {
            // The class name is built from the package name, so "com.bellador" gives
            // "com.bellador.main". Its static initializeProcessGlobals is then called with no
            // arguments.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so a caller can fill it before this activity is created. _activity_create reads its
 * Name, and _btnsend_click reads its ID and Name.
 */
public static com.bellador.model._rest _rest = null;
/**
 * Static order id. It is shown after a label prefix and sent URL-encoded as orderID.
 */
public static String _orderid = "";
/**
 * Static order time, shown unchanged in _lbltime.
 */
public static String _time = "";
/**
 * Used only for EncodeUrl on the request fields.
 */
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblorderid = null;
/**
 * One of the three rating panels. Each panel's tag holds the chosen star value as a string: "0"
 * means not rated, and any other value is set by _lblstar_click.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlallemtiaz = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlkeifiat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbastebandi = null;
/**
 * The comment text. It is capped at 170 characters in _activity_create and needs at least 4
 * characters after trimming to be sent.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtcomment = null;
/**
 * Shown while the request is in flight and hidden again in _sendcomment_response.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
public com.bellador.code _code = null;
public com.bellador.json2data _json2data = null;
public com.bellador.actsearchinfo _actsearchinfo = null;
public com.bellador.actmygram _actmygram = null;
public com.bellador.addgram _addgram = null;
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
 * Shows the shop, the order and its time that actmyorders set in _rest, _orderid and _time. The
 * three ratings start at tag "0", which _btnsend_click reads as "not rated yet".
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// If main's _report is not initialized, main is started and this screen finishes without loading
// its layout. The early return skips everything below, including every read of _rest.
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// Loads the layout whose views back the wrappers created in _globals. Every line after this one
// depends on them.
mostCurrent._activity.LoadLayout("actaddshopcomment",mostCurrent.activityBA);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// Limits the comment field to 170 characters.
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtcomment,(int) (170));
// Reads _rest.Name, so the caller must have set _rest. After _process_globals runs, it is the
// empty _rest.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_rest.Name));
mostCurrent._lbltime.setText(BA.ObjectToCharSequence(_time));
mostCurrent._lblorderid.setText(BA.ObjectToCharSequence("کد سفارش "+_orderid));
// All three ratings restart at "0" on every create, so a recreated screen requires the stars to be
// chosen again.
mostCurrent._pnlallemtiaz.setTag((Object)("0"));
mostCurrent._pnlkeifiat.setTag((Object)("0"));
mostCurrent._pnlbastebandi.setTag((Object)("0"));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// _btnback_click closes the screen. Returning true makes runDirectly consume back, so it does not
// call finish itself.
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Any other key returns false, so runDirectly returns false and onKeyDown hands the key to the
// platform.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnback_click() throws Exception{
// Closing goes through _code._activityfinish with this class rather than calling Finish directly.
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
/**
 * Sending needs at least 4 characters and all three ratings, checked in the order quality,
 * packaging, overall. The comment is sent for this order, so the server marks the order as
 * commented and lists its foods with the comment.
 */
public static String  _btnsend_click() throws Exception{
// The check uses the trimmed text. "  abc " trims to "abc", length 3, and is rejected with a toast
// and focus moved back to the field, while "abcd" passes.
if (mostCurrent._txtcomment.getText().trim().length()<4) { 
mostCurrent._code._toast(mostCurrent.activityBA,"نظر شما در مورد این مجموعه",mostCurrent._activity.getObject());
mostCurrent._txtcomment.RequestFocus();
if (true) return "";
 };
// The keyboard is hidden only once the text passes, before the rating toasts.
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
// Ratings are checked in order, so when several are missing only the first one's toast appears.
// For example, quality is reported before packaging.
if ((mostCurrent._pnlkeifiat.getTag()).equals((Object)("0"))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"امتیاز به کیفیت سفارش ",mostCurrent._activity.getObject());
if (true) return "";
 };
if ((mostCurrent._pnlbastebandi.getTag()).equals((Object)("0"))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"امتیاز به بسته\u200cبندی",mostCurrent._activity.getObject());
if (true) return "";
 };
if ((mostCurrent._pnlallemtiaz.getTag()).equals((Object)("0"))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"امتیاز کلی مجموعه",mostCurrent._activity.getObject());
if (true) return "";
 };
// The text values are URL-encoded once more, as actcomments sends them; the server decodes them.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"SendComment","Rest","SendComment4Ordering","userID="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._code._userid),"UTF8")+"&pm="+mostCurrent._stu.EncodeUrl(mostCurrent._txtcomment.getText().trim(),"UTF8")+"&alias="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._code._useralias),"UTF8")+"&shopID="+BA.NumberToString(_rest.ID)+"&star="+BA.ObjectToString(mostCurrent._pnlallemtiaz.getTag())+"&keifiat="+BA.ObjectToString(mostCurrent._pnlkeifiat.getTag())+"&bastebandi="+BA.ObjectToString(mostCurrent._pnlbastebandi.getTag())+"&shop="+mostCurrent._stu.EncodeUrl(_rest.Name,"UTF8")+"&orderID="+mostCurrent._stu.EncodeUrl(_orderid,"UTF8"));
// The loading panel appears only after the request is issued. _sendcomment_response hides it on
// every outcome.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A tapped star's tag is its rating; it goes to the star's panel, where _btnsend_click reads it.
 */
public static String  _lblstar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontainer = null;
// Sender is the label that was tapped, so one handler serves every star label.
_v = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The star's parent panel is the rating group, so each of the three groups keeps its own rating on
// its own tag.
_pcontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_v.getParent()));
mostCurrent._code._starcount(mostCurrent.activityBA,_pcontainer,(float) (BA.ObjectToNumber(_v.getTag())));
// The tag is copied unchanged, so the panel then holds "3" and _btnsend_click no longer sees "0"
// for that group.
_pcontainer.setTag(_v.getTag());
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * After a comment is stored this screen closes; on an error the form stays as it was.
 */
public static String  _sendcomment_response(boolean _success,String _response) throws Exception{
// Hidden before any branch, so the panel never stays up after a reply.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A failed request shows a toast and returns, leaving the text and ratings in place for another
// try.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"عدم اتصال به اینترنت",mostCurrent._activity.getObject());
if (true) return "";
 };
// _net._done judges the trimmed response body. Only a true result counts as stored.
if (mostCurrent._net._done(mostCurrent.activityBA,_response.trim())) { 
mostCurrent._code._toast(mostCurrent.activityBA,"نظر شما با موفقیت ارسال شد",mostCurrent._activity.getObject());
// The report map carries the user's alias and family name joined by a space, the date, and the
// hours and minutes joined by ":".
mostCurrent._code._sendreport(mostCurrent.activityBA,"AddedOrderComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// The screen finishes only after the report call has been made.
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
 }else {
// A reply that _net._done rejects gets its own toast, and the form is kept as it was.
mostCurrent._code._toast(mostCurrent.activityBA,"عدم ثبت نظر در این لحظه",mostCurrent._activity.getObject());
 };
return "";
}
public static String  _globals() throws Exception{
// Runs once per instance before activity_create, giving each new instance fresh, empty wrappers.
mostCurrent._stu = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblorderid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlallemtiaz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlkeifiat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbastebandi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcomment = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Resets the values a caller passes in, so a caller must set them after this has run.
_rest = new com.bellador.model._rest();
_orderid = "";
_time = "";
return "";
}
}
