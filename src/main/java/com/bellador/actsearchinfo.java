/*
 * Runs a search screen on Android through the BA runtime. The lifecycle methods at the top create
 * one process-wide BA, wait for the first layout pass, and then raise named events such as
 * activity_create, activity_resume and activity_pause, which reach the underscore-prefixed static
 * methods below. Those methods share state through the static mostCurrent instance and its view
 * fields, and _globals fills those fields with new wrappers for each instance. A search filters
 * the shops held in code._lstshops into _lstshops for the shop list, then posts the text to the
 * server, and _getsearchresult_response turns the reply into stacked food panels. Tapping a shop
 * card or a food panel hands the chosen shop to actviewmenu and starts it.
 */
package com.bellador;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one screen. Static fields hold what outlives an instance, so a recreated
 * instance finds processBA, isFirst and _strsearch where the previous one left them.
 */
public class actsearchinfo extends android.app.Activity implements B4AActivity{
    /**
     * The instance the static event subs act on. It is set in onCreate and onResume, and cleared
     * in onPause unless dontPause is set. WaitForLayout and ResumeMessage check it before touching
     * views.
     */
    public static actsearchinfo mostCurrent;
    /**
     * Set once WaitForLayout has measured the layout. onCreate resets it to false, so polling
     * starts over for each new instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised in this process. That event receives it
     * as its first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA, built by the first onCreate and reused by later instances. Every event and
     * hook in this class goes through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA tied to the layout. It stays null until afterFirstLayout runs, and onResume
     * uses that to tell a fresh create from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem. While it is null, onCreateOptionsMenu adds nothing and returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Starts a new instance. It builds processBA on first use and sets the device scale, or else
     * finishes a stale previous instance. It then marks the activity paused, drops the shared
     * activity link, installs an empty BALayout and hands off to WaitForLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actsearchinfo"); 
            processBA.loadHtSubs(this.getClass());
            // The display density goes to BALayout so that later sizing scales to this screen.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsearchinfo).");
				p.finish();
			}
		}
        // The activity stays paused until afterFirstLayout clears it after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	// Window features must be requested before setContentView below, or the platform
        	// throws.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Cleared here and set again in afterFirstLayout once the new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here, first running after 5ms, only when startFromActivity
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5ms until the layout has a non-zero width. It then copies the measured size into
	 * the layout params and calls afterFirstLayout once; any later run returns at the first check.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet. Reposting keeps polling without
			// blocking the UI thread.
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
	 * Finishes creation once the view has a size. It builds activityBA, raises globals and then
	 * activity_create with isFirst, and, if this is still the current instance, unpauses and
	 * raises activity_resume. It returns at once if another instance became current during the
	 * wait.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actsearchinfo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, creation is also raised as SHELL and CREATE events and the activity
        // wrapper is re-initialised. Normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actsearchinfo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then the per-instance globals, and both before
        // activity_create, so the fields that _globals creates exist when _activity_create reads
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsearchinfo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs screen code. The resume steps run only for
		// the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsearchinfo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. Calling it by reflection rebuilds the menu
        // through onCreateOptionsMenu, so items added during create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu. It enables the action bar home button when an
	 * activity_actionbarhomeclick sub exists, lets a true oncreateoptionsmenu hook result take
	 * over, then adds each stored item with its icon and a listener.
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
				        // Flag 1 is SHOW_AS_ACTION_IF_ROOM, and it is applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener keeps the lower-cased event name. A click raises that name with _click
			// appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * 16908332 is android.R.id.home, the action bar home item. It raises activity_actionbarhomeclick
  * and is consumed; every other item goes to the platform.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Returns true so the menu is shown, after the hook has had a chance to change it.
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
     * Raised only when the sub exists, and it receives the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Class handle passed to other modules, such as _activityfinish and _poststring, to name this
     * screen.
     */
    public static Class<?> getObject() {
		return actsearchinfo.class;
	}
	/**
	 * Filled on the first key event; null means the sub has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A true hook result consumes the key. If activity_keypress exists, Back on API 18 and up is
	 * posted to the handler and consumed at once, so the sub runs after onKeyDown returns; other
	 * keys run the sub directly. Without the sub, the platform handles the key.
	 */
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
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
	 * on Back finishes the activity, and a false result on any other key falls through to the
	 * platform.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup, with the sub lookup cached, but with no
	 * delayed path and no finish on false.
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
	 * setIntent makes later getIntent calls return this intent instead of the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout has built _activity, and nothing for an instance that
     * is no longer current. Otherwise it dismisses open message boxes and raises activity_pause
     * with the finishing flag. Unless dontPause is set, it also marks the process paused and
     * clears mostCurrent.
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
            BA.LogInfo("** Activity (actsearchinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsearchinfo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted to the main handler rather
     * than raised here, and ResumeMessage drops it if another instance has taken over by then.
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
     * Holds the instance weakly and acts only if that instance is still mostCurrent when it runs.
     * It then unpauses the process and raises activity_resume.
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
            BA.LogInfo("** Activity (actsearchinfo) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA first. The hook receives only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which gives this instance fresh view and list wrappers in
	 * _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, null);
	}

