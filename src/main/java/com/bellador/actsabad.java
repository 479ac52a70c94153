/*
 * Runs the basket screen of the app and also the plumbing that drives it. The lifecycle callbacks
 * build one process-wide BA and, once the root layout has a nonzero size, a second BA bound to
 * this instance. They then raise named events such as activity_create, activity_resume and
 * activity_keypress through processBA, which loaded its subs from this class, and these reach the
 * static underscore methods further down. Static fields such as mostCurrent, processBA, isFirst
 * and afterFirstLayout are shared by every instance, and mostCurrent is how the static handlers
 * reach the live views. The handlers read _code._lstsabad, change an item's Tedad through add and
 * remove buttons that carry the item as their tag, and rebuild the whole scroll view through
 * _makedetails after each change.
 */
package com.bellador;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsabad extends Activity implements B4AActivity{
	/**
	 * Set to this instance in onCreate and onResume, and cleared in onPause unless dontPause is
	 * set. Every static handler below reads its views through it, so they only work while it is
	 * non-null, and callbacks compare against it to ignore a stale instance.
	 */
	public static actsabad mostCurrent;
	/**
	 * Reset to false in each onCreate and set true by WaitForLayout once the root has a width, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that event, so it
	 * stays false for every later instance in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process, from the application context, so it
	 * outlives any single activity instance.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance's layout in afterFirstLayout and null before that; onResume relies on
	 * the null to tell a creation in progress from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem; when it is still null, onCreateOptionsMenu returns false and
     * no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests the no-title window feature before setContentView.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weakly refers to the last instance paused without finishing; the next onCreate finishes that
     * instance if it is a different live activity, and any onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    
/**
 * Cached answers to subExists for the key handlers, looked up on the first key event and reused
 * after that; null means not yet checked.
 */
private Boolean onKeySubExist = null, onKeyUpSubExist = null;


/**
 * Used as the activity target by StartActivity and the _code start helpers below.
 */
public static Class<?> getObject() {
		return actsabad.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the very first creation builds processBA, loads the event subs of this class and
        // records the screen density; a later creation reuses it and instead finishes any previous
        // live instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actsabad");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsabad).");
				p.finish();
			}
		}
        // The activity counts as paused from here until afterFirstLayout clears the flag, which is
        // just before it raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the reference to the old instance's BA so that nothing reaches it before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper as well; the 5 ms layout poll is scheduled here only
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout once. It stops early if layout already
	 * finished or no instance is current.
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
			// Copies the measured pixel size into the layout params, so the root keeps that fixed
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and raises, in this order, the process globals, globals,
	 * activity_create and activity_resume. globals must come before activity_create, because
	 * LoadLayout in _activity_create fills the view wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actsabad");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first creation, and CREATE on every creation,
        // before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actsabad", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsabad) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create sees the old isFirst value; it is cleared only afterwards, so a second
        // instance gets false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity and finish this one; if another instance has
		// become current meanwhile, resume is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsabad) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and above the options menu is rebuilt through reflection, so items added
        // during create appear; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	 public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so an activity that adds no items keeps it null.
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
            // The event name is lowercased with BA.cul to match the lowercase sub names; the
            // listener appends _click to it.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id raises activity_actionbarhomeclick and counts as handled;
    // every other id goes to the superclass.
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
    // The hook's result is ignored here and the method returns true, so the menu is shown whatever
    // the hook does.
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
       // The focus event is raised only if the matching sub exists, with the new focus state as
       // its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The clicked item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any keypress handler is tried.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API level 18 and above the back key is handled in a posted runnable and reported
            // as consumed at once; every other key runs through the handler synchronously and goes
            // to the superclass when not handled.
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
     * Raises activity_keypress either directly or from a posted run, where kc carries the key code
     * into run().
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null result is treated like true. For example, _activity_keypress returns true for
            // the back key after _btnback_click, so finish() is not reached, and returns false for
            // other keys, so those fall through to the superclass.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            // an unhandled back key still closes the activity
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same order as onKeyDown but without posting: hook first, then activity_keyup if that sub
        // exists, where a null or true result consumes the key.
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
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when creation never reached afterFirstLayout, since _activity is still null, and
        // for an instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsabad) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsabad) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the activity stays current and unpaused, so the static handlers keep
        // working.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override public void onDestroy() {
        super.onDestroy();
		// Clears the reference no matter which instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When activityBA is set, the resume event is posted instead of raised directly.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume returns. It holds the activity weakly and does nothing
     * if the activity was collected or is no longer current by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// Clears the paused flag set by onPause before the resume event reaches the handlers.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsabad) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to the hook with only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which lands in _globals below and rebuilds every view wrapper
		// for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one permission event per entry, with a grant flag that is true when the result
        // code is 0, the platform's granted value.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    try {
        // Reflectively calls initializeProcessGlobals on the main class of this package; any
        // failure is rethrown unchecked, which aborts afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * False after _globals and set true at the end of _activity_create; _makedetails plays its
 * entrance animations only while it is false, that is during the first build.
 */
