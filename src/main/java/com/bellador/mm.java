// Written for the app's missing activity module mm, from its callers in this tree.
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
 * Main menu. Its process globals hold the user's saved addresses, the delivery prices by hour and
 * the shop types, which other modules read.
 */
public class mm extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler below reaches views and module fields through it, so those handlers only work while
	 * an instance is current.
	 */
	public static mm mostCurrent;
	/**
	 * Static, so it is shared by all instances. onCreate resets it to false, and WaitForLayout
	 * sets it to true just before afterFirstLayout runs. Any poll still queued after that returns
	 * at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static. It stays true until the first activity_create of the process has been raised, so a
	 * recreated activity receives false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view given to setContentView. WaitForLayout reads its measured width and height, and
	 * afterFirstLayout builds the activity BA on it.
	 */
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance. All hooks,
	 * lookups and events in this class go through it, so any callback that runs before that first
	 * onCreate would find it null.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout builds it. onResume uses that null to tell the first
	 * create, which raises resume itself, from later resumes.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. If it is still null when the options menu is built, no menu
     * is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak, so a paused instance can still be collected. onPause sets it only for an instance that
     * is not finishing, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Read only in onPause. When it is true, the pause event is raised, but this instance stays
     * current and unpaused.
     */
    public static boolean dontPause;
    /**
     * Tri-state cache: null means not looked up yet, and after that it holds the result of
     * subExists for this instance. onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * The class object serves as the target for requests, dialogs and navigation started from this
 * activity.
 */