    /**
     * Raises one activity_permissionresult per permission, with its name and whether its grant
     * result is 0 (PackageManager.PERMISSION_GRANTED). grantResults must be at least as long as
     * permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
     * Looks up the package's main class by name and invokes its static initializeProcessGlobals.
     * Any failure, including a missing class, is rethrown unchecked, which stops creation.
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
 * Process-wide text to search for when the screen opens; empty means wait for the user.
 * _process_globals resets it to empty.
 */
public static String _strsearch = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfood = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svsearch = null;
/**
 * Food items parsed from the last server reply, one panel each in _pnlfood.
 */
public anywheresoftware.b4a.objects.collections.List _lstmenu = null;
/**
 * Shops matched locally by _txtsearch_enterpressed; this list backs the shop list's count and
 * binding.
 */
public anywheresoftware.b4a.objects.collections.List _lstshops = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshoptitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloldprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblshopname = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgproth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldes = null;
/**
 * Shows _lstshops through the rvShops event subs set up in _makefindrest.
 */
public com.sylavio.rv.Amir_RecyclerView _rvshops = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public com.hitex_glide.Hitex_Glide _gl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pitem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfootitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlprice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbloff = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloff = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnoorder = null;
public com.sylavio.rvplugin.overscroll.Amir_OverScroll _overscroll = null;
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
public com.bellador.actviewmenu _actviewmenu = null;
public com.bellador.code _code = null;
public com.bellador.json2data _json2data = null;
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
 * Builds the screen. It leaves for main if the report object is not ready, loads actSearchInfo,
 * moves _pitem into the scroll panel and sets up the shop adapter. It then either waits for input
 * or searches _strsearch at once.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// If main._report is not initialised, control goes back to main and this instance finishes before
// any layout is loaded.
if (main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actSearchInfo",mostCurrent.activityBA);
// Overscroll is set up on both the shop list and the vertical scroll view after the layout has
// bound them.
mostCurrent._overscroll.SetUpRVOverScroll((androidx.recyclerview.widget.RecyclerView)(mostCurrent._rvshops.getObject()),(int) (1));
mostCurrent._overscroll.SetUpViewsOverScroll().VerticalScrollView((android.widget.ScrollView)(mostCurrent._svsearch.getObject()));
// _pitem is taken out of the layout and re-added inside the scroll panel at 0,0 with its own size,
// so all search content scrolls. The panel is first set to full screen and then cut to _pitem's
// height.
mostCurrent._pitem.RemoveView();
mostCurrent._svsearch.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._svsearch.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._svsearch.getPanel().AddView((android.view.View)(mostCurrent._pitem.getObject()),(int) (0),(int) (0),mostCurrent._pitem.getWidth(),mostCurrent._pitem.getHeight());
mostCurrent._svsearch.getPanel().setHeight(mostCurrent._pitem.getHeight());
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._txtsearch.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// Signed-in users are reported with their alias and family; guests are reported as Guest with a
// dash.
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartSearchActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias",mostCurrent._code._useralias,"Family",mostCurrent._code._userfamily,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartSearchActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias","Guest","Family","-","Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
 };
// Initialize then Clear leaves an empty list before the adapter is attached, so the first item
// count is 0.
mostCurrent._lstshops.Initialize();
mostCurrent._lstshops.Clear();
_makefindrest();
// An empty _strsearch focuses the search box with the keyboard shown. Any other text is put into
// the box and searched at once, by the same path as the Enter key.
if ((_strsearch).equals("")) { 
mostCurrent._txtsearch.RequestFocus();
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtsearch.getObject()))));
 }else {
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(_strsearch));
_txtsearch_enterpressed();
 };
