/*
 * Runs one Android screen that lists shops, lets the user narrow the list by search text, by a
 * filter chosen in a bottom sheet or by distance from a GPS fix, and opens a shop's menu screen on
 * tap. The lifecycle half creates the process-wide BA once, waits until the root layout has a
 * size, then raises the script-style handlers below (activity_create, activity_resume, key,
 * permission and pause events) through processBA. Those handlers share static state: _lstall holds
 * every shop, _lstcomplex is the list the recycler adapter draws, and _intfilter and _intposition
 * record the chosen filter and the last bound row. Every filter path rebuilds _lstcomplex from
 * _lstall and then calls NotifyDataSetChanged, so the adapter callbacks read _lstcomplex by
 * position.
 */
package com.bellador;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RVAdapter;
import com.sylavio.rv.Amir_RecyclerView;
import com.sylavio.rvplugin.overscroll.Amir_OverScroll;
import com.hitex_glide.Hitex_Glide;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;
import ir.nortetia.ilocation;

import java.lang.ref.WeakReference;

import lib.bottomsheet.dialog.bottomsheetdialog;

/**
 * Activity shell that forwards Android lifecycle, menu, key and result callbacks to handlers found
 * by name through processBA, and tracks which instance is live through the static mostCurrent.
 */
@SuppressWarnings("ALL")
public class actcomplex extends Activity implements B4AActivity{
	/**
	 * The instance whose handlers should run; set on create and resume, cleared on a real pause,
	 * and checked by every deferred runnable so a stale instance does nothing.
	 */
	public static actcomplex mostCurrent;
	private static boolean processGlobalsRun;
	/**
	 * Stays false from setContentView until WaitForLayout sees a non-zero width; WaitForLayout
	 * returns early once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process, so the handler
	 * can tell a first start from a recreation.
	 */
	static boolean isFirst = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
	 * processBA paused.
	 */
	public static boolean dontPause;
    /**
     * Created by the first onCreate of the process and reused by later instances, so handler
     * lookup and process globals survive recreation.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout; null until afterFirstLayout, which onResume uses to
     * tell a fresh create from a real resume.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and turned into Android menu entries on each onCreateOptionsMenu
     * call.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Both false: the window is never full screen and the title feature is removed in onCreate.
	 */
	public static final boolean includeTitle = false;
    