public static boolean _loaded = false;
/**
 * These wrappers are created in _globals and bound by LoadLayout to views with matching names. The
 * per-row ones, such as _lblprice, _lblesm, _btnadd and _btnremove, are rebound each time
 * _makedetails loads a new row, so they refer to the last row loaded.
 */
public com.hitex_glide.Hitex_Glide _gl = null;
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblallprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltakhfif = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesm = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnadd = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnremove = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloldprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadprice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogin = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnext = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlkaferror = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblallitemprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblendline = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetails = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadfinalprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpriceerror = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmande = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogincount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblloginprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpardakht = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpriceinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _btndeleteitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltedad = null;
public ir.cardview.Hitex_CardView _cvimage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcounter = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadtakhfif = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltakhfif = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscore = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlalert = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselectaddress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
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
public com.bellador.actselectaddress _actselectaddress = null;
public com.bellador.actsetcity _actsetcity = null;
public com.bellador.actuserprofile _actuserprofile = null;
public com.bellador.firebasemessaging _firebasemessaging = null;
public com.bellador.model _model = null;
public com.bellador.net _net = null;
public com.bellador.starter _starter = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// without a report object the app was not started through main
if (!com.bellador.main._report.IsInitialized()) {
 // Without that object the main activity is started and this one is finished before any layout is
 // loaded.
 Common.StartActivity(processBA,(Object)(com.bellador.main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// Loads the screen layout, which binds the wrappers created in _globals, and titles it with the
// name from _actviewmenu._rest.
mostCurrent._activity.LoadLayout("actSabad",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._actviewmenu._rest.Name));
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
// Guests see the login panel, while other users see the next panel and the minimum-order panel,
// before _makedetails sets their final visibility.
mostCurrent._pnllogin.setVisible(mostCurrent._code._guest);
mostCurrent._pnlnext.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._pnlkaferror.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
// Runs while _loaded is still false, so this first build plays the slide and landing animations;
// the flag is set true only afterwards.
_makedetails();
_loaded = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._svitem);
return "";
}
/**
 * The back key goes to _btnback_click and is reported handled, so HandleKeyDelayed does not finish
 * the activity itself; every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_resume() throws Exception{
// The same check as in _activity_create, repeated on every resume, but it only starts main and
// finishes without returning early.
if (com.bellador.main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Adds one unit of the item tied to the pressed button. The list item with the same ID gets its
 * Tedad raised, for example from 2 to 3, and the screen is rebuilt; when no item matches, only the
 * rebuild runs.
 */
public static String  _btnadd_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _esm = null;
com.bellador.model._sabaditem _sabad = null;
com.bellador.model._sabaditem _item = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_esm = new anywheresoftware.b4a.objects.LabelWrapper();
_esm.setObject(_btn.getObject());
// the pressed button carries its basket item as tag
_sabad = (com.bellador.model._sabaditem)(_esm.getTag());
{
final anywheresoftware.b4a.BA.IterableList group = mostCurrent._code._lstsabad;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_item = (com.bellador.model._sabaditem)(group.Get(index));
if (_item.ID==_sabad.ID) { 
_item.Tedad = (int) (_item.Tedad+1);
_makedetails();
if (true) break;
 };
 }
};
_makedetails();
return "";
}
public static String  _btnadditem_click() throws Exception{
return "";
}
/**
 * Hands off to _code._startend2 with the menu activity as the target and this class as the one
 * being left.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject(),actsabad.getObject());
return "";
}
public static String  _btndeleteitem_click() throws Exception{
return "";
}
public static String  _btndeletesabad_click() throws Exception{
// Opens a 300 dip bottom sheet with the btmSheetDialog layout, then sets the confirmation title
// and message through _lbltitle and _lblpm after that layout is loaded.
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).LoadLayout("btmSheetDialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("خالی کردن سبد خرید"));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("تمام محصولات از  سبد خرید شما حذف خواهد شد، آیا با اطمینان سبد سفارش را خالی میکنید؟"));
return "";
}
public static String  _btnno_click() throws Exception{
// Only closes the sheet; the basket is left unchanged.
mostCurrent._dialog._dismiss();
return "";
}
/**
 * Removes one unit of the pressed item, matched by ID in _lstsabad. For example, Tedad 3 becomes 2
 * and the loop keeps scanning, while Tedad 1 removes the item from the list and stops.
 */
