/*
 * Shows one shop's comments with a star breakdown, and lets the user write and send a new rated
 * comment. The lifecycle methods from onCreate to ResumeMessage create a process-wide BA and, once
 * the first layout pass finishes, a per-activity BA. They then raise named events (globals,
 * activity_create, activity_resume, activity_pause, keypress, click and recycler callbacks), which
 * reach the underscore-prefixed static handlers below. Those handlers reach views only through the
 * static mostCurrent, so they depend on an instance being current. Rows come from the static
 * _lstcomments, with the rating report panel as a header. Sending a comment posts a form, shows a
 * loading panel, and ends in _sendpm_response.
 */
package com.bellador;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actcomments extends Activity implements B4AActivity{
	 /**
	  * Weak reference to an instance that paused without finishing. A later onCreate finishes it
	  * so that only one instance stays alive, and onDestroy clears it.
	  */
	 public static WeakReference<Activity> previousOne;
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler reads its views and the activity BA through this field.
	 */
	public static actcomments mostCurrent;
	/**
	 * When true, onPause still raises activity_pause but leaves the BA unpaused and mostCurrent
	 * set.
	 */
	public static boolean dontPause;
	/**
	 * Reset to false by each onCreate. Set to true once WaitForLayout sees a non-zero width, which
	 * stops further polling and any repeat run of afterFirstLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag and gates the one SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance. It is created only when null, so later instances in the same
	 * process reuse it and the handlers it loaded.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Cached result of the activity_keypress lookup. Null means not looked up yet, so subExists
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	

@Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA and loads the handler table. Each
		// later creation instead finishes a different, still-alive earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actcomments");
			processBA.loadHtSubs(this.getClass());
            // Screen density is stored on BALayout so that later layout scaling uses this device's
            // factor.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcomments).");
				p.finish();
			}
		}
        // The BA stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // includeTitle is the constant false, so the title feature is always removed. Android
        // requires requestFeature before setContentView, which is why this comes before the layout
        // is set.
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to any earlier activity BA; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true. Otherwise wl has
        // been handed to that helper as an argument.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main handler every 5 ms until the root layout has a width. It then pins the
	 * measured size into the layout params and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is null if the activity paused before layout completed, and polling
            // simply stops.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured height and width into the params fixes the root at the size it
			// first got; _afterchange resizes it later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises globals, activity_create and activity_resume
	 * in that order. It returns early if another instance became current while layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actcomments");
        
        // Held weakly, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runs raise SHELL on the first creation only, then CREATE with the objects the
        // shell needs. Normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actcomments", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals. initializeGlobals raises "globals", which
        // reaches _globals and creates the empty view wrappers that LoadLayout in activity_create
        // binds, so it must precede activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcomments) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so every later creation in this process passes
		// false.
		isFirst = false;
		// activity_create may start another activity or finish this one. If this instance is no
		// longer current, the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcomments) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on API 11 or later, so that
        // menu items added during activity_create get rebuilt. Failures are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items, possibly before any menu exists; onCreateOptionsMenu turns each one into a
	 * real menu item.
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
            // The action bar home button is enabled only when a handler for its click exists.
            // Reflection keeps this from failing where ActionBar is absent.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely, so the stored items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no stored items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get setShowAsAction, through reflection, on API
                    // 11 or later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" under the
			// lowercase name that the handlers use.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this id is treated as the action bar home button and routed to
    // activity_actionbarhomeclick. Every other item falls through to the default handling.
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
    // Always returns true, so the menu stays displayable whatever the hook does.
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The subExists check skips raising the event when no handler is defined.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item's title as the sender, and
	 * reports the click as consumed.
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
	 * Lets helpers such as CallSubDelayed, _poststring and _activityfinish refer to this activity
	 * class.
	 */
	public static Class<?> getObject() {
		return actcomments.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any handler lookup.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or later, the back key is posted and reported as consumed at once, so the
			// handler runs after onKeyDown returns. Other keys run the handler directly and reach
			// the default handling only if it returns false.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means the key is consumed. A false result
		 * for back finishes the activity. For example, with _activity_keypress below, back always
		 * returns true after _btnback_click, so finish() here is never reached from this class.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// res == true unboxes the Boolean; the null check before it prevents an unboxing
			// failure.
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Mirrors onKeyDown for key release, with a cached lookup of activity_keyup but no special
        // case for back.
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
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout runs, so a pause during the initial layout wait
        // raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcomments) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcomments) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed flag. For example, finishing
        // through back passes true, while moving to another app passes false.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the BA is marked paused and mostCurrent is cleared. Static
        // handlers then have no instance until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing records this instance, so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the earlier-instance reference and then notifies the hook.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume after creation, activityBA is still null and afterFirstLayout raises
        // activity_resume itself. Later resumes post a ResumeMessage instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted so that activity_resume runs after onResume returns. The weak reference and the
     * mostCurrent check drop the message if the activity paused again or another instance became
     * current before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (actcomments.mostCurrent == null || actcomments.mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actcomments) Resume **");
		    if (actcomments.mostCurrent != null)
                processBA.raiseEvent(actcomments.mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
		// The result goes to processBA first. The hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, in array order. A grant
        // result of 0 means granted. For example, for two permissions with the second denied, it
        // raises (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure
     * is rethrown as RuntimeException, which stops the activity from starting.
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
 * Process-wide list of model._comment. _process_globals creates it empty; this class otherwise
 * only reads it, for the star counts, the item count and the row binding.
 */
public static anywheresoftware.b4a.objects.collections.List _lstcomments = null;
/**
 * When true, _rvcomments_onbindviewholder builds no item tags for a comment.
 */
public static boolean _ismarket = false;
/**
 * Wraps the comment adapter so that the report panel appears as a header row above the comments.
 */
public com.sylavio.rvplugins.Amir_RVHeader _headeradapter = null;
public anywheresoftware.b4j.object.JavaObject _jo = null;
public anywheresoftware.b4a.objects.StringUtils _stu = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
/**
 * Parent of the activity's root view; _afterchange reads its measured size.
 */
public anywheresoftware.b4j.object.JavaObject _activityparent = null;
public com.sylavio.rv.Amir_RecyclerView _rvcomments = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnonet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonetdes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonet = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcomment = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcommentcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsendnewcomment = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnladdnewcomment = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnaddcomment = null;
/**
 * This panel and the next two hold the chosen star count in their tag. "0" means not yet rated,
 * and _btnsendnewcomment_click checks for it before sending.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlkeifiat = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbastebandi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlallemtiaz = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcommentbigscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcommentbigscorecount = null;
/**
 * Bars _pr5 to _pr1 show the share of comments with each star value, as a percentage.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _pr5 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pr4 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pr3 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pr2 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pr1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlreport = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnbacktocomments = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnocomments = null;
public com.sylavio.rvplugin.overscroll.Amir_OverScroll _overscroll = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references. This class reads _actviewmenu._rest for the shop being shown, _code for user
 * and session values and UI helpers, _net for posting, and _main to check its report object.
 */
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
public static String  _activity_create(boolean _firsttime) throws Exception{
int _stars1 = 0;
int _stars2 = 0;
int _stars3 = 0;
int _stars4 = 0;
int _stars5 = 0;
model._comment _item = null;
com.sylavio.rv.Amir_RVAdapter _adapter = null;
// Runs first so that keyboard height events and the parent reference exist before the layout
// loads.
_fullactivity();
mostCurrent._activity.LoadLayout("actComments",mostCurrent.activityBA);
mostCurrent._txtcomment.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._actviewmenu._rest.Name));
// 170 matches the "/170" counter that _txtcomment_textchanged shows.
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtcomment,(int) (170));
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
_stars1 = 0;
_stars2 = 0;
_stars3 = 0;
_stars4 = 0;
_stars5 = 0;
{
final BA.IterableList group10 = _lstcomments;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
for (; index10 < groupLen10;index10++){
_item = (model._comment)(group10.Get(index10));
// Each comment's Star value picks one of five counters. A value outside 1 to 5 matches no case and
// is not counted.
switch (BA.switchObjectToInt(_item.Star,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_stars1 = (int) (_stars1+1);
 break; }
case 1: {
_stars2 = (int) (_stars2+1);
 break; }
case 2: {
_stars3 = (int) (_stars3+1);
 break; }
case 3: {
_stars4 = (int) (_stars4+1);
 break; }
case 4: {
_stars5 = (int) (_stars5+1);
 break; }
}
;
}
};
// Each bar gets its count as a truncated percentage of all comments. For example, 3 five-star out
// of 8 gives 3/8.0*100 = 37.5, shown as 37. With an empty list, 0/0.0 is NaN and the int cast
// yields 0.
mostCurrent._pr1.setProgress((int) (_stars1/(double)_lstcomments.getSize()*100));
mostCurrent._pr2.setProgress((int) (_stars2/(double)_lstcomments.getSize()*100));
mostCurrent._pr3.setProgress((int) (_stars3/(double)_lstcomments.getSize()*100));
mostCurrent._pr4.setProgress((int) (_stars4/(double)_lstcomments.getSize()*100));
mostCurrent._pr5.setProgress((int) (_stars5/(double)_lstcomments.getSize()*100));
// the comment list adapter is wrapped so the report panel scrolls as its header
_adapter = new com.sylavio.rv.Amir_RVAdapter();
// The handler prefix "rvComments" routes item-count, create and bind callbacks to the _rvcomments_
// handlers below.
_adapter.Initialize(processBA,"rvComments",_adapter.LOOP_NEVER);
mostCurrent._headeradapter.Initialize((androidx.recyclerview.widget.RecyclerView.Adapter)(_adapter.getObject()));
// Header size is taken from the report panel while it is still in the loaded layout.
mostCurrent._headeradapter.SetAllHeadersSize(mostCurrent._pnlreport.getWidth(),mostCurrent._pnlreport.getHeight());
// The panel is detached from its layout parent first, because a view can have only one parent.
mostCurrent._pnlreport.RemoveView();
mostCurrent._headeradapter.AddHeader((android.view.View)(mostCurrent._pnlreport.getObject()));
// Moved to x 0 for its place as the header.
mostCurrent._pnlreport.setLeft((int) (0));
mostCurrent._lblcommentbigscore.setText(BA.ObjectToCharSequence(mostCurrent._actviewmenu._rest.Star));
// The review count is formatted by _code._number with a fixed suffix appended.
mostCurrent._lblcommentbigscorecount.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(mostCurrent._actviewmenu._rest.Stars))+" نظر"));
mostCurrent._rvcomments.DividerHorizontal().Color((int) (0xffeeeeee)).Size(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Margin2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))).Build();
mostCurrent._rvcomments.SpaceItemDecoration().ListView2(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0)},new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0)},new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))});
// Over-scroll is attached to the underlying RecyclerView object, not to the wrapper.
mostCurrent._overscroll.SetUpRVOverScroll((androidx.recyclerview.widget.RecyclerView)(mostCurrent._rvcomments.getObject()),(int) (0));
// The header adapter, not the plain one, goes on the list, so the report panel comes first.
mostCurrent._rvcomments.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._headeradapter.getObject()));
// With no comments, the empty-state panel is shown and the method returns. The add button settings
// and the StartBashgahActivity report below are then skipped.
if (_lstcomments.getSize()==0) { 
mostCurrent._pnlnocomments.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
mostCurrent._btnaddcomment.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._code._guest));
mostCurrent._btnaddcomment.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Reports the screen opening, with the shop name, date and hour:minute from _code.
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartBashgahActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Value"),(Object)(mostCurrent._actviewmenu._rest.Name),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is handled in-app through _btnback_click and reported as consumed. Other keys return false
// for default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When main's _report is not initialized, this screen starts main and finishes without calling
// _afterchange.
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
_afterchange();
return "";
}
/**
 * Resizes the activity's root panel to its parent's measured size. Nothing changes while either
 * measured dimension is still 0.
 */
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pcontainerpanel = null;
int _w = 0;
int _h = 0;
_pcontainerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontainerpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()));
_w = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_h = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_w==0 || _h==0) { 
if (true) return "";};
_pcontainerpanel.setWidth(_w);
_pcontainerpanel.setHeight(_h);
return "";
}
public static String  _btnaddcomment_click() throws Exception{
// Logs the open-form event with the user's alias and family, date and time.
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_btnAddComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// Opens the comment form empty and sets the navigation bar to the form's green.
mostCurrent._pnladdnewcomment.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtcomment.setText(BA.ObjectToCharSequence(""));
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (0xff21da7d));
return "";
}
public static String  _btnback_click() throws Exception{
// Back closes the form first if it is open. Otherwise it leaves the screen through
// _code._activityfinish.
if (mostCurrent._pnladdnewcomment.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_btnbacktocomments_click();return "";}
else {
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
 };
return "";
}
public static String  _btnbacktocomments_click() throws Exception{
// Sets white before delegating; _btncloseaddnewcomment_click sets the same color again.
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
_btncloseaddnewcomment_click();
return "";
}
/**
 * Resets the form completely: empty text, all three rating tags set to "0", star displays at 0,
 * form hidden. Guests are reported as "Guest" with family "-".
 */
