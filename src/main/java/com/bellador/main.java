// Written for the app's missing activity module main, from its callers in this tree.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Launcher activity (splash). It holds the analytics reporter that every screen checks before it
 * runs, and runs the process globals of all modules.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The live instance, read by the static subs and handlers. A normal pause sets it to null and
	 * onResume sets it again.
	 */
	public static main mostCurrent;
	/**
	 * Static, so it is shared by all instances. onCreate clears it and WaitForLayout sets it once
	 * layout is measured.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. Once set it is never cleared within the process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by every later instance and by the
	 * static subs.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout runs. onResume uses that to tell a first create apart from a
	 * later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak, so a remembered instance can still be collected. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause raises activity_pause but keeps mostCurrent and the unpaused state.
     */
    public static boolean dontPause;
    /**
     * Boxed so that null can mean not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * The class object serves as the target for requests, dialogs and navigation started from this
 * activity.
 */
public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so static handlers and WaitForLayout reach this instance.
        mostCurrent = this;
		// processBA and the device scale are set up once per process. Later instances reuse them.
		if (processBA == null) {
			// The null arguments leave this BA without a layout or activity. Views get their own
			// BA in afterFirstLayout.
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.main");
			processBA.loadHtSubs(this.getClass());
			// Display density, for example 2.0 on an xhdpi screen, stored once as the scale that
			// BALayout uses for every later instance.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared. The check below also skips the case where
			// the remembered instance is this one.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it. Events raised before layout completes see
        // the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA, so nothing reaches it while this instance
        // waits for layout. afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance so WaitForLayout keeps polling until the new layout is measured.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        	BA.handler.postDelayed(wl, 5);
	}
    /**
     * Items only accumulate here and are never removed. onCreateOptionsMenu turns each one into a
     * platform menu item.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when the handler exists, so
            // onOptionsItemSelected has something to raise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the stored items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, false is returned and the platform shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is called by
				        // reflection because the method only exists from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item with event name "mnuAbout"
			// raises "mnuabout_click".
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
       // Looked up on every focus change. With no handler, nothing is raised.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the click event.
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
            
			 // A width of 0 means the layout has not been measured yet, so the same runnable is
			 // posted again for another try.
			 if (mostCurrent.layout.getWidth() == 0) {
				 BA.handler.postDelayed(this, 5);
				 return;
			 }
			 // Pinning the params to the measured pixels keeps the root size fixed for the views
			 // that are added later.
			 mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			 mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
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
		// Bound to this activity and its layout, with processBA as its parent. Views created from
		// now on use it.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.main");
        
		// Held weakly, so the process BA does not keep a finished activity alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode is the create handed off as events, and SHELL is raised only for the
        // first instance of the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised before the activity globals, and both before
        // activity_create. The handlers rely on the view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        // Logs the create before it is raised. The first-time marker comes from isFirst before it
        // is cleared.
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received true once. Later recreations pass false.
		isFirst = false;
		// Checked again because the activity_create handler can pause or replace this instance;
		// resume must not be raised for a stale one.
		if (this != mostCurrent)
			return;
        // Only now may events see the activity as running.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Older platforms skip the call, because the method does not exist before API 11.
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
        // A hook that returns true consumes the key before the keypress handler is asked.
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
			// Keys other than back, and back below API 18, are handled at once. A false result
			// falls through to the platform.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		// Reached when there is no keypress handler or when the handler returned false for a key
		// other than back.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		/**
		 * The key code carried from onKeyDown to the posted run.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity, and any other key falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			// The cast holds only if the handler returns a Boolean or nothing at all.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The same hook rule as onKeyDown, applied to key releases.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached once per instance, like onKeySubExist.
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
		// Replaces the stored intent, so a later getIntent returns this new one rather than the
		// launch intent.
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
		// An open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity is not marked
        // paused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause marks the process paused and clears mostCurrent, so static subs find no
        // current instance until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // Reset after the pause so that a later message box is not treated as being dismissed.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Nothing is left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        // Set before the posted resume runs, so ResumeMessage can match this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first create, resume is raised from afterFirstLayout instead. Here it is posted so it
        // runs after the resume callbacks return.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Only a resume of an already created instance posts a message. A first create raises
        	// its resume from afterFirstLayout.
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
    	/**
    	 * A weak hold, so a posted message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			// A null mostCurrent means a pause came first. A different one means a newer instance
			// took over. Both cases skip the resume.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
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
        // Runs after processBA has dispatched the result.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Creates the per-activity view wrappers in _globals.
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
            // Raised once per permission. For example, two permissions where only the first was
            // granted raise (p0, true) and then (p1, false).
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Runs the _process_globals of every module once per process. Every other module reaches this
     * method by reflection from its create; the flag makes later calls return at once.
     */
    public static void initializeProcessGlobals() {
        // The flag is set before any module runs, so an exception below does not lead to a retry
        // on a later call.
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                // Modules run in this fixed order, with main first so that _report exists before
                // any other module's globals.
                main._process_globals();
                code._process_globals();
                json2data._process_globals();
                model._process_globals();
                net._process_globals();
                starter._process_globals();
                mm._process_globals();
                actviewmenu._process_globals();
                actsearchinfo._process_globals();
                actmygram._process_globals();
                addgram._process_globals();
                actaddshopcomment._process_globals();
                actbashgah._process_globals();
                actchat._process_globals();
                actcomments._process_globals();
                actcomplex._process_globals();
                actcopon._process_globals();
                actdialog._process_globals();
                actelanat._process_globals();
                actlogin._process_globals();
                actmyaddress._process_globals();
                actmyorders._process_globals();
                actopenurl._process_globals();
                actregistertaeid._process_globals();
                actsabad._process_globals();
                actselectaddress._process_globals();
                actsetcity._process_globals();
                actuserprofile._process_globals();
                firebasemessaging._process_globals();
            } catch (Exception e) {
                // Wraps the checked exception so it can leave this static method. The flag stays
                // set.
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so it is shared by all instances. It is created in _process_globals and initialized on
 * the first activity_create.
 */
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _report = null;
public b4a.example.dateutils _dateutils = null;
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
 * Bound to the splash layout's views by LoadLayout. _globals creates it before that happens.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgupdate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnoneticon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The reporter is set up once per process. Screens opened before this point find it uninitialized
// and come back here.
if (_firsttime) { 
// Runs only on the process's first create, so the reporter is initialized once.
_report.Initialize();
 };
// Needs the wrappers from _globals, which run before activity_create. The splash then starts the
// request at once.
mostCurrent._activity.LoadLayout("actSplash",mostCurrent.activityBA);
_getstartdata();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Retry after a failed start: asks the server again.
 */
public static String  _btnrefresh_click() throws Exception{
_getstartdata();
return "";
}
/**
 * Asks the server for the start data; the splash shows its busy image meanwhile.
 */
public static String  _getstartdata() throws Exception{
// Hides the retry controls and shows the busy image. _shownonet reverses this.
mostCurrent._btnrefresh.setVisible(Common.False);
mostCurrent._imgnoneticon.setVisible(Common.False);
mostCurrent._imgupdate.setVisible(Common.True);
// main.getObject() makes this activity the target of the reply. The body is "city=" followed by
// the saved "UserCity" value, for example "city=3", or just "city=" when none is saved.
mostCurrent._net._poststring(mostCurrent.activityBA,main.getObject(),"GetStartData","Main","GetStartData","city="+mostCurrent._code._get(mostCurrent.activityBA,"UserCity"));
return "";
}
/**
 * Fills the cities, regions, region prices, shops and shop types (mm's), the prices, the server's
 * date and time and the pages' addresses, then goes on by the saved sign-in state. Without a usable
 * reply the splash offers the retry button.
 */
public static String  _getstartdata_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// Needs both a transport success and a reply that net._done accepts. Either failure leads to
// _shownonet.
if (_success && mostCurrent._net._done(mostCurrent.activityBA,_response)) { 
try {
_root = mostCurrent._net._json2root(mostCurrent.activityBA,_response);
// The number is truncated to an int, so a value of 1500.9 is stored as 1500.
mostCurrent._code._serviceprice = (int)(BA.ObjectToNumber(_root.Get((Object)("ServicePrice"))));
mostCurrent._code._freepeykprice = (int)(BA.ObjectToNumber(_root.Get((Object)("FreePeykPrice"))));
// The server's date and time (Persian y/m/d, hour, minute, weekday with Saturday = 1) are set
// before the shops, whose open state json2rest works out from them.
mostCurrent._code._date = BA.ObjectToString(_root.Get((Object)("Date")));
mostCurrent._code._hours = BA.ObjectToString(_root.Get((Object)("Hours")));
mostCurrent._code._minute = BA.ObjectToString(_root.Get((Object)("Minute")));
mostCurrent._code._daynumber = BA.ObjectToString(_root.Get((Object)("DayNumber")));
// Each list is reinitialized before it is filled, so a retry after a failure replaces the data
// instead of appending to it.
mostCurrent._code._lstcity.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"City");
for (int _i = 0 ;_i < _l.getSize();_i++) {
// Wraps each raw java.util.Map from the parsed list so the json2 converters receive a B4A Map.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._code._lstcity.Add((Object)(mostCurrent._code._json2city(mostCurrent.activityBA,_m)));
 }
mostCurrent._code._lstregion.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Region");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._code._lstregion.Add((Object)(mostCurrent._code._json2region(mostCurrent.activityBA,_m)));
 }
mostCurrent._code._lstregionprice.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"RegionPrice");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._code._lstregionprice.Add((Object)(mostCurrent._code._json2regionprice(mostCurrent.activityBA,_m)));
 }