public static String  _btnremove_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _esm = null;
com.bellador.model._sabaditem _sabad = null;
com.bellador.model._sabaditem _item = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_esm = new anywheresoftware.b4a.objects.LabelWrapper();
_esm.setObject(_btn.getObject());
_sabad = (com.bellador.model._sabaditem)(_esm.getTag());
{
final anywheresoftware.b4a.BA.IterableList group = mostCurrent._code._lstsabad;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_item = (com.bellador.model._sabaditem)(group.Get(index));
if (_item.ID==_sabad.ID) { 
// the last unit removes the item from the basket
if (_item.Tedad<=1) { 
mostCurrent._code._lstsabad.RemoveAt(mostCurrent._code._lstsabad.IndexOf((Object)(_item)));
// The break matters because the list just shrank while groupLen was fixed at the old size, so
// going on would read past its end.
if (true) break;
 }else {
_item.Tedad = (int) (_item.Tedad-1);
 };
 };
 }
};
_makedetails();
return "";
}
/**
 * Closes the sheet, empties the basket through _code._resetsabad and returns to the menu activity.
 */
public static String  _btnyes_click() throws Exception{
_btnno_click();
mostCurrent._code._resetsabad(mostCurrent.activityBA);
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject(),actsabad.getObject());
return "";
}
public static String  _globals() throws Exception{
// Builds fresh wrappers for a new instance and resets _loaded, so the next _makedetails animates
// again.
_loaded = false;
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblallprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svitem = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblesm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnremove = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbloldprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsabadprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllogin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlnext = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlkaferror = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblallitemprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblendline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldetails = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsabadfinalprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsabadcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpriceerror = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmande = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllogincount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblloginprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpardakht = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlpriceinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndeleteitem = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltedad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cvimage = new ir.cardview.Hitex_CardView();
mostCurrent._pnlcounter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsabadtakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnltakhfif = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlscore = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlalert = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnselectaddress = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _loadimage(anywheresoftware.b4a.objects.ImageViewWrapper _image,String _name) throws Exception{
// The remote address is _net._imageurl followed by the given name, loaded center-cropped into the
// view.
mostCurrent._gl.Load2(mostCurrent.activityBA,mostCurrent._net._imageurl+_name).CenterCrop().Into(_image);
return "";
}
public static String  _loadlocalimage(anywheresoftware.b4a.objects.ImageViewWrapper _image,String _name) throws Exception{
// Loads the named file from the app's assets, center-cropped, for items without an image name.
mostCurrent._gl.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name).CenterCrop().Into(_image);
return "";
}
/**
 * Rebuilds the whole basket view from _lstsabad. It fills the total labels, returns to the menu
 * when the basket is empty, stacks one row per item with a positive Tedad, shows or hides the
 * minimum-order warning and sends a report. Every add and remove click runs it again from scratch.
 */
