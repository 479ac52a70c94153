/*
 * Runs one Android screen of a B4A app that shows the user's score, a list of cards the score can
 * be exchanged for, and a history of past exchanges. The lifecycle code feeds Android callbacks
 * into the BA event system. onCreate builds the layout and WaitForLayout polls until the layout
 * has a size. afterFirstLayout then creates the per-activity BA, resets the globals and raises
 * activity_create and activity_resume. The static fields mostCurrent and processBA are shared by
 * every static handler below, so those handlers act on whichever instance is current. The handlers
 * post requests through net, and the two *_response methods rebuild panels inside the scroll view
 * from the returned JSON.
 */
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

public class actbashgah extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is true. WaitForLayout
	 * and ResumeMessage check it before doing anything, and every static handler reaches its views
	 * through it.
	 */
	public static actbashgah mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero width; once it is true, later
	 * WaitForLayout runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout in the process; it is passed to activity_create
	 * as the first-time flag and then cleared, so later re-creations report false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate in the same
     * process finishes it so only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Tri-state cache: null means subExists has not been asked yet, so the first key event fills
     * it and later events skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Handed to net, code and CallSubDelayed so that replies and delayed calls can reach the handlers
 * of this class.
 */
public static Class<?> getObject() {
		return actbashgah.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives for the whole process, so only the first creation builds it, loads this
		// class's handler table and records the screen density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actbashgah");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A remembered earlier instance that is still alive and is not this one is finished
			// here.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (actbashgah).");
				previous.finish();
			}
		}
        // Keeps the activity marked paused until afterFirstLayout or ResumeMessage unpauses it, so
        // events raised during creation see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, which Android requires.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the previous activity BA until afterFirstLayout installs
        // this instance's own one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, the first poll is scheduled here 5 ms later; the
        // same runnable is also handed to the helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        	BA.handler.postDelayed(wl, 5);
	}
    /**
     * Items are only collected here; onCreateOptionsMenu turns them into real menu entries, and
     * afterFirstLayout calls invalidateOptionsMenu so items added during activity_create appear.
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
            // ActionBar is reached by reflection only when the app defines
            // activity_actionbarhomeclick; any failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, which tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and up, items flagged addToBar get setShowAsAction(1) through reflection;
            // an error only prints its stack trace and the item stays in the menu.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so an item whose eventName is "Save" raises
			// "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
  // This single item id is raised as activity_actionbarhomeclick and consumed; every other id
  // falls through to the framework.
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
	    // The hook's result is ignored and true is always returned, so the menu is always shown.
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
       // The event is raised only when the app defines it, and it receives the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener is made per menu item; a click raises "<eventName>_click" with the item's title
	 * as the sender.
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
	  * Polls on BA.handler every 5 ms until the layout has a width, then freezes its size and
	  * hands over to afterFirstLayout. A run after success, or after onPause cleared mostCurrent,
	  * returns without effect, so stale runnables do no harm.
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
			 // Copying the measured height and width into the layout params pins the layout at its
			 // first measured size.
			 mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			 mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			 afterFirstLayout = true;
			 mostCurrent.afterFirstLayout();
		 }
	 }
	/**
	 * Only the current instance continues; an older instance whose callback fires late does
	 * nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The per-activity BA is tied to this layout and parented on processBA; the weak reference
		// set next lets shared code reach it without keeping the activity alive.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actbashgah");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this activity restart from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation, and CREATE hands the runtime the
        // activity objects before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actbashgah", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and then the activity globals, so activity_create sees the
        // fresh wrapper fields made by _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actbashgah) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; in that case the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actbashgah) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu now that activity_create may have added items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook gets the first chance at the key, then the app's keypress event; only keys
        // neither of them consumes reach the framework.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is reported handled at once, and the posted
			// runDirectly later decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				// the back key is handled after the current event completes
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// Other keys go through the same logic synchronously, so its result can tell Android
			// whether the key was consumed.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries a key code either for a posted run (kc) or for a direct call. runDirectly treats a
	 * null or true reply from activity_keypress as consumed. A false reply for back finishes the
	 * activity, and false for any other key returns false. This screen's _activity_keypress
	 * answers true for back, so finish is not reached from here.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same contract as runDirectly: a null or true reply consumes the key release.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes the new intent the one later getIntent calls return before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
         }    
	@Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout created _activity, or from an instance that
        // is no longer current, raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actbashgah) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actbashgah) Pause event (activity is not paused). **");
        // The pause event receives isFinishing as its UserClosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // On a normal pause processBA is marked paused and mostCurrent is cleared, so delayed
        // runnables stop acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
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
    @Override
	public void onResume() {
        super.onResume();
        // Restored here because onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Posted so that the resume event runs after onResume returns. The weak reference and the
     * identity check skip the event if another instance became current, or if this one was
     * collected in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actbashgah current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actbashgah) Resume **");
		    // The current instance is compared again just before activity_resume is raised.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the result first; the hook receives only the two codes and not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, in order. A result of 0 is passed as
     * true and anything else as false, so results {0, -1} raise (first, true) and then (second,
     * false).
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
     * Calls the static initializeProcessGlobals of the package's main class by reflection; any
     * failure, such as a missing class, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The view and helper fields start null; _globals gives each view field a new wrapper on every
 * creation before the layouts are loaded.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _jo = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
public anywheresoftware.b4j.object.JavaObject _activityparent = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svitem = null;
public anywheresoftware.b4a.objects.PanelWrapper _pitems = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnchange = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnochange = null;
public anywheresoftware.b4a.objects.PanelWrapper _lblselect = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnchangescorespanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnhistory = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnabout = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmyscore = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvabout = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlabout = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhistory = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloffer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscorepayed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnohistory = null;
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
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
 * Runs once per creation, after _globals. setStatusBar is called through _jo bound to the context.
 * _fullactivity then rebinds _jo and stores the parent before the layout loads. _pitems is lifted
 * out of the loaded layout into the scroll view's panel at its own size, so it scrolls. The score
 * request is sent while the loading panel shows, and _getscore_response hides it again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._jo.InitializeContext(processBA);
mostCurrent._jo.RunMethod("setStatusBar",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_fullactivity();
mostCurrent._activity.LoadLayout("actBashgah",mostCurrent.activityBA);
mostCurrent._pitems.RemoveView();
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pitems.getObject()),(int) (0),(int) (0),mostCurrent._pitems.getWidth(),mostCurrent._pitems.getHeight());
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"getScore","Etebar","getScore","userID="+mostCurrent._code._userid);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblmyscore.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._code._profile.Get((Object)("score"))))));
mostCurrent._wvabout.LoadUrl(mostCurrent._code._bashgahabout);
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartBashgahActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._svitem);
return "";
}
/**
 * Back is consumed here (true) after _btnback_click starts navigation, so HandleKeyDelayed never
 * calls finish; other keys return false and go to the framework.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs _afterchange on every resume so that the activity panel matches its parent's size again.
 */