mostCurrent._code._lstshops.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Shops");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
// Shops go through json2data._json2rest rather than code, which relies on the date and time set
// above.
mostCurrent._code._lstshops.Add((Object)(mostCurrent._json2data._json2rest(mostCurrent.activityBA,_m)));
 }
mostCurrent._code._lstfood.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Foods");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._code._lstfood.Add((Object)(mostCurrent._json2data._json2food(mostCurrent.activityBA,_m)));
 }
mostCurrent._code._lstslider.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Slider");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._code._lstslider.Add((Object)(mostCurrent._json2data._json2slide(mostCurrent.activityBA,_m)));
 }
// The shop types are kept in mm's own list, not in code like the other lists.
mostCurrent._mm._lsttype.Initialize();
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Types");
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
mostCurrent._mm._lsttype.Add((Object)(mostCurrent._json2data._json2type(mostCurrent.activityBA,_m)));
 }
// Stored through code._set, unlike the other values, which stay only in code fields.
mostCurrent._code._set(mostCurrent.activityBA,"Agreement",BA.ObjectToString(_root.Get((Object)("Agreement"))));
mostCurrent._code._bashgahabout = BA.ObjectToString(_root.Get((Object)("BashgahAbout")));
// An empty profile until mm loads the user's own: the profile screen of a first sign-in reads it.
if (mostCurrent._code._profile.IsInitialized()==Common.False) { 
mostCurrent._code._profile.Initialize();
mostCurrent._code._profile.Put((Object)("mail"),(Object)(""));
mostCurrent._code._profile.Put((Object)("birthDate"),(Object)(""));
mostCurrent._code._profile.Put((Object)("sex"),(Object)("0"));
 };
 } 
       catch (Exception e) {
			// Stores the exception so that LastException returns it for the log line below.
			processBA.setLastException(e);
Common.LogImpl("70000001",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
// A failure partway through leaves the lists filled up to that point. The return skips _gonext,
// and the splash offers the retry.
_shownonet();
return "";
 };
// Reached only after the whole reply was parsed without an exception.
_gonext();
 }else {
_shownonet();
 };