public static Class<?> getObject() {
		return mm.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        // The platform requires the super call to come first. Everything below relies on the
        // window that it sets up.
        super.onCreate(savedInstanceState);
        // Set first so static handlers and WaitForLayout reach this instance.
        mostCurrent = this;
		// processBA and the device scale are set up once per process. Later instances reuse them.
		if (processBA == null) {
			// Built on the application context instead of this activity, so it is not tied to any
			// single instance that later finishes.
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.mm");
			// Loads this class's subs into processBA. The subExists and raiseEvent calls
			// throughout this class look subs up there.
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			// Recorded once per process. For example, a density of 2.0 means two pixels for every
			// dip.
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, in which case get returns null and
			// nothing is finished.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (mm).");
				// Only one mm instance is kept alive, so the older one that was paused without
				// finishing is closed here.
				previous.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it. Events raised before layout completes see
        // the activity as paused.
        processBA.setActivityPaused(true);
        // The hook runs while the activity is marked paused and before any window or content
        // setup.
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clears the shared weak reference to the old activity BA. Until afterFirstLayout
        // publishes the new one, no stale BA is handed out.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here because the flag is static. A value of true left by a previous instance would
		// make the new WaitForLayout return without running afterFirstLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        	BA.handler.postDelayed(wl, 5);
	}
    /**
     * Items are collected before the menu exists, and onCreateOptionsMenu turns each into a
     * platform item. Adding the same item twice adds it twice.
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
            // The home button is enabled only when a handler for it exists. Reflection reaches
            // ActionBar without a compile-time reference, and any failure is printed while the
            // menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are then not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells the platform to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The call is attempted only on API level 11 and above. Any failure is printed and the
            // item stays in the overflow.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example, an item with event name
			// "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
  // 16908332 is the platform id android.R.id.home, so this branch handles the action bar home
  // button and raises the event that the menu setup enabled only when that sub exists.
  if (item.getItemId() == 16908332) {
   // Raised with a null sender, and the item counts as handled even if no sub exists.
   processBA.raiseEvent(null, "activity_actionbarhomeclick");
   return true;
  }
  else
   return super.onOptionsItemSelected(item); 
}

@Override 
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
	    // The hook result is ignored. The method always returns true, so the menu is always shown.
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
        // The hook is told of every start, including starts that happen before the first layout
        // completes.
        processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
        super.onStop();
        // The hook is told of every stop. No B4A event is raised here.
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The existence check avoids raising an event that has no handler.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener is created per menu item and holds that item's lowercased event name.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item title as the sender, so the handler sees the
			// title text when it asks for Sender.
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
            
			 // A width of 0 means the root has not been measured yet, so the runnable re-posts
			 // itself 5 ms later and checks again.
			 if (mostCurrent.layout.getWidth() == 0) {
				 BA.handler.postDelayed(this, 5);
				 return;
			 }
			 // Overwrites the root's params with the measured pixel size, for example 1080 by
			 // 1920, so they become fixed numbers.
			 mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			 mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			 // Set before the call, so a second copy of this runnable that is already queued
			 // returns without creating a second BA.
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
		// The activity BA is bound to this activity, its root layout and the shared processBA.
		// Views created from here on belong to this instance.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.mm");
        
		// Publishes the new BA weakly, replacing the null that onCreate set.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the static lastId counter to 0 before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        // Until this line runs, _activity is null, which onPause uses to skip pausing an instance
        // that never finished its create.
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			// In shell mode, a CREATE event carries this module's name, both BAs, the activity
			// wrapper, the density and the instance.
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.mm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised before the activity globals, and both before
        // activity_create. The handlers rely on the view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        // On the first create this logs "** Activity (mm) Create (first time) **". Later creates
        // log the same text without the suffix.
        BA.LogInfo("** Activity (mm) Create " + (isFirst ? "(first time)" : "") + " **");
        // The event reaches _activity_create with the current isFirst value. Any exception in that
        // handler propagates out of afterFirstLayout.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received true once. Later recreations pass false.
		isFirst = false;
		// Checked again because the activity_create handler can pause or replace this instance;
		// resume must not be raised for a stale one.
		if (this != mostCurrent)
			return;
        // Undoes the setActivityPaused(true) from onCreate. Only from here on do events see the
        // activity as running.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mm) Resume **");
        // The first resume is raised directly here. onResume did not post one because activityBA
        // was still null at that time.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Invoked by reflection so that menu items added during create are shown on API 11
				// and later.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				// Failure is only printed. The menu then keeps whatever state it had.
				e.printStackTrace();
			}
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any B4A event is raised.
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
				// run takes no arguments, so the key code is carried in this field.
				hk.kc = keyCode;
				// post adds no delay. The runnable runs on a later turn of the main handler, after
				// onKeyDown has returned true.
				BA.handler.post(hk);
				return true;
			}
			// Other keys, and back on API levels below 18, are handled synchronously. Only a true
			// result skips the default key handling.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		// Reached when no keypress sub exists or the handler returned false for a key other than
		// back.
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
			// Raised with _activity as the sender. Whatever the sub returns is cast to Boolean,
			// and no return value arrives as null.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The activity is finished here because the default back handling is never reached
				// once the method returns true.
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key-up before the cache lookup.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		// Reached when no keyup sub exists or its handler returned false.
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it instead of the one that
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
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity is not marked
        // paused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (mm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mm) Pause event (activity is not paused). **");
        // The UserClosed argument is isFinishing. For example, it is true after back leads to
        // finish() and false when the activity is only covered by another screen.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes any pending ResumeMessage or WaitForLayout for this
            // instance return without acting.
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // Reset again after the pause handler runs, since the dismiss step above may have changed
        // it.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed, a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        // Set before the ResumeMessage is posted, so that message compares against this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first create, resume is raised from afterFirstLayout instead. Here it is posted so it
        // runs after the resume callbacks return.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised here, so it runs after the remaining resume
        	// callbacks return.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        // The hook runs on every resume, including the first one, where the event comes from
        // afterFirstLayout instead.
        processBA.runHook("onresume", this, null);
    }
    /**
     * Holds the activity weakly. It is skipped when another instance became current or mostCurrent
     * was cleared by a pause before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Weak, so a queued message does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mm current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			// Undoes the paused mark set by onCreate or onPause before the resume event is raised.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mm) Resume **");
		    // mostCurrent is read again because the log call does not change current, but a pause
		    // could clear the static field.
		    if (current != mostCurrent)
		        return;
		    // Raised with the current instance's activity wrapper as the sender.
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
    /**
     * Raising "globals" runs _globals, which gives mostCurrent fresh, empty view wrappers and
     * replaces any that remain from an earlier instance.
     */
    private static void initializeGlobals() {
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
            // Raised through the cross-thread path with no delay. For example, one granted and one
            // denied permission produce two events, one with true and one with false.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Reflectively calls initializeProcessGlobals on the package's main class. Any failure is
     * rethrown unchecked and aborts create.
     */
    public static void initializeProcessGlobals() {
        try {
            // For a package named com.bellador, this loads com.bellador.main and calls its static
            // initializeProcessGlobals with no arguments.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            // Any reflection failure, or an exception thrown inside the target, is wrapped here.
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static and shared across instances. _process_globals creates it empty, and _getuserdata_response
 * replaces it with the server's list.
 */
public static anywheresoftware.b4a.objects.collections.List _lstaddress = null;
public static anywheresoftware.b4a.objects.collections.List _lstpeyk = null;
/**
 * Static. _process_globals creates it empty, and _showtypes returns without adding any views while
 * it is empty.
 */
public static anywheresoftware.b4a.objects.collections.List _lsttype = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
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
 * Like the other view fields below, it is created empty by _globals before activity_create and
 * read by the handlers through mostCurrent.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltypes = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmyorders = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmyaddress = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbashgah = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmygram = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprofile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public com.sylavio.rv.Amir_RecyclerView _rvgram = null;
public com.bellador.adgram2 _adgram = null;
/**
 * Rebuilt on each feed reply, together with _lstgramfaved, and then handed to _adgram.
 */
public anywheresoftware.b4a.objects.collections.List _lstgram = null;
public anywheresoftware.b4a.objects.collections.List _lstgramfaved = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfoods = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Without main's reporter the start data is not loaded: back to main.
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// Loaded before the show methods run, because they size their child views from the widths and
// heights of the panels in this layout.
mostCurrent._activity.LoadLayout("mainmenu",mostCurrent.activityBA);
// The screens of a signed-in user are hidden from a guest.
mostCurrent._btnmyorders.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._btnmyaddress.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._btnbashgah.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._btnmygram.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._btnprofile.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
// Types, foods and slides are drawn from start data already held in _lsttype and code. None of
// them waits for the server.
_showtypes();
_showfoods();
_showslider();
// The progress bar is configured before the first request makes it visible.
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// A guest has no user data, so only signed-in users request it.
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
_getuserdata();};
// The feed is requested for guests as well, using whatever value code._userid holds.
_getallgram();
// The user (or guest) is known here: the push service subscribes and sends the token once.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._firebasemessaging.getObject(),"SubscribeToTopics");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing needs no work here. The lifecycle logging happens in onPause.
return "";
}
public static String  _activity_resume() throws Exception{
// The same check as in create, repeated on every resume. The activity finishes, but the method
// still continues to its return.
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Asks the server for the signed-in user's profile, addresses and delivery prices by hour.
 */
public static String  _getuserdata() throws Exception{
// Loading is shown and retry hidden while the request is pending. The response handler hides
// loading on every outcome.
mostCurrent._btnrefresh.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Sends the form body "ID=" followed by the user id. The reply is delivered back to mm and handled
// by _getuserdata_response below, whose name matches "GetUserData".
mostCurrent._net._poststring(mostCurrent.activityBA,mm.getObject(),"GetUserData","Profile","GetUserData","ID="+mostCurrent._code._userid);
return "";
}
/**
 * Fills code._profile, _lstaddress and _lstpeyk. Without a usable reply the retry button shows.
 */
public static String  _getuserdata_response(boolean _success,String _response) throws Exception{
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both the transport result and net._done must agree before the body is parsed. Otherwise only the
// retry button is shown.
if (_success && mostCurrent._net._done(mostCurrent.activityBA,_response)) { 
try {
// The "Profile" object at the JSON root is wrapped as a B4A Map and stored in code for other
// screens.
mostCurrent._code._profile = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._net._json2root(mostCurrent.activityBA,_response).Get((Object)("Profile"))));
// New lists are assigned, replacing the ones that _process_globals created, instead of filling
// them.
_lstaddress = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Addresses");
_lstpeyk = mostCurrent._net._json2list(mostCurrent.activityBA,_response,"Peyk");
 } 
       catch (Exception e) {
			// The exception is stored so that LastException returns it for the log line.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("70000002",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._btnrefresh.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
 };
 }else {
// Reached when the request failed or net._done rejected the reply. The previous data is kept.
mostCurrent._btnrefresh.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * One button per shop type of the start data (main fills _lsttype) side by side in pnltypes; the
 * type is the button's tag.
 */
public static String  _showtypes() throws Exception{
int _w = 0;
// Old buttons are removed first, so a repeated call does not stack a second row.
mostCurrent._pnltypes.RemoveAllViews();
// The early return also avoids dividing the width by a size of zero.
if (_lsttype.getSize()==0) { 
return "";};
// Each type gets an equal share of the panel width. For example, 1000 px over 4 types gives 250.
_w = (int) (mostCurrent._pnltypes.getWidth()/(double)_lsttype.getSize());
for (int _i = 0 ;_i < _lsttype.getSize();_i++) {
com.bellador.model._cattype _t = (com.bellador.model._cattype)(_lsttype.Get(_i));
anywheresoftware.b4a.objects.ButtonWrapper _b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btnType" routes every click to _btntype_click.
_b.Initialize(mostCurrent.activityBA,"btnType");
_b.setText(BA.ObjectToCharSequence(_t.Alias));
_b.setTag((Object)(_t));
mostCurrent._pnltypes.AddView((android.view.View)(_b.getObject()),(int) (_i*_w),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),mostCurrent._pnltypes.getHeight());
 }
return "";
}
public static String  _btnrefresh_click() throws Exception{
// Retries both requests, so either can recover after a failure.
_getuserdata();
_getallgram();
return "";
}
/**
 * The start data's food categories side by side in pnlfoods, each its picture above its name; the
 * category is the panel's tag.
 */
public static String  _showfoods() throws Exception{
int _w = 0;
int _h = 0;
// Uses the same slot scheme as the types. For example, a 900 px panel with 3 foods gives 300 px
// slots.
_w = (int) (mostCurrent._pnlfoods.getWidth()/(double)mostCurrent._code._lstfood.getSize());
// The image height leaves 20 dip at the bottom of each panel, where the name label is placed
// below.
_h = (int) (mostCurrent._pnlfoods.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
for (int _i = 0 ;_i < mostCurrent._code._lstfood.getSize();_i++) {
com.bellador.model._food _f = (com.bellador.model._food)(mostCurrent._code._lstfood.Get(_i));
anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlFood");
_p.setTag((Object)(_f));
mostCurrent._pnlfoods.AddView((android.view.View)(_p.getObject()),(int) (_i*_w),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),mostCurrent._pnlfoods.getHeight());
_iv.Initialize(mostCurrent.activityBA,"");
_p.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),(int) (-1),_h);
// net._loadimage loads the image from _f.Ax using the shared _gl loader.
mostCurrent._net._loadimage(mostCurrent.activityBA,_iv,_f.Ax,mostCurrent._gl);
_l.Initialize(mostCurrent.activityBA,"");
_l.setText(BA.ObjectToCharSequence(_f.Alias));
// The label starts at _h, right under the image, and is exactly 20 dip tall, so the two fill the
// panel.
_p.AddView((android.view.View)(_l.getObject()),(int) (0),_h,(int) (-1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
return "";
}
/**
 * A food category: actsearchinfo opens with its name already searched.
 */
public static String  _pnlfood_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag set in _showfoods is cast back to _food, and its Alias becomes the initial search text.
mostCurrent._actsearchinfo._strsearch = ((com.bellador.model._food)(_p.getTag())).Alias;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actsearchinfo.getObject());
return "";
}
/**
 * The start data's slides side by side in pnlslider; the slide is the picture's tag.
 */
public static String  _showslider() throws Exception{
int _w = 0;
// The slide width is computed the same way. For example, a 1200 px panel with 2 slides gives 600
// px each.
_w = (int) (mostCurrent._pnlslider.getWidth()/(double)mostCurrent._code._lstslider.getSize());
for (int _i = 0 ;_i < mostCurrent._code._lstslider.getSize();_i++) {
com.bellador.model._slider _s = (com.bellador.model._slider)(mostCurrent._code._lstslider.Get(_i));
anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"imgSlide");
_iv.setTag((Object)(_s));
mostCurrent._pnlslider.AddView((android.view.View)(_iv.getObject()),(int) (_i*_w),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),mostCurrent._pnlslider.getHeight());
// Each picture is loaded through _gl, center-cropped to fill its view.
mostCurrent._gl.Load2(mostCurrent.activityBA,_s.Image).CenterCrop().Into(_iv);
 }