return "";
}
/**
 * Back runs the back-button steps and returns true, so runDirectly consumes the key instead of
 * finishing the activity. Other keys return false and go to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Repeats the main._report check of _activity_create on every resume.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Hides the keyboard before passing this class to _activityfinish.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
/**
 * Selects all of the search text and focuses the box with the keyboard shown, so new typing
 * replaces the old query.
 */
public static String  _btngotohome_click() throws Exception{
mostCurrent._txtsearch.SelectAll();
mostCurrent._txtsearch.RequestFocus();
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtsearch.getObject()))));
return "";
}
/**
 * Runs the same search as pressing Enter in the box.
 */
public static String  _btnsearch_click() throws Exception{
_txtsearch_enterpressed();
return "";
}
/**
 * Handles the search reply, whose name matches the GetSearchResult name passed to _poststring. On
 * success with a non-empty body, it parses the Search array into _lstmenu, lays out a panel for
 * each food whose shop is known, then shows the shops or the empty panel. An empty body or a
 * failed call gives a toast. On every path the loading panel is hidden and focus returns to the
 * search box.
 */
public static String  _getsearchresult_response(boolean _success,String _res) throws Exception{
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
com.bellador.model._rest _shop = null;
com.bellador.model._menu _food = null;
int _newprice = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
if (_success) { 
if ((_res).equals("") == false) { 
mostCurrent._lstmenu.Initialize();
_m = new anywheresoftware.b4a.objects.collections.Map();
// _json2list reads the Search part of the trimmed JSON, and _json2menu turns each map element into
// a menu object.
group9 = mostCurrent._net._json2list(mostCurrent.activityBA,_res.trim(),"Search");
index9 = 0;
groupLen9 = group9.getSize();
for (index9 = 0;index9 < groupLen9 ;index9++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group9.Get(index9))));
mostCurrent._lstmenu.Add((Object)(mostCurrent._json2data._json2menu(mostCurrent.activityBA,_m)));
 }
;
_top = (int) (0);
// Each reply starts from the layout's places: the food title shown under the shops, the food panel
// under it, no foods of an earlier search.
mostCurrent._lblfootitle.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The food title sits 6dip below the shop list, and the food panel 6dip below the title.
mostCurrent._lblfootitle.setTop((int) (mostCurrent._rvshops.getTop()+mostCurrent._rvshops.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._pnlfood.setTop((int) (mostCurrent._lblfootitle.getTop()+mostCurrent._lblfootitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._pnlfood.RemoveAllViews();
if (mostCurrent._lstmenu.getSize()>0) { 
final anywheresoftware.b4a.BA.IterableList group50 = mostCurrent._lstmenu;
final int groupLen50 = group50.getSize()
;int index50 = 0;
;
for (; index50 < groupLen50;index50++){
_food = (com.bellador.model._menu)(group50.Get(index50));
_shop = mostCurrent._code._getrest(mostCurrent.activityBA,_food.ShopID);
// A menu item whose shop isn't found gets no panel and adds nothing to _top.
if (_shop!= null) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The pnlMenu event name sends taps to _pnlmenu_click, which reads the food from the tag set
// further down.
_p.Initialize(mostCurrent.activityBA,"pnlMenu");
// Panels are stacked by hand: top = _top + 1dip, and _top grows by each panel's final height plus
// 1dip. For example, two 180dip panels get tops of 1 and 182dip, and _pnlfood ends up 363dip tall.
mostCurrent._pnlfood.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._pnlfood.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)));
// The label, image and price fields set below refer to views of the layout just loaded into this
// panel, so each pass fills only the newest panel.
_p.LoadLayout("pnlMenuSearch",mostCurrent.activityBA);
mostCurrent._lblesm.setText(BA.ObjectToCharSequence(_food.Name));
mostCurrent._lbldes.setText(BA.ObjectToCharSequence(_food.Des));
// The description is shown only when it is longer than 3 characters.
mostCurrent._lbldes.setVisible(mostCurrent._lbldes.getText().length()>3);
// Without a shop-wide discount the item's own discounted price is shown; otherwise the shop percentage is applied
if (_shop.Takhfif==0) { 
// With no shop discount, Takhfif holds the item's own discounted price and counts only when it is
// above 1 and below Price. Example: Price 50000 with Takhfif 42000 shows 42000, with 50000 as the
// old price; Takhfif 0 shows 50000 alone.
if (_food.Takhfif>1 && _food.Takhfif<_food.Price) { 
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_food.Takhfif))));
mostCurrent._lbloldprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_food.Price))));
mostCurrent._lbloldprice.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_food.Price))));
mostCurrent._lbloldprice.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// With a shop discount, an item Takhfif of 1 shows the full price and resets Takhfif to 0, which
// hides the badge below.
if (_food.Takhfif==1) { 
_newprice = _food.Price;
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_food.Price))));
mostCurrent._lbloldprice.setVisible(anywheresoftware.b4a.keywords.Common.False);
_food.Takhfif = (int) (0);
 }else {
// Applies the shop percentage, truncates to int and stores the result back into Takhfif for the
// badge. Example: Price 50000 with shop 20 gives 50000 - 20*50000/100 = 40000.
_newprice = (int) (_food.Price-((_shop.Takhfif*_food.Price)/(double)100));
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_newprice))));
mostCurrent._lbloldprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_food.Price))));
mostCurrent._lbloldprice.setVisible(anywheresoftware.b4a.keywords.Common.True);
_food.Takhfif = _newprice;
 };
 };