public static String  _activity_resume() throws Exception{
_afterchange();
return "";
}
/**
 * Resizes the activity panel to the parent's measured size. It is reached on resume and, through
 * CallSubDelayed, after the keyboard height changes. _p wraps the activity's own view group so its
 * size can be set. For example, a parent measured at 1080 x 1700 sets the panel to exactly 1080 x
 * 1700.
 */
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _w = 0;
int _h = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._activity.getObject()));
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
_w = (int)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_h = (int)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// resize only once the parent has been measured in both directions
if (_w==0 || _h==0) { 
return "";}
_p.setWidth(_w);
_p.setHeight(_h);
return "";
}
/**
 * Moves the selection bar _lblselect under the about button, 10 dip in from its left edge and 10
 * dip narrower. It then shows only the about panel and makes _pitems and the scroll panel end at
 * that panel's bottom. An about panel with top 400 and height 600 gives both a height of 1000.
 */
public static String  _btnabout_click() throws Exception{
mostCurrent._lblselect.setLeft((int) (mostCurrent._btnabout.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._lblselect.setWidth((int) (mostCurrent._btnabout.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlabout.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlhistory.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlabout.BringToFront();
mostCurrent._pitems.setHeight((int) (mostCurrent._pnlabout.getTop()+mostCurrent._pnlabout.getHeight()));
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pnlabout.getTop()+mostCurrent._pnlabout.getHeight()));
return "";
}
/**
 * Both the back key and this click pass mm and this activity to _startend2.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),getObject());
return "";
}
/**
 * Any exception from dismiss is recorded as the last exception and logged, and the navigation
 * still runs.
 */
public static String  _btnbacktomm_click() throws Exception{
try {
mostCurrent._dialog._dismiss();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("735258372",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),getObject());
return "";
}
/**
 * The clicked button's tag holds its card id, set in _getscore_response. The id is parked in
 * actdialog._tag for _changescore_yes, and a confirmation dialog is opened under the name
 * "changeScore".
 */
public static String  _btnchange_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.LabelWrapper();
_sender = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_sender = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_sender.getObject()));
mostCurrent._actdialog._tag = _sender.getTag();
mostCurrent._code._dialog(mostCurrent.activityBA,getObject(),"changeScore","آیا با اطمینان امتیاز خود را به کوپن تخفیف ویژه تبدیل می‌کنید؟","تبدیل امتیاز");
return "";
}
/**
 * Restores the card list by reapplying the height saved in the _pitems tag, since the about and
 * history buttons overwrite it. The bar lines up with the button's left edge and is 10 dip
 * narrower.
 */