public static String  _btncloseaddnewcomment_click() throws Exception{
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtcomment.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlkeifiat.setTag((Object)("0"));
mostCurrent._pnlbastebandi.setTag((Object)("0"));
mostCurrent._pnlallemtiaz.setTag((Object)("0"));
mostCurrent._code._starcount(mostCurrent.activityBA,mostCurrent._pnlkeifiat,(float) (0));
mostCurrent._code._starcount(mostCurrent.activityBA,mostCurrent._pnlbastebandi,(float) (0));
mostCurrent._code._starcount(mostCurrent.activityBA,mostCurrent._pnlallemtiaz,(float) (0));
mostCurrent._pnladdnewcomment.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_btnCloseAddNewComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_btnCloseAddNewComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)("Guest"),(Object)("Family"),(Object)("-"),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 };
return "";
}
public static String  _btnsendnewcomment_click() throws Exception{
// Checks run in a fixed order: text of at least 4 characters, then quality, packaging and overall
// ratings. The first failure shows a toast and stops. For example, "abc" has length 3, so it
// toasts and focuses the text box.
if (mostCurrent._txtcomment.getText().length()>=4) { 
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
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
// Every free-text value and tag is URL-encoded as UTF-8. The shop ID is sent as a plain number,
// and orderID is a fixed "-". The "SendPM" name matches the _sendpm_response handler below.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"SendPM","Rest","SendComment4Ordering","userID="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._code._userid),"UTF8")+"&pm="+mostCurrent._stu.EncodeUrl(mostCurrent._txtcomment.getText().trim(),"UTF8")+"&alias="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._code._useralias),"UTF8")+"&shopID="+BA.NumberToString(mostCurrent._actviewmenu._rest.ID)+"&star="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._pnlallemtiaz.getTag()),"UTF8")+"&keifiat="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._pnlkeifiat.getTag()),"UTF8")+"&bastebandi="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._pnlbastebandi.getTag()),"UTF8")+"&shop="+mostCurrent._stu.EncodeUrl(BA.ObjectToString(mostCurrent._actviewmenu._rest.Name),"UTF8")+"&orderID=-");
// The loading panel stays visible until _unloading runs in the response handler.
_loadingloading();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"نظر شما در مورد این مجموعه",mostCurrent._activity.getObject());
mostCurrent._txtcomment.RequestFocus();
 };