// The badge percent is (Price - Takhfif) / Price * 100, truncated, so 50000 and 40000 give 20%.
// The text is set even when the badge stays hidden.
mostCurrent._lbloff.setText(BA.ObjectToCharSequence((int)(((_food.Price-_food.Takhfif)*1d)/(double)_food.Price*100)+"% تخفیف"));
// Shown only when Takhfif is above 1, so a 0 left by the branches above hides it.
mostCurrent._pbloff.setVisible(_food.Takhfif>1);
mostCurrent._code._setrotation(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pbloff.getObject()))),(float) (-45));
mostCurrent._lblshopname.setText(BA.ObjectToCharSequence(_shop.Name));
// The image is loaded only when the item names one, from Menu/ followed by that name.
if ((_food.Image).equals("") == false) { 
mostCurrent._net._loadimagecircle(mostCurrent.activityBA,mostCurrent._imgproth,"Menu/"+_food.Image,mostCurrent._gl);};
_p.setTag((Object)(_food));
// Labels are sized to their text and stacked. The description sits right under the name, and the
// price block under whichever is lower: the description bottom plus 10dip, or the image bottom.
mostCurrent._lblesm.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lblesm));
mostCurrent._lbldes.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lbldes)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._lbldes.setTop(mostCurrent._lblesm.getTop()+mostCurrent._lblesm.getHeight());
mostCurrent._pnlprice.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._lbldes.getTop()+mostCurrent._lbldes.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._imgproth.getTop()+mostCurrent._imgproth.getHeight())));
// The panel height never drops below 180dip, the height it was added with.
_p.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),mostCurrent._pnlprice.getTop()+mostCurrent._pnlprice.getHeight())));
// Must run after the height is settled above, or the next panel would overlap this one.
_top = (int) (_top+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// A plain white background with radius 0, followed by the _landing animation call and a 1dip
// elevation.
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._code._landing(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))));
_p.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
// Heights are chained upward: the food panel, then _pitem down to the food panel's bottom, then
// the scroll panel down to _pitem's bottom, so the scroll range covers every panel.
mostCurrent._pnlfood.setHeight(_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pitem.setHeight(mostCurrent._pnlfood.getTop()+mostCurrent._pnlfood.getHeight());
mostCurrent._svsearch.getPanel().setHeight(mostCurrent._pitem.getTop()+mostCurrent._pitem.getHeight());
 }else {
// With no food items, the title is hidden and the scroll panel ends where the title would start.
mostCurrent._lblfootitle.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svsearch.getPanel().setHeight(mostCurrent._lblfootitle.getTop());
mostCurrent._pnlnoorder.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Cleared on every successful reply, including the branch above. It is shown again only further down,
// when both lists are empty.
mostCurrent._pnlnoorder.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The shop list is shown only when the local filter matched something.
mostCurrent._rvshops.setVisible(mostCurrent._lstshops.getSize()>0);
if (mostCurrent._lstshops.getSize()==0) { 
// With no shops, the food title moves up into the shop title's place and the food panel follows
// 20dip below it; then the heights are chained again.
mostCurrent._lblfootitle.setTop(mostCurrent._lblshoptitle.getTop());
mostCurrent._pnlfood.setTop((int) (mostCurrent._lblfootitle.getTop()+mostCurrent._lblfootitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pitem.setHeight(mostCurrent._pnlfood.getTop()+mostCurrent._pnlfood.getHeight());
mostCurrent._svsearch.getPanel().setHeight(mostCurrent._pitem.getTop()+mostCurrent._pitem.getHeight());
// The empty panel is shown only when both lists are empty, and _shake is then applied to it.
mostCurrent._pnlnoorder.setVisible((mostCurrent._lstshops.getSize()==0 && mostCurrent._lstmenu.getSize()==0));
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlnoorder.getObject()))));
 }else {
// Sorted by Name ascending, then by State descending; the State sort runs last.
mostCurrent._lstshops.SortType("Name",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lstshops.SortType("State",anywheresoftware.b4a.keywords.Common.False);
// Tells the adapter the data changed, so the shop list rebinds from the sorted _lstshops.
mostCurrent._rvshops.getAdapter2().NotifyDataSetChanged();
 };
 }else {
// A successful call with an empty body shows an error toast with a fixed code.
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً با پشتیبان تماس بگیرید کد خطا 100100",mostCurrent._activity.getObject());
 };
 }else {
// A failed call shows a connection toast.
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",mostCurrent._activity.getObject());
 };