    /**
     * Sets up the shared BA on first use, finishes a leftover instance, installs an empty BALayout
     * as content and starts polling for its size; the create handler runs later from
     * afterFirstLayout, not here.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the handler table and
		// records the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actcomplex");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A paused but unfinished older instance is finished here so it cannot raise events
			// alongside the new one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcomplex).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume and flips it back.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, which is why this precedes the layout
		// installation.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the previous instance's BA reference so nothing targets it until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper decides whether the first layout poll is posted now; when it returns
        // false the WaitForLayout passed to it is left for the helper to run.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has been measured, then runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width 0 means the view has not been laid out yet, so the check is re-posted instead
			// of building views against a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later loaded layouts see fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs process globals then instance globals, raises
	 * activity_create with the first-time flag and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; in that case nothing
        // is created here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actcomplex");
        
        // Weak so the shared process BA does not keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL once per process and CREATE for each instance before the normal
        // create sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actcomplex", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because _globals and activity_create use the static lists
        // they set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcomplex) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another screen and finish this one; the resume step is skipped
		// if mostCurrent changed meanwhile.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcomplex) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so onCreateOptionsMenu runs again with the
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Lazily creates the list on the first item; items stay in insertion order, which is the order
	 * they are added to the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if an activity_actionbarhomeclick handler exists;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false tells Android to show no menu.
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
			// Each item gets its own listener carrying the lowercased event name, so a click
			// raises name_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to the activity_actionbarhomeclick handler and consumed; any other id
    // goes to the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when a handler for it exists, passing the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as sender and always reports the click as
	 * handled.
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
    public static Class<?> getObject() {
		return actcomplex.class;
	}
    /**
     * Cached lookups: whether activity_keypress and activity_keyup handlers exist is checked once
     * per instance on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A true hook result consumes the key; otherwise a keypress handler decides, and without one
	 * the key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is always consumed here and handled on the next loop
			// pass through HandleKeyDelayed.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the handler synchronously so its result can decide whether the
				// key reaches the default handling.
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
		 * Raises activity_keypress; a null or true result consumes the key, while a false result
		 * for the back key finishes the activity and for any other key returns false.
		 */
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
     * Like onKeyDown without deferral: a keyup handler returning null or true consumes the key.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then either fully pauses
     * (clearing mostCurrent) or, under dontPause, leaves it current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// An instance that is no longer current, or that never finished its create step, raises no
		// pause event.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcomplex) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcomplex) Pause event (activity is not paused). **");
  if (mostCurrent != null)
      processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During the initial create activityBA is still null and afterFirstLayout raises
     * activity_resume itself; afterwards the resume event is posted through ResumeMessage.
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
     * Deferred resume that raises activity_resume only if the instance it captured is still
     * mostCurrent when the message runs.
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
            BA.LogInfo("** Activity (actcomplex) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA's pending result handling first, then to the hook with only
        // the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals handler, which recreates this instance's view wrappers and resets the two
	 * static counters.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission; grantResults[i] == 0 is
     * PackageManager.PERMISSION_GRANTED, so the flag is true for granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    /**
     * Runs the package's main class initializeProcessGlobals by reflection; any failure is
     * rethrown unchecked, stopping the create sequence.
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
 * Selected filter value, matched against view tags in the filter sheet and mapped by
 * _btnsetfilter_click; 0 means the full list.
 */
public static int _intfilter;
/**
 * Position of the last bound row; compared with the next bound position to choose the slide
 * direction, and reset to 0 whenever the list is rebuilt.
 */
public static int _intposition;
/**
 * The list shown by the recycler: every adapter callback reads its size and items, and each filter
 * or search replaces its contents.
 */
public static List _lstcomplex;
public static String _strdescription = "";
/**
 * Category used for the title and search hint; when null the title falls back to _strdescription.
 */
public static model._cattype _tmpcat;
public bottomsheetdialog _navigationfilter = null;
public RuntimePermissions _rp = null;
public ilocation _mylocation = null;
public LabelWrapper _lbltitle = null;
public List _lstall = null;
public Amir_RecyclerView _rvshops = null;
public EditTextWrapper _txtsearch = null;
public PanelWrapper _pnltoolbarback = null;
public PanelWrapper _pnlsearch = null;
public PanelWrapper _btnfilter = null;
public Hitex_Glide _gl = null;
public Amir_OverScroll _overscroll = null;
public PanelWrapper _pnlnoorder = null;
public PanelWrapper _pnlloading = null;
public DotProgressBarWrapper _dotprogressbar = null;
public dateutils _dateutils = null;
public main _main = null;
public mm _mm = null;
public actviewmenu _actviewmenu = null;
public code _code = null;
public json2data _json2data = null;
public actsearchinfo _actsearchinfo = null;
public actmygram _actmygram = null;
public addgram _addgram = null;
public actaddshopcomment _actaddshopcomment = null;
public actbashgah _actbashgah = null;
public actchat _actchat = null;
public actcomments _actcomments = null;
public actcopon _actcopon = null;
public actdialog _actdialog = null;
public actelanat _actelanat = null;
public actlogin _actlogin = null;
public actmyaddress _actmyaddress = null;
public actmyorders _actmyorders = null;
public actopenurl _actopenurl = null;
public actregistertaeid _actregistertaeid = null;
public actsabad _actsabad = null;
public actselectaddress _actselectaddress = null;
public actsetcity _actsetcity = null;
public actuserprofile _actuserprofile = null;
public firebasemessaging _firebasemessaging = null;
public model _model = null;
public net _net = null;
public starter _starter = null;
/**
 * Gives the static fields fresh objects; they are static, so they belong to the process rather
 * than to one activity instance.
 */
public static String  _process_globals() throws Exception{
_lstcomplex = new anywheresoftware.b4a.objects.collections.List();
_strdescription = "";
_tmpcat = new model._cattype();
return "";
}
/**
 * Creates this instance's wrappers before activity_create loads the layout into them, and resets
 * the filter and scroll position for every new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._navigationfilter = new lib.bottomsheet.dialog.bottomsheetdialog();
_intfilter = 0;
_intposition = 0;
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._mylocation = new ir.nortetia.ilocation();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstall = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rvshops = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnltoolbarback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnfilter = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._overscroll = new com.sylavio.rvplugin.overscroll.Amir_OverScroll();
mostCurrent._pnlnoorder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
return "";
}
/**
 * Loads the layout, sets the title and hint, snapshots the incoming shop list into _lstall and
 * wires the recycler adapter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Amir_RVAdapter _adapter = null;
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
// Without an initialized report object in main, this screen goes back to main and finishes;
// nothing below runs.
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._activity.LoadLayout("actComplex",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// The hint keeps its own text and only the placeholder X is replaced, by the category alias or by
// a fixed word when there is no category.
if (_tmpcat!= null) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_tmpcat.Alias));
mostCurrent._txtsearch.setHint(mostCurrent._txtsearch.getHint().replace("X",_tmpcat.Alias));
 }else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_strdescription));
mostCurrent._txtsearch.setHint(mostCurrent._txtsearch.getHint().replace("X","فروشگاه"));
 };
// _lstall keeps the full list, sorted by State descending; filters and search always rebuild
// _lstcomplex from it and never change it.
mostCurrent._lstall.Initialize();
mostCurrent._lstall.Clear();
// False means descending, so shops with a higher State come first in both lists.
_lstcomplex.SortType("State",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstall.AddAll(_lstcomplex);
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 // the adapter raises the rvShops_* events handled below
_adapter = new Amir_RVAdapter();
// LOOP_NEVER keeps the adapter's item count equal to the list size, with no wrap-around.
_adapter.Initialize(processBA,"rvShops",_adapter.LOOP_NEVER);
// Spacing per item is given as three left, top, right, bottom sets in dip; the top and bottom
// margins here are 20 and 10 dip.
mostCurrent._rvshops.SpaceItemDecoration().ListView2(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))});
mostCurrent._rvshops.DividerHorizontal().Color((int) (0xffeeeeee)).Size(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Margin2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))).Build();
// Adds overscroll behaviour to the underlying RecyclerView, which needs the raw view, not the
// wrapper.
mostCurrent._overscroll.SetUpRVOverScroll((RecyclerView)(mostCurrent._rvshops.getObject()),(int) (0));
mostCurrent._rvshops.setAdapter((RecyclerView.Adapter)(_adapter.getObject()));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

/**
 * Back goes through _btnback_click and returns true so the activity does not finish itself; other
 * keys return false and reach the default handling.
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

/**
 * Only a denied fine-location result shows a toast; a grant, or a result for any other permission,
 * starts the location helper whose events are handled below.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_permission.equals("android.permission.ACCESS_FINE_LOCATION") && _result==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً دسترسی موقعیت را تائید کنید",mostCurrent._activity.getObject());
 }else {
mostCurrent._mylocation._initialize(mostCurrent.activityBA,getObject(),"myLocation",(int) (0),(int) (1));
 };
return "";
}

/**
 * Closing goes through the shared helper rather than a direct Finish, both for the back key and
 * for the button.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}

/**
 * Opens a bottom sheet 450 dip tall, fills it with the filter layout and marks the currently
 * selected option.
 */
public static String  _btnfilter_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmain = mostCurrent._navigationfilter._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (450)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_pnlmain.LoadLayout("pnlSetFilterComplex",mostCurrent.activityBA);
_setfilterui(_pnlmain);
return "";
}

/**
 * Walks every view in the sheet; each ViewGroup is treated as an option whose tag is its filter
 * number and whose first two children are labels.
 */
public static String  _setfilterui(anywheresoftware.b4a.objects.PanelWrapper _mpanel) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iultralight = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iblack = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
_iultralight = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iblack = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The two typefaces are loaded from assets on each call; the selected option gets the black face,
// the rest the ultralight face.
_iultralight = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android ultralight.ttf"));
_iblack = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android_black.ttf"));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 // highlight the option panel whose tag matches the current filter
{
final anywheresoftware.b4a.BA.IterableList group4 = _mpanel.GetAllViewsRecursive();
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++ ){
_v.setObject((android.view.View)(group4.Get(index4)));
// The tag is converted to a number, so each ViewGroup in the sheet needs a numeric tag and at
// least two TextView children.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _intfilter == BA.ObjectToNumber(_v.getTag())) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_v.getObject()));
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 is the caption, shown only on the selected option; child 1 is the description whose
// colour and weight show the selection.
_lblcaption.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lbldescription.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lblcaption.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbldescription.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbldescription.setTypeface((android.graphics.Typeface)(_iblack.getObject()));
 }else if(_v.getObjectOrNull() instanceof android.view.ViewGroup && _intfilter != BA.ObjectToNumber(_v.getTag())) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_v.getObject()));
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lbldescription.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
// Unselected options hide the caption and dim the description, so opening the sheet always shows
// exactly the current filter marked.
_lblcaption.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbldescription.setTextColor((int) (0xff606060));
_lbldescription.setTypeface((android.graphics.Typeface)(_iultralight.getObject()));
 }
 }
};
return "";
}