public static String  _btnchangescorespanel_click() throws Exception{
mostCurrent._lblselect.setLeft(mostCurrent._btnchangescorespanel.getLeft());
mostCurrent._lblselect.setWidth((int) (mostCurrent._btnchangescorespanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlhistory.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlabout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pitems.setHeight((int)(BA.ObjectToNumber(mostCurrent._pitems.getTag())));
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pitems.getTop()+mostCurrent._pitems.getHeight()));
return "";
}
/**
 * Shows the history panel at the full button width and sizes _pitems and the scroll panel to end
 * at its bottom, in the same way as the about button.
 */
public static String  _btnhistory_click() throws Exception{
mostCurrent._lblselect.setLeft(mostCurrent._btnhistory.getLeft());
mostCurrent._lblselect.setWidth(mostCurrent._btnhistory.getWidth());
mostCurrent._pnlhistory.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlabout.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlhistory.BringToFront();
mostCurrent._pitems.setHeight((int) (mostCurrent._pnlhistory.getTop()+mostCurrent._pnlhistory.getHeight()));
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pnlhistory.getTop()+mostCurrent._pnlhistory.getHeight()));
return "";
}
/**
 * Dismisses the dialog in the same guarded way as _btnbacktomm_click, then goes to actcopon
 * instead.
 */