return "";
}
/**
 * A slide with a shop opens that shop's menu as a shop row does; one with a link opens the link.
 */
public static String  _imgslide_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
com.bellador.model._slider _s = (com.bellador.model._slider)(_iv.getTag());
// A non-empty Shop takes precedence, so a slide with both a shop and a link only opens the shop.
if ((_s.Shop).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// Shop is a string parsed as a double and then truncated. For example, "12" becomes 12.0 and then
// 12.
mostCurrent._actviewmenu._rest = mostCurrent._code._getrest(mostCurrent.activityBA,(int)(Double.parseDouble(_s.Shop)));
mostCurrent._actviewmenu._rest.FoodFindID = (int) (0);
// actviewmenu opens with code._lstsabad initialized and empty.
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject());
 }else if ((_s.Link).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._open(mostCurrent.activityBA,_s.Link);
 };
return "";
}
public static String  _btnsearch_click() throws Exception{
// The search text is cleared, so search opens blank, unlike _pnlfood_click.
mostCurrent._actsearchinfo._strsearch = "";
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actsearchinfo.getObject());
return "";
}
/**
 * A shop type: actcomplex lists the shops of that type.
 */
public static String  _btntype_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
com.bellador.model._cattype _t = (com.bellador.model._cattype)(_b.getTag());
mostCurrent._actcomplex._tmpcat = _t;
mostCurrent._actcomplex._strdescription = _t.Alias;
// Initialize empties the list, so shops from a previously chosen type do not remain.
mostCurrent._actcomplex._lstcomplex.Initialize();
for (int _i = 0 ;_i < mostCurrent._code._lstshops.getSize();_i++) {
com.bellador.model._rest _r = (com.bellador.model._rest)(mostCurrent._code._lstshops.Get(_i));
// Only shops with a matching category are kept. For example, a type with ID 3 keeps only shops
// whose CatID is 3.
if (_r.CatID==_t.ID) { 
mostCurrent._actcomplex._lstcomplex.Add((Object)(_r));};
 }
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actcomplex.getObject());
return "";
}
public static String  _btnmyorders_click() throws Exception{
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actmyorders.getObject());
return "";
}
public static String  _btnmyaddress_click() throws Exception{
// The flag tells actmyaddress it was opened from this menu.
mostCurrent._actmyaddress._frommm = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actmyaddress.getObject());
return "";
}
public static String  _btnbashgah_click() throws Exception{
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actbashgah.getObject());
return "";
}
public static String  _btnmygram_click() throws Exception{
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actmygram.getObject());
return "";
}
public static String  _btnprofile_click() throws Exception{
// The flag tells actuserprofile it was opened from the main page.
mostCurrent._actuserprofile._editprofilefrommainpage = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actuserprofile.getObject());
return "";
}
/**
 * Raised by the order-state push (firebasemessaging) through CallSub: the order's new state changes
 * the user's data (score, credit), so it is loaded again.
 */