/**
 * Shows the search panel, opens the keyboard on the text box and shakes the panel to draw
 * attention.
 */
public static String  _btnshowsearch_click() throws Exception{
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtsearch.getObject())));
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlsearch.getObject())));
return "";
}

/**
 * Acts as the close-search button: clears the text, restores the full list, hides the panel and
 * the keyboard.
 */
public static String  _btnsearch_click() throws Exception{
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
// Initialize gives _lstcomplex a new backing list, so the sorts applied to it later never reorder
// _lstall.
_lstcomplex.Initialize();
_lstcomplex.Clear();
_lstcomplex.AddAll(mostCurrent._lstall);
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Reset so rows bound after the rebuild compare against position 0.
_intposition = (int) (0);
mostCurrent._rvshops.getAdapter2().NotifyDataSetChanged();
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
return "";
}

/**
 * Applies the filter named by the tag of the tapped option panel and rebuilds _lstcomplex from
 * _lstall.
 */
public static String  _btnsetfilter_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
model._rest _r = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag must hold a number; a value outside -1..6 matches no case below and leaves the list
// empty.
_intfilter = (int)(BA.ObjectToNumber(_pnl.getTag()));
_lstcomplex.Initialize();
_lstcomplex.Clear();
 // switchObjectToInt maps the filter values -1..6 to cases 0..7