public static String  _makedetails() throws Exception{
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
com.bellador.model._sabadinfo _info = null;
com.bellador.model._sabaditem _item = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
// Clears the scroll panel and detaches the three fixed panels, so each rebuild starts from an
// empty panel.
mostCurrent._svitem.getPanel().RemoveAllViews();
mostCurrent._pnltoolbar.RemoveView();
mostCurrent._pnldetails.RemoveView();
mostCurrent._pnlalert.RemoveView();
mostCurrent._svitem.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._svitem.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Re-adds the toolbar, alert and details panels at their own saved positions inside the scroll
// panel.
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnltoolbar.getObject()),mostCurrent._pnltoolbar.getLeft(),mostCurrent._pnltoolbar.getTop(),mostCurrent._pnltoolbar.getWidth(),mostCurrent._pnltoolbar.getHeight());
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnlalert.getObject()),mostCurrent._pnlalert.getLeft(),mostCurrent._pnlalert.getTop(),mostCurrent._pnlalert.getWidth(),mostCurrent._pnlalert.getHeight());
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnldetails.getObject()),mostCurrent._pnldetails.getLeft(),mostCurrent._pnldetails.getTop(),mostCurrent._pnldetails.getWidth(),mostCurrent._pnldetails.getHeight());
// The totals come from _code._getsabadinfo; the payable amount shown is Price minus Takhfif, so
// Price 120000 with Takhfif 20000 shows 100000.
_info = mostCurrent._code._getsabadinfo(mostCurrent.activityBA);
mostCurrent._lblallprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price-_info.Takhfif))+" تومان"));
mostCurrent._lblsabadprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price))+" تومان"));
mostCurrent._lbltakhfif.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Takhfif))+" تومان"));
mostCurrent._lblsabadtakhfif.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Takhfif))));
// The discount panel shows only for a positive Takhfif, and when it shows the score panel is moved
// to sit right above it.
mostCurrent._pnltakhfif.setVisible(_info.Takhfif>0);
mostCurrent._lblsabadcount.setText(BA.ObjectToCharSequence(BA.NumberToString(_info.Tedad)+" قلم سفارش داده\u200cاید"));
mostCurrent._lbllogincount.setText(BA.ObjectToCharSequence(BA.NumberToString(_info.Tedad)+" قلم سفارش داده\u200cاید"));
if (mostCurrent._pnltakhfif.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlscore.setTop((int) (mostCurrent._pnltakhfif.getTop()-mostCurrent._pnlscore.getHeight()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("752887577","Kaf : "+BA.NumberToString(mostCurrent._actviewmenu._rest.Kaf),0);
anywheresoftware.b4a.keywords.Common.LogImpl("752887578","Price : "+BA.NumberToString(_info.Price),0);
anywheresoftware.b4a.keywords.Common.LogImpl("752887579","Takhfif : "+BA.NumberToString(_info.Takhfif),0);
// The shortfall is Kaf minus the payable amount, so Kaf 150000 with a payable 100000 reads 50000.
// The score is the payable amount divided by 1000 and rounded down, so 100000 gives 100 and 99999
// gives 99.
mostCurrent._lblmande.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._actviewmenu._rest.Kaf-(_info.Price-_info.Takhfif))+" تومان کم است"));
// one score point per thousand of the final price
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor((_info.Price-_info.Takhfif)/(double)1000)))+" امتیاز با ثبت این سفارش"));
// The four panels slide in from the bottom and the score panel lands only during the first build,
// while _loaded is false.
if (_loaded==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._slidefrombottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlnext.getObject()))));
mostCurrent._code._slidefrombottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnltakhfif.getObject()))));
mostCurrent._code._slidefrombottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlkaferror.getObject()))));
mostCurrent._code._slidefrombottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnllogin.getObject()))));
mostCurrent._code._landing(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlscore.getObject()))));
 };
mostCurrent._lblsabadfinalprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price-_info.Takhfif))));
mostCurrent._lblpriceerror.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price-_info.Takhfif))));
mostCurrent._lblloginprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price-_info.Takhfif))));
// an empty basket goes back to the menu
if (_info.Price==0) { 
// Leaves before any row is built or any report is sent.
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject(),actsabad.getObject());
if (true) return "";
 };