public static String  _refreshorderdata() throws Exception{
// Also shows the loading panel and hides the retry button, exactly as a manual refresh does.
_getuserdata();
return "";
}
/**
 * Raised by the post feed adapter (adgram2) through CallSub with the post's tag: the like is sent to
 * the server. The adapter has already counted it on the screen.
 */
public static String  _setfavgram(Object _id) throws Exception{
// For example, user 5 liking post 17 sends "ID=5&gramID=17".
mostCurrent._net._poststring(mostCurrent.activityBA,mm.getObject(),"setFav","Gram","setFav","ID="+mostCurrent._code._userid+"&gramID="+BA.ObjectToString(_id));
return "";
}
public static String  _setfav_response(boolean _success,String _response) throws Exception{
// The reply is only logged, and the screen is not changed whether it succeeded or failed.
anywheresoftware.b4a.keywords.Common.LogImpl("70000003","setFav: "+_response,0);
return "";
}
/**
 * Asks the server for everyone's posts (the feed), with this user's likes.
 */
public static String  _getallgram() throws Exception{
// Sends only the user id. The reply is handled by _getallgram_response.
mostCurrent._net._poststring(mostCurrent.activityBA,mm.getObject(),"getAllGram","Gram","getAllGram","ID="+mostCurrent._code._userid);
return "";
}
/**
 * Fills the feed: the posts in _lstgram, the ones this user liked ("isFav" "1") in _lstgramfaved as
 * {"postID":ID}, as adgram2 looks them up; adgram2 draws them in rvgram. Without a usable reply the
 * feed stays as it was.
 */