return "";
}
public static String  _fullactivity() throws Exception{
// Registers keyboard height changes; each one reaches _ime1_heightchanged.
mostCurrent._ime1.Initialize("ime1");
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(mostCurrent._activity.getObject()));
// 32 = SOFT_INPUT_ADJUST_PAN
mostCurrent._jo.RunMethodJO("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(32)});
// Stores the root view's parent for the measurements in _afterchange.
mostCurrent._activityparent = mostCurrent._jo.RunMethodJO("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _globals() throws Exception{
// Runs for each new instance through the globals event, so every instance starts with fresh,
// unbound wrappers that LoadLayout fills.
mostCurrent._headeradapter = new com.sylavio.rvplugins.Amir_RVHeader();
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._stu = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._rvcomments = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlnonet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnonetdes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnonet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtcomment = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcommentcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnsendnewcomment = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnladdnewcomment = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnaddcomment = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlkeifiat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbastebandi = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlallemtiaz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._lblcommentbigscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcommentbigscorecount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pr5 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pr4 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pr3 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pr2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pr1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pnlreport = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnbacktocomments = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnocomments = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._overscroll = new com.sylavio.rvplugin.overscroll.Amir_OverScroll();
return "";
}
public static String  _ime1_heightchanged(int _oldheight,int _newheight) throws Exception{
// AfterChange is queued instead of called directly, so it runs after the current event, when the
// parent's measured size has been updated.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"AfterChange");
return "";
}
/**
 * The tapped label's tag is its star value. Its parent panel redraws to that count and takes the
 * same tag. For example, tapping the label tagged 4 shows four stars and makes the panel's tag the
 * label's 4, which passes the "0" check on send.
 */
public static String  _lblallemtiazstar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontainer = null;
_v = new anywheresoftware.b4a.objects.LabelWrapper();
_v = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_v, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pcontainer, (android.view.ViewGroup)(_v.getParent()));
mostCurrent._code._starcount(mostCurrent.activityBA,_pcontainer,(float) (BA.ObjectToNumber(_v.getTag())));
_pcontainer.setTag(_v.getTag());
return "";
}
public static String  _lblbastebandistar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontainer = null;
_v = new anywheresoftware.b4a.objects.LabelWrapper();
_v = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_v, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pcontainer, (android.view.ViewGroup)(_v.getParent()));
mostCurrent._code._starcount(mostCurrent.activityBA,_pcontainer,(float) (BA.ObjectToNumber(_v.getTag())));
_pcontainer.setTag(_v.getTag());
return "";
}
/**
 * Tags built in row binding raise this event under the name "lblItem". The tapped text becomes the
 * shop's SearchFood value and the screen closes.
 */