// Runs on every path, so the loading panel that _loading showed is hidden once any reply arrives.
_unloading();
mostCurrent._txtsearch.RequestFocus();
mostCurrent._code._cleansv(mostCurrent.activityBA,mostCurrent._svsearch);
return "";
}
/**
 * Gives the current instance new wrappers for every view and list before activity_create, so
 * nothing from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfood = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svsearch = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lstmenu = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstshops = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lblshoptitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbloldprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblshopname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgproth = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblesm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rvshops = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._pitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblfootitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlprice = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pbloff = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbloff = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnoorder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._overscroll = new com.sylavio.rvplugin.overscroll.Amir_OverScroll();
return "";
}
/**
 * Sets the bar colour through _setnavistatusbarcolor, then shows the loading panel, which
 * _unloading hides.
 */
public static String  _loading() throws Exception{
mostCurrent._code._setnavistatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates a new adapter whose rvShops prefix routes the count, create, bind and click calls to the
 * _rvshops subs here. It uses LOOP_NEVER, sets the item spacing in dip and attaches the adapter to
 * _rvshops.
 */
public static String  _makefindrest() throws Exception{
com.sylavio.rv.Amir_RVAdapter _adapter = null;
_adapter = new com.sylavio.rv.Amir_RVAdapter();
_adapter.Initialize(processBA,"rvShops",_adapter.LOOP_NEVER);
mostCurrent._rvshops.SpaceItemDecoration().ListView2(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))},new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))});
mostCurrent._rvshops.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_adapter.getObject()));
return "";
}
/**
 * The sender is the tapped food panel, and its tag is the menu item set during layout. The item's
 * shop becomes actviewmenu._rest with FoodFindID set to the item's ID; code._lstsabad is emptied,
 * a report is sent and actviewmenu is started.
 */
public static String  _pnlmenu_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
com.bellador.model._menu _m = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_m = (com.bellador.model._menu)(_p.getTag());
mostCurrent._actviewmenu._rest = mostCurrent._code._getrest(mostCurrent.activityBA,_m.ShopID);
mostCurrent._actviewmenu._rest.FoodFindID = _m.ID;
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._code._sendreport(mostCurrent.activityBA,"OpenComplexFromSearch_Food",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Value",mostCurrent._actviewmenu._rest.Name,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject());
return "";
}
/**
 * Resets the search text that _activity_create reads, so a fresh process opens with an empty
 * search.
 */
public static String  _process_globals() throws Exception{
_strsearch = "";
return "";
}
/**
 * The count follows _lstshops, so the list shows exactly the shops the local filter kept.
 */