switch (BA.switchObjectToInt(_intfilter,(int) (-1),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
// Filter -1 only asks for location permission; the list stays empty until
// _mylocation_locationchanged refills it with nearby shops.
case 0: {
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_ACCESS_FINE_LOCATION);
 break;
}
// Filter 0 shows every shop in _lstall's State-descending order.
case 1: {
_lstcomplex.AddAll(mostCurrent._lstall);
 break;
}
// Filter 1 keeps shops whose State is 1, the same value that paints the status dot green.
case 2: {
{
final anywheresoftware.b4a.BA.IterableList group9 = mostCurrent._lstall;
final int groupLen9 = group9.getSize();
for (int index9 = 0;index9 < groupLen9 ;index9++ ){
_r = (model._rest)(group9.Get(index9));
if (_r.State==1) { 
_lstcomplex.Add((Object)(_r));};
 }
};
 break;
}
// Filter 2 keeps shops whose PeykInfo contains a fixed Persian word; the match is an exact
// substring test.
case 3: {
{
final anywheresoftware.b4a.BA.IterableList group12 = mostCurrent._lstall;
final int groupLen12 = group12.getSize();
for (int index12 = 0;index12 < groupLen12 ;index12++ ){
_r = (model._rest)(group12.Get(index12));
if (_r.PeykInfo.contains("رایگان")) { 
_lstcomplex.Add((Object)(_r));};
 }
};
 break;
}
// Filter 3 shows every shop sorted by ID ascending.
case 4: {
_lstcomplex.AddAll(mostCurrent._lstall);
_lstcomplex.SortType("ID",anywheresoftware.b4a.keywords.Common.True);
 break;
}
// Filter 4 shows every shop sorted by ID descending.
case 5: {
_lstcomplex.AddAll(mostCurrent._lstall);
_lstcomplex.SortType("ID",anywheresoftware.b4a.keywords.Common.False);
 break;
}
// Filter 5 keeps shops with more than 10 Stars, most first; a shop with exactly 10 is dropped.
case 6: {
{
final anywheresoftware.b4a.BA.IterableList group18 = mostCurrent._lstall;
final int groupLen18 = group18.getSize();
for (int index18 = 0;index18 < groupLen18 ;index18++ ){
_r = (model._rest)(group18.Get(index18));
if (_r.Stars>10) { 
_lstcomplex.Add((Object)(_r));};
 }
};
_lstcomplex.SortType("Stars",anywheresoftware.b4a.keywords.Common.False);
 break;
}
// Filter 6 keeps shops with a non-zero Takhfif, largest first.
case 7: {
{
final anywheresoftware.b4a.BA.IterableList group22 = mostCurrent._lstall;
final int groupLen22 = group22.getSize();
for (int index22 = 0;index22 < groupLen22 ;index22++ ){
_r = (model._rest)(group22.Get(index22));
if (_r.Takhfif!=0) { 
_lstcomplex.Add((Object)(_r));};
 }
};
_lstcomplex.SortType("Takhfif",anywheresoftware.b4a.keywords.Common.False);
 break;
}
}
;
// The sheet closes after any tap on an option, including the location option whose results arrive
// later.
mostCurrent._navigationfilter._dismiss();
_intposition = (int) (0);
mostCurrent._rvshops.getAdapter2().NotifyDataSetChanged();
// Scrolling is skipped for an empty list, where position 0 does not exist.
if (_lstcomplex.getSize()>0) { 
mostCurrent._rvshops.SmoothScrollToPosition((int) (0));};
return "";
}