public static String  _lblitem_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._actviewmenu._rest.SearchFood = _lbl.getText();
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
public static String  _lblkeifiatstar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontainer = null;
_v = new anywheresoftware.b4a.objects.LabelWrapper();
_v = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_v, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pcontainer, (android.view.ViewGroup)(_v.getParent()));
mostCurrent._code._starcount(mostCurrent.activityBA,_pcontainer,(float) (BA.ObjectToNumber(_v.getTag())));
_pcontainer.setTag(_v.getTag());
return "";
}
public static String  _loadingloading() throws Exception{
// Sets the status bar color and shows the loading panel until _unloading hides it.
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the list starts empty, and _ismarket false, until something fills or
// sets them.
_lstcomments = new anywheresoftware.b4a.objects.collections.List();
_ismarket = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static int  _rvcomments_getitemcount() throws Exception{
// The adapter gets one row per comment; the header is added by the header adapter, not counted
// here.
if (true) return _lstcomments.getSize();
return 0;
}
/**
 * Fills a reused row for comment _index. It resolves the child views by fixed position in
 * pnlComment, so changing the child order of that layout breaks this mapping.
 */
public static String  _rvcomments_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _base,int _index) throws Exception{
model._comment _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontainer = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcommentdate1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pbasteband1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pkeifiat1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pstar1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcommentdetail1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pitems1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pshopcomment1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panswer1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcommentshop = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcommentanswer = null;
anywheresoftware.b4a.objects.PanelWrapper _pbought = null;
anywheresoftware.b4a.objects.PanelWrapper _psuggest = null;
String[] _items = null;
int _top = 0;
int _w = 0;
String _i = "";
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _myview = null;
// The comment is looked up by _index directly in _lstcomments.
_item = (model._comment)(_lstcomments.Get(_index));
_pcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
// The inner panel added in _rvcomments_oncreateviewholder is child 0 of the row base.
_pcontainer = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pcontainer, (android.view.ViewGroup)(_base.GetView((int) (0)).getObject()));
_lblname1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblname1, (android.widget.TextView)(_pcontainer.GetView((int) (0)).getObject()));
_lblcommentdate1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcommentdate1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblcommentdate1, (android.widget.TextView)(_pcontainer.GetView((int) (1)).getObject()));
_pkeifiat1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pkeifiat1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pkeifiat1, (android.view.ViewGroup)(_pcontainer.GetView((int) (2)).getObject()));
_pbasteband1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pbasteband1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pbasteband1, (android.view.ViewGroup)(_pcontainer.GetView((int) (3)).getObject()));
_pstar1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pstar1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pstar1, (android.view.ViewGroup)(_pcontainer.GetView((int) (4)).getObject()));
_lblcommentdetail1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcommentdetail1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblcommentdetail1, (android.widget.TextView)(_pcontainer.GetView((int) (5)).getObject()));
_pitems1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pitems1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pitems1, (android.view.ViewGroup)(_pcontainer.GetView((int) (6)).getObject()));
_pshopcomment1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pshopcomment1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pshopcomment1, (android.view.ViewGroup)(_pcontainer.GetView((int) (7)).getObject()));
_panswer1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panswer1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_panswer1, (android.view.ViewGroup)(_pcontainer.GetView((int) (8)).getObject()));
_lblcommentshop = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcommentshop = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblcommentshop, (android.widget.TextView)(_pshopcomment1.GetView((int) (0)).getObject()));
_lblcommentanswer = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcommentanswer = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblcommentanswer, (android.widget.TextView)(_panswer1.GetView((int) (0)).getObject()));
_pbought = new anywheresoftware.b4a.objects.PanelWrapper();
_psuggest = new anywheresoftware.b4a.objects.PanelWrapper();
_pbought = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pbought, (android.view.ViewGroup)(_pcontainer.GetView((int) (9)).getObject()));
_psuggest.setObject((android.view.ViewGroup)(_pcontainer.GetView((int) (10)).getObject()));
// Rows are reused, so both badges are hidden first and then set from this comment. The bought
// badge shows only when Items is non-empty.
_pbought.setVisible(anywheresoftware.b4a.keywords.Common.False);
_psuggest.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pbought.setVisible(anywheresoftware.b4a.keywords.Common.Not(_item.Items.equals("")));
_psuggest.setVisible(_item.Suggest);
// names ending in a vowel letter take the linking "ye" before the honorific
if ((_item.Alias.endsWith("ا")==anywheresoftware.b4a.keywords.Common.False) && (_item.Alias.endsWith("آ")==anywheresoftware.b4a.keywords.Common.False) && (_item.Alias.endsWith("ه")==anywheresoftware.b4a.keywords.Common.False) && (_item.Alias.endsWith("و")==anywheresoftware.b4a.keywords.Common.False)) { 
// The first branch appends the plain suffix; the other inserts a zero-width non-joiner before it.
_lblname1.setText(BA.ObjectToCharSequence(_item.Alias+" عزیز"));
 }else {
_lblname1.setText(BA.ObjectToCharSequence(_item.Alias+"\u200cی عزیز"));
 };