return "";
}
/**
 * A finished sign-in ("State" Done) or a guest goes to mm, or to the city list when no city is
 * saved; else the welcome screen offers sign-in or guest.
 */
public static String  _gonext() throws Exception{
// The saved "State" must equal "Done" exactly. Otherwise only the guest flag, set by
// _btnguest_click, takes this branch.
if ((mostCurrent._code._get(mostCurrent.activityBA,"State")).equals("Done") || mostCurrent._code._guest) { 
// Copies the saved identity into code's fields before any next screen opens.
mostCurrent._code._userid = mostCurrent._code._get(mostCurrent.activityBA,"userID");
mostCurrent._code._username = mostCurrent._code._get(mostCurrent.activityBA,"Username");
mostCurrent._code._useralias = mostCurrent._code._get(mostCurrent.activityBA,"Alias");
mostCurrent._code._userfamily = mostCurrent._code._get(mostCurrent.activityBA,"Family");
// An empty saved city sends the user to the city list. Otherwise code._mycity is resolved first
// and then mm opens.
if ((mostCurrent._code._get(mostCurrent.activityBA,"UserCity")).equals("")) { 
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actsetcity.getObject(),main.getObject());
 }else {
// Depends on code._lstcity, which the start-data reply fills, so it only works after a successful
// response.
_setmycity();
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._mm.getObject(),main.getObject());
 };
 }else {
// Clears the splash views so that the welcome layout replaces them instead of stacking on top.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actWelcome",mostCurrent.activityBA);
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actlogin.getObject(),main.getObject());
return "";
}
public static String  _btnguest_click() throws Exception{
// Sets guest mode in code, so the _gonext call below takes the signed-in branch.
mostCurrent._code._guest = Common.True;
_gonext();
return "";
}
/**
 * code._mycity becomes the city saved as "CityID" (left as it is when there is none).
 */
public static String  _setmycity() throws Exception{
// The loop does not stop at a match, so if two cities share an ID, the last one wins.
for (int _i = 0 ;_i < mostCurrent._code._lstcity.getSize();_i++) {
com.bellador.model._city _c = (com.bellador.model._city)(mostCurrent._code._lstcity.Get(_i));
// The ID is compared as text, so ID 12 matches a saved "CityID" of "12".
if ((BA.NumberToString(_c.ID)).equals(mostCurrent._code._get(mostCurrent.activityBA,"CityID"))) { 
mostCurrent._code._mycity = _c;
 };
 }
return "";
}
public static String  _shownonet() throws Exception{
// The opposite of _getstartdata's view state: it hides the busy image and shows the no-net icon
// and the retry button.
mostCurrent._imgupdate.setVisible(Common.False);
mostCurrent._imgnoneticon.setVisible(Common.True);
mostCurrent._btnrefresh.setVisible(Common.True);
return "";
}

public static String  _globals() throws Exception{
// New wrappers are made for every activity create, replacing the previous instance's ones before
// the layout binds them.
mostCurrent._imgupdate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgnoneticon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the wrapper. Initialize waits for the first activity_create.
_report = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
return "";
}
}