/**
 * Rebuilds the list on every text change from _lstall, so search replaces any filter chosen
 * before.
 */
public static String  _txtsearch_textchanged(String _oldtext,String _newtext) throws Exception{
model._rest _r = null;
// Empty text restores every shop instead of matching everything through contains.
if ((mostCurrent._txtsearch.getText()).equals("")) { 
_lstcomplex.Initialize();
_lstcomplex.Clear();
_lstcomplex.AddAll(mostCurrent._lstall);
 }else {
_lstcomplex.Initialize();
_lstcomplex.Clear();
{
final anywheresoftware.b4a.BA.IterableList group8 = mostCurrent._lstall;
final int groupLen8 = group8.getSize();
for (int index8 = 0;index8 < groupLen8 ;index8++ ){
_r = (model._rest)(group8.Get(index8));
// Case-sensitive substring match on Name, PeykInfo or Address: typing Pizza matches a shop named
// Pizza Roma but not one named pizza place.
if (_r.Name.contains(mostCurrent._txtsearch.getText()) || _r.PeykInfo.contains(mostCurrent._txtsearch.getText()) || _r.Address.contains(mostCurrent._txtsearch.getText())) { 
_lstcomplex.Add((Object)(_r));};
 }
};
 };
// Results are re-sorted by State descending so the order matches the unfiltered list.
_lstcomplex.SortType("State",anywheresoftware.b4a.keywords.Common.False);
_intposition = (int) (0);
mostCurrent._rvshops.getAdapter2().NotifyDataSetChanged();
return "";
}

/**
 * Called by the adapter whenever it needs the count, so the no-result panel is kept in step with
 * the list here.
 */
public static int  _rvshops_getitemcount() throws Exception{
mostCurrent._pnlnoorder.setVisible(_lstcomplex.getSize()==0);
if (true) return _lstcomplex.getSize();
return 0;
}

/**
 * Fills a recycled row from _lstcomplex at the given position; views are found by child index in
 * the pnlComplex layout, so its child order must not change.
 */