_lblcommentdetail1.setText(BA.ObjectToCharSequence(_item.Comment));
try {
// Only the part of Date before the first "-" is converted for display. Any failure is logged and
// leaves the date label blank instead of failing the bind.
_lblcommentdate1.setText(BA.ObjectToCharSequence(mostCurrent._code._getpersiandate(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Regex.Split("-",_item.Date)[(int) (0)])));
 } 
       catch (Exception e301) {
			processBA.setLastException(e301);
anywheresoftware.b4a.keywords.Common.LogImpl("737421089",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_lblcommentdate1.setText(BA.ObjectToCharSequence(""));
 };
// Each of the three rating panels is drawn from the comment's own value.
mostCurrent._code._starcount(mostCurrent.activityBA,_pbasteband1,_item.BasteBandi);
mostCurrent._code._starcount(mostCurrent.activityBA,_pkeifiat1,_item.Keifiat);
mostCurrent._code._starcount(mostCurrent.activityBA,_pstar1,_item.Star);
// Comment text height is measured so that the items panel can sit 15dip below its real bottom.
_lblcommentdetail1.setHeight(mostCurrent._stu.MeasureMultilineTextHeight(_lblcommentdetail1.getObject(),BA.ObjectToCharSequence(_lblcommentdetail1.getText())));
_pitems1.setTop((int) (_lblcommentdetail1.getHeight()+_lblcommentdetail1.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
// Tags from the previous use of this row are removed, and the height starts at 0, which stays when
// no tags are built.
_pitems1.RemoveAllViews();
_pitems1.setHeight((int) (0));
if (_ismarket==anywheresoftware.b4a.keywords.Common.False && _item.Items.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// Items is split on "#", and empty pieces are skipped.
_items = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_item.Items);
_top = (int) (0);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// items are laid out right to left, wrapping to a new row when one no longer fits
_w = _pitems1.getWidth();
final String[] group40 = _items;
final int groupLen40 = group40.length;
int index40 = 0;
;
for (; index40 < groupLen40;index40++){
_i = group40[index40];
if (_i.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_l.Initialize(mostCurrent.activityBA,"lblItem");
_l.setText(BA.ObjectToCharSequence(_i));
_l.setTextSize((float) (12));
_l.setTextColor((int) (0xff5900ae));
_l.setTypeface(_lblcommentshop.getTypeface());
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label is added at 10dip wide first so it has a parent; its width is then set to the measured
// text width plus 30dip.
_pitems1.AddView((android.view.View)(_l.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_l.setWidth((int) (mostCurrent._code._getstringwidth(mostCurrent.activityBA,_l)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// Labels fill from the right. For example, in a 300-pixel panel, a 100-wide label goes to left 200
// (_w 195), a 120-wide label to left 75 (_w 70), and a 90-wide label would get left -20, so it
// wraps to top 35dip at left 210.
_l.setLeft((int) (_w-_l.getWidth()));
if (_l.getLeft()<=0) { 
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// After a wrap, the label sits against the right edge of the new row, and _w moves 5dip left of
// it.
_w = (int) (_pitems1.getWidth()-_l.getWidth());
_l.SetLayout(_w,_top,_l.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_w = (int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_w = (int) (_w-_l.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_l.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// A corner radius far larger than the 30dip height gives the tag round ends, in a translucent tint
// of the text color.
_b.Initialize((int) (0x1e5900ae),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
_l.setBackground((android.graphics.drawable.Drawable)(_b.getObject()));
// The panel grows after each tag to the bottom of the current row.
_pitems1.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))));
 };
 }
;
 };
// The sections below start 10dip under the items panel.
_top = (int) (_pitems1.getHeight()+_pitems1.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pshopcomment1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panswer1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The shop's comment shows only when its text is non-empty and ShopST equals 1.
if (_item.ShopComment.equals("")==anywheresoftware.b4a.keywords.Common.False && _item.ShopST==(double)(1)) { 
_pshopcomment1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblcommentshop.setText(BA.ObjectToCharSequence(_item.ShopComment));
_lblcommentshop.setHeight((int) (mostCurrent._stu.MeasureMultilineTextHeight(_lblcommentshop.getObject(),BA.ObjectToCharSequence(_lblcommentshop.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_pshopcomment1.setTop(_top);
// The label's left offset is reused as bottom padding, and the container grows to the end of this
// section.
_pshopcomment1.setHeight((int) (_lblcommentshop.getTop()+_lblcommentshop.getHeight()+_lblcommentshop.getLeft()));
_pcontainer.setHeight((int) (_pshopcomment1.getTop()+_pshopcomment1.getHeight()+_pshopcomment1.getLeft()));
// The next section, the answer, is placed below the container's new bottom.
_top = _pcontainer.getHeight();
 };
if (_item.Answer.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_panswer1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblcommentanswer.setText(BA.ObjectToCharSequence(_item.Answer));
_lblcommentanswer.setHeight((int) (mostCurrent._stu.MeasureMultilineTextHeight(_lblcommentanswer.getObject(),BA.ObjectToCharSequence(_lblcommentanswer.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_panswer1.setTop(_top);
_panswer1.setHeight((int) (_lblcommentanswer.getTop()+_lblcommentanswer.getHeight()+_lblcommentanswer.getLeft()));
// The container ends at the answer panel, plus the same padding rule.
_pcontainer.setHeight((int) (_panswer1.getTop()+_panswer1.getHeight()+_panswer1.getLeft()));
 }else {
_panswer1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With no answer, the container ends 10dip below _top, which is the items panel or the shop
// comment section.
_pcontainer.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// The row base copies the content height, replacing the 230dip placeholder from
// _rvcomments_oncreateviewholder.
_base.setHeight(_pcontainer.getHeight());
_b = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffe7e7e7));
_myview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_myview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_myview, (android.view.View)(_pcontainer.getObject()));
// The slide animation runs on every bind, including for reused rows.
mostCurrent._code._slidefromleft(mostCurrent.activityBA,_myview);
return "";
}
public static String  _rvcomments_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _base,int _vcreate) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Each new row is full screen width with a 230dip placeholder height, which binding later
// replaces.
_base.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_base.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The inner panel must be child 0 of the base, because _rvcomments_onbindviewholder reads it as
// GetView(0).
_base.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_p.LoadLayout("pnlComment",mostCurrent.activityBA);
return "";
}
public static String  _sendpm_response(boolean _success,String _responce) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
// A successful post whose trimmed reply _net._done accepts shows a success toast, reports it (as
// "Guest" for guests) and resets the form. An accepted post that _done rejects shows the toast at
// 844. A failed post shows no message.
if (mostCurrent._net._done(mostCurrent.activityBA,_responce.trim())) { 
mostCurrent._code._toast(mostCurrent.activityBA,"نظر شما با موفقیت ارسال شد",mostCurrent._activity.getObject());
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_AddedNewComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_AddedNewComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)("Guest"),(Object)("Family"),(Object)("-"),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 };
_btncloseaddnewcomment_click();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"عدم اتصال به اینترنت",mostCurrent._activity.getObject());
 };
 };
// The loading panel is hidden in every case, including a failed post.
_unloading();
return "";
}
public static String  _txtcomment_textchanged(String _old,String _new) throws Exception{
// The counter shows the current length over the 170 limit. It turns green at 4 characters, the
// same minimum that _btnsendnewcomment_click requires.
mostCurrent._lblcommentcount.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._txtcomment.getText().length())+"/170"));
if (mostCurrent._txtcomment.getText().length()>=4) { 
mostCurrent._lblcommentcount.setTextColor((int) (0xff21da7d));
 }else {
mostCurrent._lblcommentcount.setTextColor((int) (0xff444444));
// Below 4 characters, a report is sent on each text change. For example, typing "ab" sends two
// reports.
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_EnterNotValidComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"ActivityViewMenu_EnterNotValidComment",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Alias"),(Object)("Guest"),(Object)("Family"),(Object)("-"),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 };
 };
return "";
}
public static String  _unloading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
// Restores the status bar color and hides the panel shown by _loadingloading.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _pnladdnewcomment_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnocomments_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