public static String  _btnmycopons_click() throws Exception{
try {
mostCurrent._dialog._dismiss();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("735192836",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._actcopon.getObject(),getObject());
return "";
}
/**
 * Sends the change request with the user id and the card id from actdialog._tag, for example
 * userID=5&ID=12. The loading panel stays visible until _setscore_response hides it.
 */
public static String  _changescore_yes() throws Exception{
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"setScore","Etebar","changeScore","userID="+mostCurrent._code._userid+"&ID="+BA.ObjectToString(mostCurrent._actdialog._tag));
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * ime1 reports keyboard height changes to _ime1_heightchanged. _jo is then rebound to the
 * activity's view, and that view's parent is stored for _afterchange to measure.
 */
public static String  _fullactivity() throws Exception{
mostCurrent._ime1.Initialize("ime1");
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._activity.getObject()));
// 0x20 = SOFT_INPUT_ADJUST_PAN
mostCurrent._jo.RunMethodJO("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(0x00000020)});
mostCurrent._activityparent = mostCurrent._jo.RunMethodJO("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Builds the screen from the getScore reply, a JSON object with a Score list of cards and a
 * History list of exchanges. A failed request only shows a toast, and the loading panel is hidden
 * in both cases.
 */
public static String  _getscore_response(boolean _success,String _response) throws Exception{
com.hitex_glide.Hitex_Glide _glide = null;
int _top = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _scores = null;
anywheresoftware.b4a.objects.collections.List _history = null;
anywheresoftware.b4a.objects.collections.Map _card = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _entry = null;
anywheresoftware.b4a.objects.PanelWrapper _pentry = null;
_glide = new com.hitex_glide.Hitex_Glide();
if (_success) { 
// The first card starts 10 dip below the toolbar.
_top = (int) (mostCurrent._pnltoolbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_m = mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim());
_scores = new anywheresoftware.b4a.objects.collections.List();
_scores.setObject((java.util.List)(_m.Get((Object)("Score"))));
_history = new anywheresoftware.b4a.objects.collections.List();
_history.setObject((java.util.List)(_m.Get((Object)("History"))));
{
final int step = 1;
final int limit = (int) (_scores.getSize()-1);
// The loop runs from 0 to size-1; with an empty Score list the limit is -1 and no card is added.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_card = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_scores.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pnlScore");
// Each card is a 200 dip panel at the running top. After LoadLayout the label, image and button
// fields refer to this card's views, so they are filled before the next pass loads another card.
mostCurrent._pitems.AddView((android.view.View)(_p.getObject()),(int) (0),_top,mostCurrent._pitems.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_p.LoadLayout("pnlScoreItems",mostCurrent.activityBA);
mostCurrent._lblalias.setText(BA.ObjectToCharSequence(_card.Get((Object)("alias"))));
mostCurrent._lblscore.setText(BA.ObjectToCharSequence(BA.ObjectToString(_card.Get((Object)("scores")))+" امتیاز"));
// A darsad above 100 gets the amount suffix and one of 100 or less the percent suffix, so 5000
// shows as an amount and 20 as a percent.
if (100<BA.ObjectToNumber(_card.Get((Object)("darsad")))) { 
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_card.Get((Object)("darsad"))))+" تومان تخفیف"));
 }else {
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_card.Get((Object)("darsad"))))+" درصد تخفیف"));
 };
// The card id travels on the button's tag to _btnchange_click.
mostCurrent._btnchange.setTag(_card.Get((Object)("id")));
mostCurrent._net._loadimage(mostCurrent.activityBA,mostCurrent._imgicon,"Club/"+BA.ObjectToString(_card.Get((Object)("image"))),_glide);
// _top advances by the panel's actual height, so the cards stack without gaps.
_top = (int) (_top+_p.getHeight());
// The change button shows only when the profile score covers the card's cost. With a score of 150
// it shows for a 100 card but hides for a 200 card. There lblnochange appears instead, with the
// cost in its tag.
mostCurrent._btnchange.setVisible((BA.ObjectToNumber(mostCurrent._code._profile.Get((Object)("score")))>=BA.ObjectToNumber(_card.Get((Object)("scores")))));
mostCurrent._lblnochange.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._btnchange.getVisible()));
mostCurrent._lblnochange.setTag(_card.Get((Object)("scores")));
_p.SendToBack();
 }
};
// With a 50 px toolbar at density 1, top starts at 60, three cards end at 660 and _pitems becomes
// 692 high. The scroll panel is sized to its bottom, and the tag keeps the height for
// _btnchangescorespanel_click.
mostCurrent._pitems.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
mostCurrent._svitem.getPanel().setHeight((int) (mostCurrent._pitems.getTop()+mostCurrent._pitems.getHeight()));
mostCurrent._pitems.setTag(mostCurrent._pitems.getHeight());
// History entries are 150 dip panels starting 10 dip inside _pnlhistory, so two entries at density
// 1 end at 310 and the panel becomes 330 high. With no entries the placeholder is shown and the
// panel ends at its bottom.
if (_history.getSize()>0) { 
mostCurrent._pnlnohistory.setVisible(anywheresoftware.b4a.keywords.Common.False);
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
{
final int step = 1;
final int limit = (int) (_history.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_entry = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_history.Get(_i)));
_pentry = new anywheresoftware.b4a.objects.PanelWrapper();
_pentry.Initialize(mostCurrent.activityBA,"pnlScore");
mostCurrent._pnlhistory.AddView((android.view.View)(_pentry.getObject()),(int) (0),_top,mostCurrent._pnlhistory.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
_pentry.LoadLayout("pnlScoreHistoryItem",mostCurrent.activityBA);
// The copon value uses the same threshold of 100 to choose between the amount and percent
// suffixes.
if (100<BA.ObjectToNumber(_entry.Get((Object)("copon")))) { 
mostCurrent._lbloffer.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_entry.Get((Object)("copon"))))+" تومان"));
 }else {
mostCurrent._lbloffer.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_entry.Get((Object)("copon"))))+" درصد"));
 };