public static String  _rvshops_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _item,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
model._rest _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldelivery = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldistance = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstars = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnew = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldot = null;
// Width is 100% of the activity; the height set here is provisional and replaced at the end from
// the laid-out labels.
_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_item.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_item.GetView((int) (0)).getObject()));
// Position comes from the adapter, which was told the count from _lstcomplex, so the item is read
// from the same list.
_r = (model._rest)(_lstcomplex.Get(_position));
_pnlimage = new anywheresoftware.b4a.objects.PanelWrapper();
// Inside the row panel, child 0 is the image panel (image at 0, badge at 1); children 1 to 5 and 7
// to 10 are labels, and child 6 is not touched.
_pnlimage.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_pnlimage.GetView((int) (0)).getObject()));
_lblbadge = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbadge.setObject((android.widget.TextView)(_pnlimage.GetView((int) (1)).getObject()));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lbldelivery = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldelivery.setObject((android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_lbldistance = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldistance.setObject((android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcount.setObject((android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_lblstars = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstars.setObject((android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_lblnew = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnew.setObject((android.widget.TextView)(_pnl.GetView((int) (8)).getObject()));
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus.setObject((android.widget.TextView)(_pnl.GetView((int) (9)).getObject()));
// The status text comes from the shared helper that turns the shop's working state into a string.
_lblstatus.setText(BA.ObjectToCharSequence(mostCurrent._code._rest_state_work_string(mostCurrent.activityBA,_r)));
_lblstars.setText(BA.ObjectToCharSequence(_r.Star));
// Whole ratings get a decimal: a Star value shown as 4 becomes 4.0, while 4.5 stays as it is.
if (_lblstars.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
_lblstars.setText(BA.ObjectToCharSequence(_lblstars.getText()+".0"));};
_lblcount.setText(BA.ObjectToCharSequence("("+BA.NumberToString(_r.Stars)+" نظر)"));
_lblsub.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblname.setText(BA.ObjectToCharSequence(_r.Name));
mostCurrent._code._setdeliverytext(mostCurrent.activityBA,_r,_lbldelivery);
_lbldelivery.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lbldelivery));
// Distance is only set by a location fix; at 0 or below the label shows just the trimmed address.
if (_r.Distance>0) { 
if (_r.Distance<1000) { 
_lbldistance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_r.Distance,(int) (0),(int) (1)).replace(".0","")+" متر"+"\n"+_r.Address));
 }else {
// From 1000 up it is converted to kilometres: 1234 becomes 1.2 and 3000 becomes 3, the replace
// removing a trailing .0.
_lbldistance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_r.Distance/(double)1000,(int) (0),(int) (1)).replace(".0","")+" کیلومتر"+"\n"+_r.Address));
 };
 }else {
_lbldistance.setText(BA.ObjectToCharSequence(_r.Address.trim()));
 };
_lbldistance.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lbldistance));
// The name label is at least 32 dip high, or its text height plus 5 dip when taller.
_lblname.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblname)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))));
 // stack status, delivery and distance below the name
_lblstatus.setTop(_lblname.getTop()+_lblname.getHeight());
_lbldelivery.setTop(_lblstatus.getTop()+_lblstatus.getHeight());
_lbldistance.setTop(_lbldelivery.getTop()+_lbldelivery.getHeight());
// Rows are recycled, so each optional label is reset on every bind before being shown for this
// shop.
_lblbadge.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblnew.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblcount.setVisible(anywheresoftware.b4a.keywords.Common.False);
// New shows below 5 Stars and the review count above 2, so both show for 3 or 4.
_lblnew.setVisible(_r.Stars<5);
_lblcount.setVisible(_r.Stars>2);
_lbldot = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldot.setObject((android.widget.TextView)(_pnl.GetView((int) (10)).getObject()));
// Green for State 1 and red for any other state.
if (_r.State==1) { 
_lbldot.setColor((int) (0xff21da7d));
 }else {
_lbldot.setColor((int) (0xffff5050));
 };
// The discount label was hidden above and shows only when Takhfif is non-zero, as a percent sign
// followed by the number.
if (_r.Takhfif!=0) { 
_lblsub.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblsub.setText(BA.ObjectToCharSequence("%"+BA.NumberToString(_r.Takhfif)));
 };
// Loads the shop image as a circle from a path built from the shop's Image field.
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,_img,"Shops/rest_"+_r.Image,mostCurrent._gl);
// The tag carries the shop to _rvshops_onitemclick, which reads it instead of indexing the list.
_item.setTag((Object)(_r));
// Measured again after the distance text has been set, before it is used for the row height.
_lbldistance.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lbldistance));
// The row grows to fit the bottom of the distance label plus 10 dip, but never below the 140 dip
// used when the holder was created.
_pnl.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_lbldistance.getTop()+_lbldistance.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)))));
_item.setHeight(_pnl.getHeight());
 // slide direction follows the scroll direction
if (_position>_intposition) { 
mostCurrent._code._slidefromright(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())));
 }else {
mostCurrent._code._slidefromleft(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())));
 };
// Stored for the next bind's direction check.
_intposition = _position;
return "";
}

/**
 * Builds a row holder: a full-width panel 140 dip high holding one inner panel with the pnlComplex
 * layout.
 */