public static int  _rvshops_getitemcount() throws Exception{
if (true) return mostCurrent._lstshops.getSize();
return 0;
}
/**
 * Fills a reused holder for one position by finding views through child index in the layouts
 * loaded by _rvshops_oncreateviewholder. Changing the child order of pnlBestNewDesign or
 * pnlRestImage breaks it. The card panel holds the image container, _lblcardinfo, _lbltakhfif and
 * the star panel at 0 to 3; the outer panel holds name, description, address, state and
 * _lblminsabad at 1 to 5.
 */
public static String  _rvshops_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
com.bellador.model._rest _shop = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
ir.cardview.Hitex_CardView _c = null;
anywheresoftware.b4a.objects.PanelWrapper _cpan = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcardinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltakhfif = null;
anywheresoftware.b4a.objects.PanelWrapper _pstar = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstar = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldes = null;
anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblminsabad = null;
// The bind height here is the list height minus 10dip, while _rvshops_oncreateviewholder uses minus 5dip.
_holder.setHeight((int) (mostCurrent._rvshops.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_shop = (com.bellador.model._rest)(mostCurrent._lstshops.Get(_position));
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject())));
_c = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_p.GetView((int) (0)).getObject())));
// The card's first child holds the shop background image
_cpan = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_c.getPanel().GetView((int) (0)).getObject())));
// The old image view is removed first so a reused holder does not pile up image views. The new one
// fills the container, since -1 is MATCH_PARENT.
_cpan.RemoveAllViews();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_cpan.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_lblcardinfo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_c.getPanel().GetView((int) (1)).getObject())));
_lbltakhfif = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_c.getPanel().GetView((int) (2)).getObject())));
_pstar = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_c.getPanel().GetView((int) (3)).getObject())));
_lblstar = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pstar.GetView((int) (0)).getObject())));
_lblstar.setText(BA.ObjectToCharSequence((Object)(_shop.Star)));
_lblname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (1)).getObject())));
_lbldes = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (2)).getObject())));
_lbladdress = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (3)).getObject())));
_lblstate = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (4)).getObject())));
_lblstate.setText(BA.ObjectToCharSequence(mostCurrent._code._rest_state_work_string(mostCurrent.activityBA,_shop)));
_lblcardinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblminsabad = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_p.GetView((int) (5)).getObject())));
// _lblminsabad gets one colour for State 1 and another for any other state.
if (_shop.State==1) { 
_lblminsabad.setColor((int) (0xff00d76f));
 }else {
_lblminsabad.setColor((int) (0xffff5050));
 };
_lbltakhfif.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Hidden first because holders are reused, then shown with a percent sign only for a non-zero shop
// Takhfif; for example, 15 shows 15%.
if (_shop.Takhfif!=0) { 
_lbltakhfif.setText(BA.ObjectToCharSequence(BA.NumberToString(_shop.Takhfif)+"%"));
_lbltakhfif.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_lblname.setText(BA.ObjectToCharSequence(_shop.Name));
mostCurrent._code._setdeliverytext(mostCurrent.activityBA,_shop,_lbldes);
_lbladdress.setText(BA.ObjectToCharSequence(_shop.Address));
// The background image is loaded from Shops/bg_ followed by the shop's Image name.
mostCurrent._net._loadimagehd(mostCurrent.activityBA,_img,"Shops/bg_"+_shop.Image,mostCurrent._gl);
// _rvshops_onitemclick reads the shop from this tag.
_holder.setTag((Object)(_shop));
mostCurrent._code._popup(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))));
return "";
}
/**
 * Builds each holder view once, 70% of the screen wide. An inner panel loads pnlBestNewDesign, and
 * its first child is a card with a 10dip radius whose panel loads pnlRestImage for the bind step
 * to fill.
 */
public static String  _rvshops_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
ir.cardview.Hitex_CardView _c = null;
_holder.setHeight((int) (mostCurrent._rvshops.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_holder.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_holder.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_holder.getWidth(),_holder.getHeight());
_p.LoadLayout("pnlBestNewDesign",mostCurrent.activityBA);
_c = (ir.cardview.Hitex_CardView)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ir.cardview.Hitex_CardView(), (com.card.CustomCardView)(_p.GetView((int) (0)).getObject())));
_c.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_c.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_c.setMaxElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_c.getPanel().setWidth(_c.getWidth());
_c.getPanel().setHeight(_c.getHeight());
_c.getPanel().LoadLayout("pnlRestImage",mostCurrent.activityBA);
return "";
}
/**
 * The shop comes from the holder tag set in bind. FoodFindID 0 opens the shop without a chosen
 * food, unlike _pnlmenu_click, and code._lstsabad is emptied before actviewmenu is started.
 */