public static String  _getallgram_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// A reply that is whitespace only counts as empty. Returning here leaves both lists and the
// adapter untouched.
if (_success==anywheresoftware.b4a.keywords.Common.False || _response.trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("70000004","getAllGram: "+_response,0);
return "";
 };
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"data");
// Both lists are emptied only after a usable reply arrives, so old posts are dropped just before
// the new ones are added.
mostCurrent._lstgram.Initialize();
mostCurrent._lstgramfaved.Initialize();
for (int _i = 0 ;_i < _l.getSize();_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_l.Get(_i)));
com.bellador.model._gram _g = mostCurrent._json2data._json2gram(mostCurrent.activityBA,_m);
mostCurrent._lstgram.Add((Object)(_g));
// The string form of isFav is compared with "1". Any other value leaves the post out of the liked
// list.
if ((BA.ObjectToString(_m.Get((Object)("isFav")))).equals("1")) { 
mostCurrent._lstgramfaved.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("postID"),(Object)(_g.ID)}).getObject());};
 }
// The adapter is rebuilt from the new lists on every reply and replaces the one that rvgram showed
// before.
mostCurrent._adgram._initialize(mostCurrent.activityBA,mostCurrent._lstgram,mostCurrent._lstgramfaved);
mostCurrent._rvgram.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._adgram._getadapter().getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs once per instance from afterFirstLayout, before activity_create, so every wrapper exists
// when the handlers use it.
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnltypes = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnmyorders = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmyaddress = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbashgah = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmygram = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._rvgram = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adgram = new com.bellador.adgram2();
mostCurrent._lstgram = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstgramfaved = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlfoods = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, from initializeProcessGlobals. All three lists start initialized and
// empty, so getSize works before any data arrives.
_lstaddress = new anywheresoftware.b4a.objects.collections.List();
_lstaddress.Initialize();
_lstpeyk = new anywheresoftware.b4a.objects.collections.List();
_lstpeyk.Initialize();
_lsttype = new anywheresoftware.b4a.objects.collections.List();
_lsttype.Initialize();
return "";
}
}