mostCurrent._lblscorepayed.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_entry.Get((Object)("score"))))+" امتیاز"));
// The time text joins the date converted by _getpersiandate with the clock field.
mostCurrent._lbltime.setText(BA.ObjectToCharSequence(mostCurrent._code._getpersiandate(mostCurrent.activityBA,BA.ObjectToString(_entry.Get((Object)("date"))))+" ساعت "+BA.ObjectToString(_entry.Get((Object)("clock")))));
_top = (int) (_top+_pentry.getHeight());
 }
};
mostCurrent._pnlhistory.setHeight((int) ((_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))));
 }else {
mostCurrent._pnlnohistory.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlhistory.setHeight((int) (mostCurrent._pnlnohistory.getTop()+mostCurrent._pnlnohistory.getHeight()));
 };
mostCurrent._code._cleansv(mostCurrent.activityBA,mostCurrent._svitem);
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Replaces every view field with a new unbound wrapper. It runs through initializeGlobals before
 * each activity_create, so the fields hold no views from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._svitem = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnchange = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblnochange = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblselect = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnchangescorespanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnhistory = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnabout = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmyscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._wvabout = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._pnlabout = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlhistory = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbloffer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscorepayed = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnohistory = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
return "";
}
/**
 * Defers _afterchange with CallSubDelayed instead of calling it directly, so the resize runs later
 * from the message queue.
 */
public static String  _ime1_heightchanged(int _oldheight,int _newheight) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"AfterChange");
return "";
}
/**
 * Tells the user how many points are missing: the absolute difference between the score text in
 * lblmyscore and the cost in the sender's tag. A score of 120 and a cost of 200 gives 80.
 */
public static String  _lblnochange_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.LabelWrapper();
_sender = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_sender = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_sender.getObject()));
mostCurrent._code._toast(mostCurrent.activityBA,"شما "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs((double)(Double.parseDouble(mostCurrent._lblmyscore.getText())-BA.ObjectToNumber(_sender.getTag()))))+" امتیاز کم دارید",mostCurrent._activity.getObject());
return "";
}
/**
 * Both touch handlers return at once and do nothing else.
 */
public static String  _pnlabout_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlhistory_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * When _done accepts the reply, the new score goes into the profile and a bottom-sheet dialog half
 * the screen high loads dlgChangeScore. A reply _done rejects shows nothing beyond hiding the
 * loading panel, and a failed request shows a toast.
 */
public static String  _setscore_response(boolean _success,String _response) throws Exception{
if (_success) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_response.trim())) { 
// The score left after the change, so that the club opened again (mm does not reload the profile
// on resume) shows it and offers only the cards it still covers.
mostCurrent._code._profile.Put((Object)("score"),mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Score")));
mostCurrent._dialog._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).LoadLayout("dlgChangeScore",mostCurrent.activityBA);
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",mostCurrent._activity.getObject());
 };
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Called by name through _jo in _activity_create; on API 19 and up it sets FLAG_LAYOUT_NO_LIMITS
 * so the window may extend past the screen decorations, and below 19 it does nothing.
 */
public void setStatusBar() {
    if (Build.VERSION.SDK_INT >= 19) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
}