public static String  _rvshops_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
mostCurrent._actviewmenu._rest = (com.bellador.model._rest)(_holder.getTag());
mostCurrent._actviewmenu._rest.FoodFindID = (int) (0);
mostCurrent._code._lstsabad.Initialize();
mostCurrent._code._lstsabad.Clear();
mostCurrent._code._sendreport(mostCurrent.activityBA,"OpenComplexFromSearch_Complex",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Value",mostCurrent._actviewmenu._rest.Name,"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actviewmenu.getObject());
return "";
}
/**
 * Runs a search. Text shorter than 3 characters after trimming only refocuses the box. Otherwise
 * it hides the keyboard, strips some characters, filters code._lstshops into _lstshops, posts the
 * text to the server and shows loading until _getsearchresult_response runs.
 */
public static String  _txtsearch_enterpressed() throws Exception{
com.bellador.model._rest _shop = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
// Example: "  ab " trims to 2 characters and is not searched, while "abc" is.
if ((mostCurrent._txtsearch.getText()).equals("") || mostCurrent._txtsearch.getText().trim().length()<3) { 
mostCurrent._txtsearch.RequestFocus();
 }else {
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
// Strip quotes, hashes, semicolons and commas from the search text
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(mostCurrent._txtsearch.getText().replace("'","").replace("#","").replace(";","").replace(",","")));
// _lstshops is refilled before the post, but the shop list is refreshed only when the reply
// arrives.
mostCurrent._lstshops.Initialize();
mostCurrent._lstshops.Clear();
final anywheresoftware.b4a.BA.IterableList group5 = mostCurrent._code._lstshops;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_shop = (com.bellador.model._rest)(group5.Get(index5));
// Matching uses case-sensitive String.contains of the trimmed text on Name, Address or Tanavo.
if (_shop.Name.contains(mostCurrent._txtsearch.getText().trim()) || _shop.Address.contains(mostCurrent._txtsearch.getText().trim()) || _shop.Tanavo.contains(mostCurrent._txtsearch.getText().trim())) { 
mostCurrent._lstshops.Add((Object)(_shop));
 };
 }
;
_su = new anywheresoftware.b4a.objects.StringUtils();
if (mostCurrent._code._guest==anywheresoftware.b4a.keywords.Common.False) { 
// Guests send the literal userID Guest. Either way the city and search text are URL-encoded into
// the form body.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"GetSearchResult","Rest","Search","userID="+mostCurrent._code._userid+"&city="+_su.EncodeUrl(mostCurrent._code._getcity(mostCurrent.activityBA).Farsi,"UTF8")+"&strSearch="+_su.EncodeUrl(mostCurrent._txtsearch.getText().trim(),"UTF8"));
mostCurrent._code._sendreport(mostCurrent.activityBA,"MakeSeraching",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias",mostCurrent._code._useralias,"Family",mostCurrent._code._userfamily,"Search",mostCurrent._txtsearch.getText().trim(),"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
 }else {
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"GetSearchResult","Rest","Search","userID=Guest&city="+_su.EncodeUrl(mostCurrent._code._getcity(mostCurrent.activityBA).Farsi,"UTF8")+"&strSearch="+_su.EncodeUrl(mostCurrent._txtsearch.getText().trim(),"UTF8"));
mostCurrent._code._sendreport(mostCurrent.activityBA,"MakeSeraching",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Alias","Guest","Family","-","Search",mostCurrent._txtsearch.getText().trim(),"Date",mostCurrent._code._date,"Clock",mostCurrent._code._hours+":"+mostCurrent._code._minute}));
 };
// The loading panel stays up until the reply handler calls _unloading.
_loading();
 };
return "";
}
/**
 * Hides the loading panel; it is called at the end of every branch of _getsearchresult_response.
 */
public static String  _unloading() throws Exception{
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
      public static String  _pnlloading_touch(int Action,float X,float Y)throws Exception{
        return "";
       }
}