// The alert panel shows only when _actviewmenu._rest.isPickup is set.
mostCurrent._pnlalert.setVisible(mostCurrent._actviewmenu._rest.isPickup);
// Rows start 80 dip down, or below the visible alert with its left margin used as the gap; in that
// case the select button's text is also changed.
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
if (mostCurrent._pnlalert.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_top = (int) (mostCurrent._pnlalert.getTop()+mostCurrent._pnlalert.getHeight()+mostCurrent._pnlalert.getLeft());
mostCurrent._btnselectaddress.setText(BA.ObjectToCharSequence("انتخاب زمان"));
 };
{
// Items with a Tedad of zero or less get no row.
final anywheresoftware.b4a.BA.IterableList group = mostCurrent._code._lstsabad;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_item = (com.bellador.model._sabaditem)(group.Get(index));
if (_item.Tedad>0) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// Each row starts 5 dip from the left, 10 dip narrower than the scroll view and 200 dip tall, and
// its height is corrected once its contents are laid out.
mostCurrent._svitem.getPanel().AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,(int) (mostCurrent._svitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_pnl.LoadLayout("pnlsabaditem",mostCurrent.activityBA);
// The discounted price shows only when Takhfif is above 1 and below Price. For example, Price
// 50000 with Takhfif 10000 shows 40000 as the row total, while a Takhfif equal to Price shows the
// plain price.
if (_item.Takhfif>1 && _item.Takhfif<_item.Price) { 
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_item.Price))+" تومان"));
mostCurrent._lbltakhfif.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_item.Takhfif))+" تومان"));
mostCurrent._lblallitemprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_item.Price-_item.Takhfif))+" تومان"));
 }else {
mostCurrent._lblallitemprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_item.Price))+" تومان"));
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_item.Price))+" تومان"));
 };
mostCurrent._lblesm.setText(BA.ObjectToCharSequence(_item.Name));
mostCurrent._lblcount.setText(BA.ObjectToCharSequence(_item.Tedad));
// Both buttons of the row carry the item itself, which the add and remove handlers read back as
// the sender's tag.
mostCurrent._btnadd.setTag((Object)(_item));
mostCurrent._btnremove.setTag((Object)(_item));
// A new image view replaces whatever the card panel held, and its background and bitmap are
// cleared before loading.
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"imgProTh");
mostCurrent._cvimage.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._cvimage.setMaxElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._cvimage.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._cvimage.getPanel().RemoveAllViews();
mostCurrent._cvimage.getPanel().AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_image.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_image.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// A non-empty Image name is loaded from the Menu folder of the remote image address; an empty one
// uses the bundled thumbnail asset.
if (_item.Image.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
_loadimage(_image,"Menu/"+_item.Image);
 }else {
_loadlocalimage(_image,"thumbnail.jpg");
 };
// The name label is sized to its text, the price block is placed 5 dip below it and the counter 5
// dip below that. The row height then ends 15 dip under the counter, and _top moves down by that
// height.
mostCurrent._lblesm.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblesm));
mostCurrent._code._settop(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlpriceinfo.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblesm.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._code._settop(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlcounter.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlpriceinfo.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl.setHeight((int) (mostCurrent._pnlcounter.getTop()+mostCurrent._pnlcounter.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_top = (int) (_top+_pnl.getHeight());
 };
// The scroll panel height is 250 dip plus the current _top, reset after each row, so it fits all
// rows once the loop ends.
mostCurrent._svitem.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250))+_top);
 }
};
// below the minimum order amount the warning panel is shown
if (_info.Price-_info.Takhfif<mostCurrent._actviewmenu._rest.Kaf) { 
// Brought to the front so the warning is drawn above the item rows.
mostCurrent._pnlkaferror.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlkaferror.BringToFront();
 }else {
mostCurrent._pnlkaferror.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The report is sent on every rebuild; logged-in users send their alias and family, while guests
// send fixed placeholder values.
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToViewOrders",(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias",mostCurrent._code._useralias,"Family",mostCurrent._code._userfamily,"Price",_info.Price,"Takhfif",_info.Takhfif,"ComplexName",mostCurrent._actviewmenu._rest.Name,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute})));
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToViewOrders",(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias","Guest","Family","-","Price",_info.Price,"Takhfif",_info.Takhfif,"ComplexName",mostCurrent._actviewmenu._rest.Name,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute})));
 };
// After the report, the scroll view goes through _code._cleansv and the alert panel is shaken.
mostCurrent._code._cleansv(mostCurrent.activityBA,mostCurrent._svitem);
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlalert.getObject()))));
return "";
}
public static String  _pnlalert_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnllogin_click() throws Exception{
// Sets the flag on the login module before moving there from this screen.
mostCurrent._actlogin._forpayed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actlogin.getObject(),actsabad.getObject());
return "";
}
public static String  _pnlkaferror_click() throws Exception{
return "";
}
public static String  _pnlkaferror_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnext_click() throws Exception{
// Moves on to address selection through _code._startend, not the _startend2 helper used for the
// menu.
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actselectaddress.getObject(),actsabad.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