public static String  _rvshops_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _item,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _back = null;
_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_item.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)));
_back = new anywheresoftware.b4a.objects.PanelWrapper();
_back.Initialize(mostCurrent.activityBA,"");
// Sizes of -1 make the inner panel fill the row; onbindviewholder finds it as child 0.
_item.AddView((android.view.View)(_back.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_back.LoadLayout("pnlComplex",mostCurrent.activityBA);
return "";
}

/**
 * Opens the menu screen for the tapped shop after emptying the shared cart list and sending a
 * report.
 */
public static String  _rvshops_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _item,int _position) throws Exception{
model._rest _r = null;
_r = (model._rest)(_item.getTag());
mostCurrent._actviewmenu._rest = _r;
// Writes on the shared shop object, so the reset is also visible through _lstall.
mostCurrent._actviewmenu._rest.FoodFindID = (int) (0);
// Opening any shop starts with an empty cart list.
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
// The report carries the shop name plus the date and hour:minute values held by the shared helper.
mostCurrent._code._sendreport(mostCurrent.activityBA,"OpenComplexFromList",anywheresoftware.b4a.keywords.Common.createMap((Object[])(new Object[]{(Object)("Value"),(Object)(mostCurrent._actviewmenu._rest.Name),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)})));
mostCurrent._code._start(mostCurrent.activityBA,(Object)(mostCurrent._actviewmenu.getObject()));
return "";
}

/**
 * Location errors are only logged; the loading panel is left as it is.
 */
public static String  _mylocation_error(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("788735745","ERROR ACTIVITY : "+_error,0);
return "";
}

/**
 * When the helper is ready the system dialog for turning on location is shown, with its result
 * raised as showGPSDialog events; otherwise the loading panel is shown.
 */
public static String  _mylocation_ready(boolean _ready) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("788866817","READY ACTIVITY : "+BA.ObjectToString(_ready),0);
if (_ready) { 
mostCurrent._mylocation._locationsetting().StartResolutionDialog(mostCurrent.activityBA,"showGPSDialog");
 }else {
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}

/**
 * Location turned on leaves the loading panel showing until a fix arrives; declining shows the
 * same toast as a denied permission.
 */
public static String  _showgpsdialog_resolutiondialogdismissed(boolean _isenabled) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("788932353","ResolutionDialogDismissed : \t"+BA.ObjectToString(_isenabled),0);
if (_isenabled) { 
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً دسترسی موقعیت را تائید کنید",mostCurrent._activity.getObject());
 };
return "";
}

/**
 * Handles the first fix: hides the loading panel, stops updates and rebuilds the list from _lstall
 * with shops in range.
 */
public static String  _mylocation_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _lo) throws Exception{
float _d = 0f;
model._rest _r = null;
anywheresoftware.b4a.keywords.Common.LogImpl("788801281","LOCATION CHANGED ACTIVITY : "+BA.ObjectToString(_lo),0);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Disconnecting here means later fixes are not delivered, so the list reflects one position until
// location is requested again.
mostCurrent._mylocation._disconnect();
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lstcomplex.Initialize();
_lstcomplex.Clear();
 // keep only shops within 500 km, sorted by distance
{
final anywheresoftware.b4a.BA.IterableList group5 = mostCurrent._lstall;
final int groupLen5 = group5.getSize();
for (int index5 = 0;index5 < groupLen5 ;index5++ ){
_r = (model._rest)(group5.Get(index5));
// A shop whose distance cannot be computed is logged and skipped, and the loop continues with the
// next shop.
try {
_d = (float) (_r.Location.DistanceTo(_lo.getObject()));
if (_d<500000) { 
// Distance is written on the shared shop objects, so it also shows in later filters and searches
// built from _lstall.
_r.Distance = _d;
_lstcomplex.Add((Object)(_r));
 };
 } 
       catch (Exception e18) {
			// The error is stored so LastException can return it for the log line.
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("788801297",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
// Nearest first; with no shop in range the no-result panel shows over the empty list, which stays
// visible for the next filter or search.
_lstcomplex.SortType("Distance",anywheresoftware.b4a.keywords.Common.True);
// Set here as well as in the item count callback so the panel updates before the adapter asks
// again.
mostCurrent._pnlnoorder.setVisible(_lstcomplex.getSize()==0);
mostCurrent._rvshops.getAdapter2().NotifyDataSetChanged();
return "";
}

/**
 * The loading panel has a touch handler with an empty body: touches on it arrive here and are
 * ignored.
 */
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
