/*
 * Runs the last screen of an ordering flow. The Android lifecycle methods pass control to the B4A
 * runtime in processBA, which raises the lowercase event subs below, such as _activity_create,
 * _activity_resume and the _*_click handlers. _activity_create fills the summary labels from the
 * cart in _sabad and from values read through _code._get. It then either treats the order as a
 * preorder or asks the server whether the shop is open. The subs share their numbers through view
 * tags: _lblpeyk, _lblpardakht, _txtcopen, _btnverifycopen and _rbkifpool hold the values that
 * _creatfaktor later posts. Server replies arrive in the *_response subs, which hide or keep the
 * _pnlloading overlay that _loading shows.
 */
package com.bellador;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can call addMenuItem on it. All B4A subs below are static
 * and reach the live instance only through mostCurrent.
 */
public class actregistertaeid extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static sub reads it, so they rely on it being non-null while
	 * the screen is active.
	 */
	public static actregistertaeid mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a non-zero
	 * width, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process is raised; it is passed as the
	 * first-time argument and then cleared.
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
     * Held weakly so that a paused, unfinished instance can be finished by the next onCreate or by
     * _finishactivity without being kept alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Caches whether the activity_keypress and activity_keyup subs exist. Null means not yet
     * checked, so the lookup happens only on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	 
		/**
		 * Service charge added on top of delivery. It is code._serviceprice when the stored
		 * Complex value is "1", otherwise 0, and it is also forced to 0 when delivery is free.
		 * Being static, it outlives the instance until _globals resets it.
		 */
		public static int _intservice = 0;
		public anywheresoftware.b4a.keywords.Common __c = null;
		public anywheresoftware.b4a.objects.IME _ime1 = null;
		public anywheresoftware.b4j.object.JavaObject _activityparent = null;
		public anywheresoftware.b4a.objects.PanelWrapper _pitem = null;
		public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
		public anywheresoftware.b4a.objects.EditTextWrapper _txtdesc = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lbladdress = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lbltakhfif = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblcopon = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblpeyk = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblpardakht = null;
		public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbonline = null;
		public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rbkifpool = null;
		public anywheresoftware.b4a.objects.EditTextWrapper _txtcopen = null;
		public anywheresoftware.b4a.objects.LabelWrapper _btnfinalpay = null;
		public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblmojoodi = null;
		/**
		 * Cart summary from code._getsabadinfo; its Price and Takhfif feed every total on this
		 * screen and in the posted order.
		 */
		public model._sabadinfo _sabad = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
		public anywheresoftware.b4a.objects.LabelWrapper _btnverifycopen = null;
		public anywheresoftware.b4a.objects.PanelWrapper _pnladdress = null;
		public b4a.example.dateutils _dateutils = null;
		public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
		public anywheresoftware.b4a.objects.EditTextWrapper _txtalias = null;
		public anywheresoftware.b4a.objects.EditTextWrapper _txtmobile = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblcopenback = null;
		public main _main = null;
		public anywheresoftware.b4a.objects.PanelWrapper _pnlclosed = null;
		public anywheresoftware.b4a.objects.LabelWrapper _btnclose = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblpreorder = null;
		public anywheresoftware.b4a.objects.PanelWrapper _p6 = null;
		public anywheresoftware.b4a.objects.PanelWrapper _p5 = null;
		public anywheresoftware.b4a.objects.PanelWrapper _p4 = null;
		public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
		public anywheresoftware.b4a.objects.LabelWrapper _btncloseother = null;
		public anywheresoftware.b4a.objects.LabelWrapper _btnokother = null;
		public anywheresoftware.b4a.objects.PanelWrapper _pnlother = null;
		public mm _mm = null;
		public actviewmenu _actviewmenu = null;
		public lib.bottomsheet.dialog.bottomsheetdialog _navigation = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblothermobile = null;
		public anywheresoftware.b4a.objects.LabelWrapper _lblothername = null;
		public anywheresoftware.b4a.objects.PanelWrapper _btn4other = null;
		public code _code = null;
		public json2data _json2data = null;
		public actsearchinfo _actsearchinfo = null;
		public actmygram _actmygram = null;
		public addgram _addgram = null;
		public actaddshopcomment _actaddshopcomment = null;
		public actbashgah _actbashgah = null;
		public actchat _actchat = null;
		public actcomments _actcomments = null;
		public actcomplex _actcomplex = null;
		public actcopon _actcopon = null;
		public actdialog _actdialog = null;
		public actelanat _actelanat = null;
		public actlogin _actlogin = null;
		public actmyaddress _actmyaddress = null;
		public actmyorders _actmyorders = null;
		public actopenurl _actopenurl = null;
		public actsabad _actsabad = null;
		public actselectaddress _actselectaddress = null;
		public actsetcity _actsetcity = null;
		public actuserprofile _actuserprofile = null;
		public firebasemessaging _firebasemessaging = null;
		public model _model = null;
		public net _net = null;
		public starter _starter = null;

/**
 * Calls the process-global initializer of "<package>.main" by reflection. Any failure, including a
 * missing class or method, is rethrown unchecked and stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
	/**
	 * On the first launch in a process this creates the process-wide BA; on later launches it
	 * finishes a still-living earlier instance. It then installs an empty BALayout and waits for
	 * it to be measured before any B4A code runs. The process stays marked paused until
	 * afterFirstLayout clears the flag, so no resume event fires early.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // processBA is static, so this branch runs once per process. The device density is
        // recorded here so that later dip conversions use it.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "com.bellador", "com.bellador.actregistertaeid");
            processBA.loadHtSubs(this.getClass());  
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// previousOne is set only by onPause of an instance that was not finishing. Finishing
			// it here keeps at most one live instance of this screen.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actregistertaeid).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the old activity BA reference so nothing finds the previous instance's BA before
        // afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Must be reset before the wait starts. Otherwise WaitForLayout would return at once on a
		// second creation and afterFirstLayout would never run.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is scheduled 5 ms later only when startFromActivity returns true;
        // otherwise the runnable wl is handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the measured width and height into
	 * its layout params and hands over to afterFirstLayout. It stops without rescheduling once
	 * afterFirstLayout is set or no instance is current, so a stale poll dies out.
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
			// Copying the measured size into the params fixes the root layout at that size, and
			// layouts loaded later are placed against these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can complete after a newer instance has replaced this one, so only the current
        // instance builds its BA.
        if (this != mostCurrent)
			return;
		// The activity BA ties event raising to this instance's layout, with processBA as its
		// parent. The weak reference stored next lets shared code find it without keeping the
		// activity alive.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actregistertaeid");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime objects are announced to the shell first; SHELL is raised only
        // on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actregistertaeid", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals are reset before activity_create, so the event starts from fresh, empty view
        // wrappers and _intservice is back at 0.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actregistertaeid) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst before it is cleared on the next line.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may already have finished this screen, for example when _main._report is
		// not initialized; then no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actregistertaeid) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during
        // activity_create are rebuilt. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
	}
	/**
	 * Collects menu items added by B4A code; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems unless the oncreateoptionsmenu hook handled it. With
	 * no items it returns false, so no menu is shown. Each entry gets a listener that raises
	 * "<eventname>_click" with the event name lowercased.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a home-click sub exists, and the
            // call goes through reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the B4A items are not added.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, requested only for items
				        // marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the home button becomes a B4A event here; other items are handled by their own click
  * listeners or by the framework.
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
 * Lets the hook adjust the menu before it is displayed, and always reports the menu as shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 /**
  * The focus event is raised only when its sub exists.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Listener bound to one menu item; it passes the item title as the sender when it raises the
	 * click event.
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
     * Returns the class that identifies this screen. The static subs pass it to _net._poststring,
     * _code._startend2 and CallSubDelayed.
     */
    public static Class<?> getObject() {
		return actregistertaeid.class;
	}
	/**
	 * Runs the activity_keypress sub for one key code, either posted through the handler with kc
	 * set or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result on Back finishes the activity,
		 * and false on any other key lets onKeyDown pass the key to the framework.
		 */
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    /**
     * After the hook, keys go to activity_keypress when that sub exists; otherwise the framework's
     * default handling applies.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is posted and reported as handled at once. Whether the
            // activity finishes is decided only when the posted runnable runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
     * Works like onKeyDown but for activity_keyup, and without the delayed Back path. A false
     * result from the sub passes the key to the framework.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one to the B4A code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause for the current instance, with UserClosed taken from isFinishing.
     * Unless dontPause is set, it then marks the process paused and clears mostCurrent. An
     * instance that is not finishing is kept in previousOne so that a later onCreate can finish
     * it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run, so there is no
        // B4A state to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actregistertaeid) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actregistertaeid) Pause event (activity is not paused). **");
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
		// Dropping previousOne here stops onCreate and _finishactivity from finishing a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again. The resume event is posted rather than raised directly, and it is
     * skipped during first creation, where afterFirstLayout raises it.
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
      * Holds the resumed activity weakly. It raises activity_resume only if that activity is still
      * current when the posted message runs, so a pause in between cancels the event.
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
            BA.LogInfo("** Activity (actregistertaeid) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * processBA receives the result first and dispatches it; the hook then sees only the request
	 * and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which puts new, empty view wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission. The Boolean argument is true when the
 * grant result equals PERMISSION_GRANTED (0). The event goes through the cross-thread path.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Entry point of the screen. When _main._report is not initialized, it restarts main and finishes
 * this screen. Otherwise it loads the actRegisterFinal layout, fills the price and delivery
 * labels, chooses between the preorder and open-shop paths, sends a report and sizes the scroll
 * content to the address text.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The same check runs again in _activity_resume, so a resumed screen also returns to main in this
// case.
if (mostCurrent._main._report.IsInitialized()==Common.False) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
 };
// Must run before the layout is loaded: it registers the IME height listener and stores the
// activity's parent, which _afterchange measures.
_fullactivity();
// Read before the labels are filled, because they use Price and Takhfif.
mostCurrent._sabad = mostCurrent._code._getsabadinfo(mostCurrent.activityBA);
// LoadLayout binds the wrapper fields, so every view access below must come after it.
mostCurrent._activity.LoadLayout("actRegisterFinal",mostCurrent.activityBA);
// Caps the mobile field at 11 characters; _btnokother_click requires at least 8.
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtmobile,(int)(11));
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,-14558595);
// _pitem comes from the layout. It is detached and re-added at 0,0 inside the scroll panel so the
// whole form scrolls; it keeps its designed size until its height is recomputed further down.
mostCurrent._pitem.RemoveView();
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._pitem.getObject()),(int)(0),(int)(0),mostCurrent._pitem.getWidth(),mostCurrent._pitem.getHeight());
// The layout's title text contains an "X" placeholder, which is replaced with the shop name from
// _actviewmenu._rest.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._lbltitle.getText().replace("X",mostCurrent._actviewmenu._rest.Name)));
// Each newline in the stored address becomes a space followed by a zero-width non-joiner, so the
// address reads as one line.
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(mostCurrent._code._object2string(mostCurrent.activityBA,mostCurrent._code._get(mostCurrent.activityBA,"DeliverAddress")).replace("\n"," \u200C")));
// The stored GPS value is kept on the address label's tag.
mostCurrent._lbladdress.setTag((Object)(mostCurrent._code._get(mostCurrent.activityBA,"GPS")));
// The value is compared as the string "1"; any other value gives no service charge.
if ((mostCurrent._code._get(mostCurrent.activityBA,"Complex")).equals("1")) { 
_intservice = mostCurrent._code._serviceprice;
 }else {
_intservice = (int)(0);
 };
// Free delivery needs both a stored SabadPeyk of "0" and the _freepeyk flag, and it also drops the
// service charge. Otherwise the label shows SabadPeyk plus the service charge; for example "15000"
// with a charge of 2000 shows 17000.
if ((mostCurrent._code._get(mostCurrent.activityBA,"SabadPeyk")).equals("0") && mostCurrent._code._freepeyk) { 
_intservice = (int)(0);
mostCurrent._lblpeyk.setText(BA.ObjectToCharSequence("ارسال رایگان"));
 }else {
// Double.parseDouble throws on a non-numeric SabadPeyk, which ends the rest of _activity_create.
mostCurrent._lblpeyk.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString((double)(Double.parseDouble(mostCurrent._code._get(mostCurrent.activityBA,"SabadPeyk"))+_intservice)))+" تومان"));
 };
// The tag keeps only the raw SabadPeyk, without the service charge; every later total adds
// _intservice separately.
mostCurrent._lblpeyk.setTag((Object)(mostCurrent._code._get(mostCurrent.activityBA,"SabadPeyk")));
anywheresoftware.b4a.keywords.Common.LogImpl("750462757",mostCurrent._code._get(mostCurrent.activityBA,"SabadPeyk"),0);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(mostCurrent._sabad.Price))+" تومان"));
mostCurrent._lbltakhfif.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(mostCurrent._sabad.Takhfif))+" تومان"));
// Payable = Price − Takhfif + delivery tag + service. For example, 200000 − 20000 + 15000 + 2000 =
// 197000 is shown.
mostCurrent._lblpardakht.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString((double)((mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif)+BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())+_intservice)))+" تومان"));
// The tag keeps only the goods part, 180000 in that example. The coupon handler subtracts from it,
// and _creatfaktor posts it as the price.
mostCurrent._lblpardakht.setTag((Object)(mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif));
mostCurrent._lblmojoodi.setText(BA.ObjectToCharSequence("موجودی :    "+mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._code._profile.Get((Object)("etebar"))))+" تومان"));
// The tag holds the raw etebar value from _code._profile, so the comparison below uses the number
// rather than the formatted text.
mostCurrent._lblmojoodi.setTag(mostCurrent._code._profile.Get((Object)("etebar")));
// The wallet option is only available when the balance covers the whole payment
if (BA.ObjectToNumber(mostCurrent._lblmojoodi.getTag())<BA.ObjectToNumber(mostCurrent._lblpardakht.getTag())+BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())+_intservice) { 
// Once disabled, the option can be re-enabled only by _getcopen_response, when a coupon lowers the
// total enough.
mostCurrent._rbkifpool.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Passing Null removes the default background of the four input fields.
mostCurrent._txtcopen.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtdesc.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtalias.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._txtmobile.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// Starting state: a coupon amount of 0 on _txtcopen's tag and an empty coupon code on
// _btnverifycopen's tag. _creatfaktor posts both even when no coupon was applied.
mostCurrent._txtcopen.setTag((Object)(0));
mostCurrent._btnverifycopen.setTag((Object)(""));
// A non-empty _strdate from the menu screen marks a preorder: the date and time go into the label
// and the description field, and no shop check is made. Otherwise the shop is checked with
// CheckRestPrePayed while the loading overlay waits for the reply.
if (mostCurrent._actviewmenu._strdate.equals("") == false) { 
mostCurrent._lblpreorder.setText(BA.ObjectToCharSequence("پیش\u200Cسفارش"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._actviewmenu._strdate+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._actviewmenu._strclock));
mostCurrent._txtdesc.setText(BA.ObjectToCharSequence(mostCurrent._lblpreorder.getText()));
// No request is pending in the preorder case, so the overlay is hidden straight away.
_unloading();
 }else {
// An address containing this fixed phrase means in-person pickup, so the shop's own address is
// appended below a separator line.
if (mostCurrent._lbladdress.getText().contains("بصورت حضوری در مجموعه")) { 
mostCurrent._lblpreorder.setText(BA.ObjectToCharSequence("تحویل حضوری"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._lbladdress.getText()));
mostCurrent._lbladdress.setText(BA.ObjectToCharSequence(mostCurrent._lbladdress.getText().trim()+anywheresoftware.b4a.keywords.Common.CRLF+"---------------"+anywheresoftware.b4a.keywords.Common.CRLF+"آدرس فروشنده : "+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._actviewmenu._rest.Address.trim()));
 }else {
mostCurrent._lblpreorder.setText(BA.ObjectToCharSequence("تحویل اکسپرس"+anywheresoftware.b4a.keywords.Common.CRLF+"در محل انتخابی کاربر"));
 };
// The reply arrives in _checkrestprepayed_response, which hides the overlay shown next.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"CheckRestPrePayed","Rest","CheckRest","Num="+BA.NumberToString(mostCurrent._actviewmenu._rest.ID));
_loading();
 };
// Sends a ResumeOrderToFinalPage report with the user, cart amounts, shop, address, location,
// delivery value and the current date and time.
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToFinalPage",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Price"),(Object)(mostCurrent._sabad.Price),(Object)("Takhfif"),(Object)(mostCurrent._sabad.Takhfif),(Object)("ComplexName"),(Object)(mostCurrent._actviewmenu._rest.Name),(Object)("Address"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"DeliverAddress")),(Object)("Location"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"GPS")),(Object)("Peyk"),(Object)(mostCurrent._lblpeyk.getTag()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// Sizing runs after the address text is final. Each container grows to end one margin below its
// child, using the child's left offset as that margin.
mostCurrent._lbladdress.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,mostCurrent._lbladdress));
mostCurrent._pnladdress.setHeight((int)(mostCurrent._lbladdress.getTop()+mostCurrent._lbladdress.getHeight()+mostCurrent._lbladdress.getLeft()));
// For example, pnladdress at top 400 with height 200 and left 16 gives 616, plus 150 dip for the
// controls below it.
mostCurrent._pitem.setHeight((int)(mostCurrent._pnladdress.getTop()+mostCurrent._pnladdress.getHeight()+mostCurrent._pnladdress.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(150))));
// The scroll panel's height is the item's bottom minus 56 dip.
mostCurrent._sv.getPanel().setHeight((int)(mostCurrent._pitem.getHeight()+mostCurrent._pitem.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(56))));
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._sv);
return "";
}
/**
 * Back is handed to _btnback_click and always consumed here, so the runtime does not finish the
 * activity on Back. Other keys return false and go to the framework.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * After the same main check as _activity_create, this re-fits the layout to the parent's current
 * size.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()==Common.False) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
 };
_afterchange();
return "";
}
/**
 * Sets the activity panel to the parent's measured size and stretches the scroll view from its top
 * down to the new bottom. It runs on resume and, queued through CallSubDelayed, whenever the IME
 * height changes.
 */
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _hadaf = null;
int _w = 0;
int _h = 0;
// Resize the activity to its parent's measured size (keyboard shown or hidden)
_hadaf = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()));
_w = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_h = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// A zero width or height means the parent has not been measured yet, so the sizes are left as they
// are.
if (_w!=0 && _h!=0) { 
_hadaf.setWidth(_w);
_hadaf.setHeight(_h);
// For example, a parent height of 1800 with the scroll view at top 150 gives a scroll view of
// 1650.
mostCurrent._sv.setHeight((int)(_h-mostCurrent._sv.getTop()));
 };
return "";
}
/**
 * _btn4other_click and _pnlother_click both just show the other-recipient panel.
 */
public static String  _btn4other_click() throws Exception{
mostCurrent._pnlother.setVisible(Common.True);
return "";
}
/**
 * Back first closes the other-recipient panel if it is open. Otherwise, unless the loading overlay
 * is visible, it returns to the address selection screen through _code._startend2; while loading,
 * Back does nothing.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._pnlother.getVisible()==Common.True) { 
mostCurrent._pnlother.setVisible(Common.False);
return "";
 };
if (mostCurrent._pnlloading.getVisible()==Common.False) { 
mostCurrent._code._startend2(mostCurrent.activityBA,(Object)(mostCurrent._actselectaddress.getObject()),getObject());
 };
return "";
}
/**
 * Closes the earlier screens of the flow by name, then moves to main through _code._startend. The
 * same list is finished after a saved order in _registerfinalfaktor_response.
 */
public static String  _btnclose_click() throws Exception{
_finishactivity("actSearchInfo");
_finishactivity("Main");
_finishactivity("actComplex");
_finishactivity("actViewMenu");
_finishactivity("MM");
_finishactivity("actSabad");
_finishactivity("actSelectAddress");
mostCurrent._code._startend(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()),getObject());
return "";
}
/**
 * Cancels ordering for someone else. Clearing both fields makes _creatfaktor fall back to the
 * user's own alias and username.
 */
public static String  _btncloseother_click() throws Exception{
mostCurrent._txtalias.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtmobile.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblothername.setText(BA.ObjectToCharSequence("سفارش برای دیگران"));
mostCurrent._lblothermobile.setVisible(Common.False);
mostCurrent._pnlother.setVisible(Common.False);
return "";
}
/**
 * A preorder is registered at once. Otherwise the shop is first checked with CheckRest, and
 * _checkrest_response calls _creatfaktor only when the shop is working.
 */
public static String  _btnfinalpay_click() throws Exception{
if (mostCurrent._actviewmenu._strdate.equals("") == false) { 
_creatfaktor();
 }else {
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"CheckRest","Rest","CheckRest","Num="+BA.NumberToString(mostCurrent._actviewmenu._rest.ID));
_loading();
 };
return "";
}
/**
 * Any error from dismissing the bottom sheet is recorded and logged rather than passed on, so
 * _btnyes_click still continues after calling this.
 */
public static String  _btnno_click() throws Exception{
try {
mostCurrent._navigation._dismiss();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("752428804",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int)(0));
 };
return "";
}
/**
 * The alias needs at least 3 characters and the mobile at least 8 before the confirmation sheet
 * opens; for example, a 7-digit mobile gets the toast.
 */
public static String  _btnokother_click() throws Exception{
if (mostCurrent._txtalias.getText().length()<3 || mostCurrent._txtmobile.getText().length()<8) { 
mostCurrent._code._toast(mostCurrent.activityBA,"اطلاعات را بدرستی وارد کنید",(Object)(mostCurrent._activity.getObject()));
 }else {
_showalert();
 };
return "";
}
/**
 * Codes shorter than 3 characters are ignored silently. A longer one is trimmed and sent with the
 * user id to CheckCopen, and _getcopen_response handles the reply.
 */
public static String  _btnverifycopen_click() throws Exception{
if ((mostCurrent._txtcopen.getText()).equals("") || mostCurrent._txtcopen.getText().length()<3) { 
return "";
 };
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"GetCopen","Order","CheckCopen","userID="+mostCurrent._code._userid+"&copon="+mostCurrent._txtcopen.getText().trim());
_loading();
return "";
}
/**
 * Confirms the other recipient: closes the sheet, copies alias and mobile to the visible labels
 * and hides the panel. The text fields keep their values for _creatfaktor.
 */
public static String  _btnyes_click() throws Exception{
_btnno_click();
mostCurrent._lblothername.setText(BA.ObjectToCharSequence(mostCurrent._txtalias.getText()));
mostCurrent._lblothermobile.setText(BA.ObjectToCharSequence(mostCurrent._txtmobile.getText()));
mostCurrent._lblothermobile.setVisible(Common.True);
mostCurrent._pnlother.setVisible(Common.False);
return "";
}
/**
 * Reply to CheckRest from _btnfinalpay_click. A failed or empty reply, a closed shop ("st" of "0")
 * or an error while reading the work hours shows a toast. A shop that is working now goes straight
 * to _creatfaktor, and one outside its hours shows _pnlclosed. Every path except the _creatfaktor
 * one ends in _unloading.
 */
public static String  _checkrest_response(boolean _success,String _response) throws Exception{
Map _rest_root = null;
if (_success==Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
 }else {
if ((_response).equals("")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
 }else {
// The reply is parsed once for the Rest object and once more for the Time value, which becomes
// _code._hours.
_rest_root = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Rest"))));
// The stored hours are later used in reports as "_hours:_minute".
mostCurrent._code._hours = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Time")));
if ((_rest_root.Get((Object)("st"))).equals("0")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"فروشگاه مورد نظر تعطیل است",(Object)(mostCurrent._activity.getObject()));
 }else {
try {
// _get_rest_tatil returning False means the shop is working now. The return skips _unloading
// because _creatfaktor shows the overlay again for its own request.
if (mostCurrent._code._get_rest_tatil(mostCurrent.activityBA,BA.ObjectToString(_rest_root.Get((Object)("work"))))==Common.False) { 
_creatfaktor();
return "";
 }else {
// The closed panel stays over the form; _btnclose_click leaves the flow from there.
mostCurrent._pnlclosed.setVisible(Common.True);
 };
 } 
       catch (Exception e) {
			// Any exception while checking the hours is reported as an order that cannot be
			// placed.
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,"عدم امکان ثبت سفارش",(Object)(mostCurrent._activity.getObject()));
 };
 };
 };
 };
_unloading();
return "";
}
/**
 * Reply to CheckRestPrePayed, sent by _activity_create for non-preorders. It makes the same checks
 * as _checkrest_response, but an open shop only hides the overlay and animates the form instead of
 * registering the order.
 */
public static String  _checkrestprepayed_response(boolean _success,String _response) throws Exception{
Map _rest_root = null;
ConcreteViewWrapper _v = null;
BA.IterableList group;
int groupLen;
if (_success==Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به مرکز ممکن نیست",(Object)(mostCurrent._activity.getObject()));
 }else {
if ((_response).equals("")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
 }else {
_rest_root = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Rest"))));
mostCurrent._code._hours = BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Time")));
if ((_rest_root.Get((Object)("st"))).equals("0")) { 
mostCurrent._code._toast(mostCurrent.activityBA,"فروشگاه مورد نظر تعطیل است",(Object)(mostCurrent._activity.getObject()));
 }else {
try {
if (mostCurrent._code._get_rest_tatil(mostCurrent.activityBA,BA.ObjectToString(_rest_root.Get((Object)("work"))))==Common.True) { 
mostCurrent._pnlclosed.setVisible(Common.True);
 }else {
// The overlay is hidden first, and the form is then animated.
_unloading();
// Run the landing animation on every container inside the order panel
group = mostCurrent._pitem.GetAllViewsRecursive();
groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group.Get(index)));
// Only views that are ViewGroups get the _landing animation.
if (_v.getObjectOrNull() instanceof ViewGroup) {
mostCurrent._code._landing(mostCurrent.activityBA,_v);
 };
}
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,"عدم امکان ثبت سفارش",(Object)(mostCurrent._activity.getObject()));
 };
 };
 };
 };
// Reached on every path, so the overlay is hidden even after an error.
_unloading();
return "";
}
/**
 * Builds two JSON texts, one with the order info and one with the cart items, and posts them to
 * RegisterFinalFaktor together with the shop alias, the payable goods amount and the wallet flag.
 * The reply goes to _registerfinalfaktor_response while the loading overlay is shown.
 */
public static String  _creatfaktor() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _bridgesubjson = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _bridgejson = null;
Map _bridgemap = null;
anywheresoftware.b4a.objects.collections.List _jlistitems = null;
model._sabaditem _sabaditem = null;
Map _s = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
BA.IterableList group;
int groupLen;
_bridgesubjson = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_bridgejson = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_bridgemap = new Map();
_jlistitems = new anywheresoftware.b4a.objects.collections.List();
_bridgemap.Initialize();
_bridgemap.Clear();
_bridgemap.Put((Object)("userID"),(Object)(mostCurrent._code._userid));
// Empty recipient fields mean the order is for the user: the alias becomes "<useralias>
// <userfamily>" and the mobile becomes _code._username.
if (mostCurrent._txtalias.getText().equals("")) { 
_bridgemap.Put((Object)("alias"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily));
 }else {
_bridgemap.Put((Object)("alias"),(Object)(mostCurrent._txtalias.getText()));
 };
if (mostCurrent._txtmobile.getText().equals("")) { 
_bridgemap.Put((Object)("mobile"),(Object)(mostCurrent._code._username));
 }else {
_bridgemap.Put((Object)("mobile"),(Object)(mostCurrent._txtmobile.getText()));
 };
_bridgemap.Put((Object)("address"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"DeliverAddress")));
_bridgemap.Put((Object)("loc"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"GPS")));
_bridgemap.Put((Object)("hozoori"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"Hozoori")));
_bridgemap.Put((Object)("city"),(Object)(mostCurrent._code._mycity.Farsi));
_bridgemap.Put((Object)("shopID"),(Object)(mostCurrent._actviewmenu._rest.ID));
_bridgemap.Put((Object)("shop"),(Object)(mostCurrent._actviewmenu._rest.Name));
_bridgemap.Put((Object)("info"),(Object)(mostCurrent._txtdesc.getText()));
_bridgemap.Put((Object)("mablagh"),(Object)(mostCurrent._sabad.Price));
_bridgemap.Put((Object)("pardakht"),(Object)(mostCurrent._lblpardakht.getTag()));
_bridgemap.Put((Object)("deliver"),(Object)(mostCurrent._lblpeyk.getTag()));
// "deliver" is the raw delivery tag, and "peyk" adds the shop's PeykPay to it; for example, 15000
// + 3000 = 18000.
_bridgemap.Put((Object)("peyk"),(Object)(BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())+mostCurrent._actviewmenu._rest.PeykPay));
_bridgemap.Put((Object)("takhfif"),(Object)(mostCurrent._sabad.Takhfif));
// The verified coupon code and its amount from _getcopen_response, or "" and 0 when no coupon was
// applied.
_bridgemap.Put((Object)("copon"),(Object)(mostCurrent._btnverifycopen.getTag()));
_bridgemap.Put((Object)("copon_takhfif"),(Object)(mostCurrent._txtcopen.getTag()));
_bridgemap.Put((Object)("service"),(Object)(_intservice));
// The app's version code is sent under "type".
_bridgemap.Put((Object)("type"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
// The preorder keys are added only when a date was chosen on the menu screen.
if (mostCurrent._actviewmenu._strdate.equals("") == false) { 
_bridgemap.Put((Object)("preorder"),(Object)(1));
_bridgemap.Put((Object)("predate"),(Object)(mostCurrent._actviewmenu._strdate));
_bridgemap.Put((Object)("preclock"),(Object)(mostCurrent._actviewmenu._strclock));
 };
_jlistitems.Initialize();
_jlistitems.Clear();
// Each item of _code._lstsabad becomes one map whose mablagh is that item's Price − Takhfif; for
// example, 50000 − 5000 = 45000.
group = mostCurrent._code._lstsabad;
groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_sabaditem = (model._sabaditem)(group.Get(index));
_s = new Map();
_s.Initialize();
_s.Clear();
_s.Put((Object)("proID"),(Object)(_sabaditem.ID));
_s.Put((Object)("des"),(Object)(_sabaditem.Name));
_s.Put((Object)("tedad"),(Object)(_sabaditem.Tedad));
_s.Put((Object)("price"),(Object)(_sabaditem.Price));
_s.Put((Object)("takhfif"),(Object)(_sabaditem.Takhfif));
_s.Put((Object)("mablagh"),(Object)(_sabaditem.Price-_sabaditem.Takhfif));
_jlistitems.Add((Object)(_s.getObject()));
 }
;
// Initialize2 serializes a list and Initialize serializes a map, giving a JSON array of items and
// a JSON object of info.
_bridgesubjson.Initialize2(_jlistitems);
_bridgejson.Initialize(_bridgemap);
// The wallet radio button's tag becomes 1 or 0 and is posted as PayEtebari.
if (mostCurrent._rbkifpool.getChecked()) { 
mostCurrent._rbkifpool.setTag((Object)(1));
 }else {
mostCurrent._rbkifpool.setTag((Object)(0));
 };
// The JSON texts are URL-encoded, so an "&", "=" or "+" typed in a field stays in it.
_su = new anywheresoftware.b4a.objects.StringUtils();
// The price parameter is _lblpardakht's tag: the goods amount after the coupon, without delivery
// or service.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"RegisterFinalFaktor","Order","RegisterFinalFaktor","Items="+_su.EncodeUrl(_bridgesubjson.ToString().trim(),"UTF8")+"&Info="+_su.EncodeUrl(_bridgejson.ToString().trim(),"UTF8")+"&shop="+_su.EncodeUrl(mostCurrent._code._get(mostCurrent.activityBA,"shopAlias"),"UTF8")+"&price="+BA.ObjectToString(mostCurrent._lblpardakht.getTag())+"&PayEtebari="+BA.ObjectToString(mostCurrent._rbkifpool.getTag()));
_loading();
return "";
}
/**
 * Finishes another screen of this app by name. It loads "<package>.<lowercased name>" by
 * reflection, reads that class's static previousOne and calls finish on the referenced activity.
 * Any exception, such as a class that cannot be loaded, is recorded and ignored, so callers can
 * pass the names of screens that are not open.
 */
public static String  _finishactivity(String _name) throws Exception{
anywheresoftware.b4j.object.JavaObject _classitem = null;
anywheresoftware.b4j.object.JavaObject _previous = null;
// Finish another activity of this app through its static previousOne reference
try {
_classitem = new anywheresoftware.b4j.object.JavaObject();
// The name is lowercased to match the lowercase class names here; for example, "actViewMenu"
// becomes actviewmenu.
_classitem.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"."+_name.toLowerCase());
// previousOne is read as a static field of the other class.
_previous = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_classitem.GetField("previousOne")));
if (_previous!= null) { 
_previous = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_previous.RunMethod("get",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_previous!= null) { 
_previous.RunMethod("finish",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 };
 } 
       catch (Exception e) {
			// The exception is only stored through setLastException, so callers go on with the
			// next name.
			processBA.setLastException(e); };
return "";
}
/**
 * Prepares keyboard handling: it starts the IME height events that reach _ime1_heightchanged, sets
 * the window's soft input mode, and keeps the activity view's parent in _activityparent for
 * _afterchange.
 */
public static String  _fullactivity() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// The "ime1" prefix is what routes the height event to _ime1_heightchanged.
mostCurrent._ime1.Initialize("ime1");
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(mostCurrent._activity.getObject()));
// 32 = SOFT_INPUT_ADJUST_PAN
_jo.RunMethodJO("getContext",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(32)});
// The parent is stored because _afterchange reads the parent's measured size, not the activity
// panel's.
mostCurrent._activityparent = _jo.RunMethodJO("getParent",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Reply to CheckCopen. It rejects an empty list, a coupon bound to another shop or user (resetting
 * the coupon tags), and an order below the coupon's kaf. Otherwise it computes the amount, caps it
 * at saghf, locks the coupon field, updates the payable label and tag, and re-checks whether the
 * wallet covers the total. Errors and failed connections show a toast, and the overlay is hidden
 * on every path.
 */
public static String  _getcopen_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.List _jl = null;
Map _map = null;
int _darsad = 0;
int _kharid = 0;
int _saghf = 0;
// When _success is false, the coupon state is left as it was.
if (_success) { 
try {
// Only the first entry of the reply's "info" list is used.
_jl = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"info");
// An empty list is treated as an invalid code, and the report is sent without the entered text.
if (_jl.getSize()<=0) { 
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن تخفیف نامعتبر است",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcopen.RequestFocus();
mostCurrent._code._sendreport(mostCurrent.activityBA,"TestOrInValidCopon",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 }else {
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jl.Get((int)(0))));
// An empty shopID or userID on the coupon means no restriction. Otherwise it must equal this
// shop's ID or the user's id, compared as strings.
if (!"".equals(BA.ObjectToString(_map.Get((Object)("shopID")))) && !BA.ObjectToString(_map.Get((Object)("shopID"))).equals(BA.NumberToString(mostCurrent._actviewmenu._rest.ID))) { 
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن برای این مجموعه نیست",(Object)(mostCurrent._activity.getObject()));
mostCurrent._btnverifycopen.setTag((Object)(""));
mostCurrent._txtcopen.setTag((Object)(0));
mostCurrent._lblcopon.setText(BA.ObjectToCharSequence("0 تومان"));
_unloading();
return "";
 };
if (!"".equals(BA.ObjectToString(_map.Get((Object)("userID")))) && !BA.ObjectToString(_map.Get((Object)("userID"))).equals(mostCurrent._code._userid)) { 
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن وارد شده برای شما نیست",(Object)(mostCurrent._activity.getObject()));
mostCurrent._btnverifycopen.setTag((Object)(""));
mostCurrent._txtcopen.setTag((Object)(0));
mostCurrent._lblcopon.setText(BA.ObjectToCharSequence("0 تومان"));
_unloading();
return "";
 };
// For example, goods of 200000 − 20000 = 180000 with darsad 10 give 18000, while darsad 5000 gives
// a fixed 5000. The int cast drops any fraction.
_darsad = (int)(BA.ObjectToNumber(_map.Get((Object)("darsad"))));
// Below 100 the coupon is a percentage of the order, otherwise a fixed amount
if (_darsad<100) { 
_kharid = (int)((mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif)*_darsad/(double)100);
 }else {
// Values of 100 or more are used as a fixed amount.
_kharid = _darsad;
 };
// kaf is compared with the goods amount before delivery, so 250000 against 180000 rejects the
// coupon without touching its tags.
if (BA.ObjectToNumber(_map.Get((Object)("kaf")))>mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif) { 
mostCurrent._code._toast(mostCurrent.activityBA,"کف سفارش کوپن "+mostCurrent._code._number(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("kaf"))))+" تومان است",(Object)(mostCurrent._activity.getObject()));
_unloading();
return "";
 };
// For example, an amount of 18000 with saghf 15000: the field, label and tags use 15000, and the
// payable tag becomes 180000 − 15000 = 165000.
if (_kharid>BA.ObjectToNumber(_map.Get((Object)("saghf")))) { 
// The discount is capped at the coupon's maximum
_saghf = (int)(BA.ObjectToNumber(_map.Get((Object)("saghf"))));
mostCurrent._code._toast(mostCurrent.activityBA,"سقف تخفیف "+mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_saghf))+" اعمال شد",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcopen.setText(BA.ObjectToCharSequence("کوپن تخفیف "+mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_saghf))+" اعمال شد"));
mostCurrent._btnverifycopen.setVisible(Common.False);
mostCurrent._txtcopen.setEnabled(Common.False);
mostCurrent._txtcopen.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtcopen.setTag((Object)(_saghf));
// The coupon code is stored for _creatfaktor only here and in the uncapped path below.
mostCurrent._btnverifycopen.setTag(_map.Get((Object)("copon")));
mostCurrent._txtcopen.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android bold.ttf"));
mostCurrent._txtcopen.setTextSize((float)(13));
_unloading();
mostCurrent._lblcopon.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_saghf))+" تومان"));
// Payable text = goods − capped amount + delivery + service; for example, 180000 − 15000 + 15000 +
// 2000 = 182000.
mostCurrent._lblpardakht.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString((double)(mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif+BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())-_saghf+_intservice)))+" تومان"));
mostCurrent._lblpardakht.setTag((Object)((mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif)-_saghf));
// The field and its background slide over the hidden verify button's position and stretch to full
// width minus 80 dip over 500 ms.
mostCurrent._txtcopen.SetLayoutAnimated((int)(500),mostCurrent._btnverifycopen.getLeft(),mostCurrent._txtcopen.getTop(),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(80))),mostCurrent._txtcopen.getHeight());
mostCurrent._lblcopenback.SetLayoutAnimated((int)(500),mostCurrent._btnverifycopen.getLeft(),mostCurrent._txtcopen.getTop(),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(80))),mostCurrent._txtcopen.getHeight());
return "";
 };
// A darsad of 100 or more is shown as a fixed amount; below 100 it is shown as a percentage.
if (_darsad>=100) { 
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن تخفیف "+BA.ObjectToString(_map.Get((Object)("darsad")))+" تومانی اعمال شد",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcopen.setText(BA.ObjectToCharSequence("کوپن تخفیف "+BA.ObjectToString(_map.Get((Object)("darsad")))+" تومانی اعمال شد"));
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن تخفیف "+BA.ObjectToString(_map.Get((Object)("darsad")))+"% اعمال شد",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcopen.setText(BA.ObjectToCharSequence("کوپن تخفیف "+BA.ObjectToString(_map.Get((Object)("darsad")))+"% اعمال شد"));
 };
mostCurrent._txtcopen.setTag((Object)(_kharid));
mostCurrent._btnverifycopen.setTag(_map.Get((Object)("copon")));
mostCurrent._btnverifycopen.setVisible(Common.False);
mostCurrent._txtcopen.setEnabled(Common.False);
mostCurrent._txtcopen.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._txtcopen.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital_android bold.ttf"));
mostCurrent._txtcopen.setTextSize((float)(13));
mostCurrent._txtcopen.SetLayoutAnimated((int)(500),mostCurrent._btnverifycopen.getLeft(),mostCurrent._txtcopen.getTop(),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(80))),mostCurrent._txtcopen.getHeight());
mostCurrent._lblcopenback.SetLayoutAnimated((int)(500),mostCurrent._btnverifycopen.getLeft(),mostCurrent._txtcopen.getTop(),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(80))),mostCurrent._txtcopen.getHeight());
mostCurrent._lblcopon.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_kharid))+" تومان"));
mostCurrent._lblpardakht.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString((double)(mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif+BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())-_kharid+_intservice)))+" تومان"));
// The tag again leaves out delivery and service, and the wallet check below adds them back.
mostCurrent._lblpardakht.setTag((Object)((mostCurrent._sabad.Price-mostCurrent._sabad.Takhfif)-_kharid));
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToSetCopon",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// Same balance rule as in _activity_create, but here the option is re-enabled when the lower total
// now fits the balance.
if (BA.ObjectToNumber(mostCurrent._lblmojoodi.getTag())<BA.ObjectToNumber(mostCurrent._lblpardakht.getTag())+BA.ObjectToNumber(mostCurrent._lblpeyk.getTag())+_intservice) { 
mostCurrent._rbkifpool.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._rbkifpool.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e) {
			// On a parse error or missing value, the amount tag is reset to 0 and the entered text
			// is reported as an invalid coupon.
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,"کوپن تخفیف نامعتبر است",(Object)(mostCurrent._activity.getObject()));
mostCurrent._txtcopen.setTag((Object)(0));
mostCurrent._lblcopon.setText(BA.ObjectToCharSequence("0 تومان"));
mostCurrent._code._sendreport(mostCurrent.activityBA,"TestOrInValidCopon",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Copon"),(Object)(mostCurrent._txtcopen.getText()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",(Object)(mostCurrent._activity.getObject()));
 };
// Both calls hide the overlay; _unloading also restores the bar colors.
mostCurrent._pnlloading.setVisible(Common.False);
_unloading();
return "";
}
/**
 * Allocates empty wrappers for every view field; LoadLayout in _activity_create then binds them to
 * the views with matching names. It also resets _intservice to 0 and _sabad to an empty cart.
 */
public static String  _globals() throws Exception{
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._pitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txtdesc = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbladdress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcopon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpeyk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpardakht = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rbonline = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rbkifpool = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._txtcopen = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnfinalpay = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmojoodi = new anywheresoftware.b4a.objects.LabelWrapper();
// _activity_create replaces _sabad again with the result of _code._getsabadinfo.
mostCurrent._sabad = new model._sabadinfo();
_intservice = 0;
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnverifycopen = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnladdress = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._txtalias = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcopenback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlclosed = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnclose = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpreorder = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btncloseother = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnokother = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlother = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._navigation = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblothermobile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblothername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn4other = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Queues AfterChange through CallSubDelayed instead of running it inside the IME event, so the
 * resize happens after the event returns.
 */
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"AfterChange");
return "";
}
/**
 * Shows the full-screen overlay that covers the form during a request and turns both system bars
 * white; _unloading reverses this.
 */
public static String  _loading() throws Exception{
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(Common.True);
return "";
}
public static String  _loading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlclosed_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlother_click() throws Exception{
mostCurrent._pnlother.setVisible(Common.True);
return "";
}
public static String  _pnlother_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * No process globals are declared for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reply to RegisterFinalFaktor. A "State" of "Done" sends a report, finishes the earlier screens
 * and opens the payment URL with the returned Code through a chooser, leaving the overlay up. Any
 * other state shows an error and finishes this screen. A reply without "State" shows _pnlclosed,
 * and empty replies or failed connections show a toast and hide the overlay.
 */
public static String  _registerfinalfaktor_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
if (_success) { 
if ((_response).equals("") == false) { 
// A plain substring test picks the branch, so only replies containing "State" are parsed as JSON.
if (_response.trim().contains("State")) { 
// The reply is parsed again each time State or Code is read.
if ((mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("State"))).equals("Done")) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"ResumeOrderToSaveFaktor",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Alias"),(Object)(mostCurrent._code._useralias),(Object)("Family"),(Object)(mostCurrent._code._userfamily),(Object)("Price"),(Object)(mostCurrent._sabad.Price),(Object)("Takhfif"),(Object)(mostCurrent._sabad.Takhfif),(Object)("ComplexName"),(Object)(mostCurrent._actviewmenu._rest.Name),(Object)("Code"),(Object)(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Code"))),(Object)("Address"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"DeliverAddress")),(Object)("Location"),(Object)(mostCurrent._code._get(mostCurrent.activityBA,"GPS")),(Object)("Peyk"),(Object)(mostCurrent._lblpeyk.getTag()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
// The earlier screens are finished before the browser is started.
_finishactivity("actSearchInfo");
_finishactivity("Main");
_finishactivity("actComplex");
_finishactivity("actViewMenu");
_finishactivity("MM");
_finishactivity("actSabad");
_finishactivity("actSelectAddress");
// Open the payment page for the registered order in a browser
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// For example, Code 1234 gives "<_paymenturl>?Code=1234".
_intent.Initialize("android.intent.action.VIEW",mostCurrent._net._paymenturl+"?Code="+BA.ObjectToString(mostCurrent._net._json2root(mostCurrent.activityBA,_response.trim()).Get((Object)("Code"))));
// The chooser asks the user which browser to open the page in, using this title text.
_intent.WrapAsIntentChooser("مرورگر پیش\u200Cفرض انتخاب شود");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در ثبت اطلاعات",(Object)(mostCurrent._activity.getObject()));
// A rejected order closes this screen, so the user returns to the screen below it.
mostCurrent._activity.Finish();
 };
 }else {
// A reply without a State field is handled like a closed shop.
mostCurrent._pnlclosed.setVisible(Common.True);
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات دریافتی",(Object)(mostCurrent._activity.getObject()));
// The overlay is hidden so the user can try again.
_unloading();
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت ممکن نیست",(Object)(mostCurrent._activity.getObject()));
_unloading();
 };
return "";
}
/**
 * Opens a 300 dip bottom sheet with the actdialog layout. Loading it rebinds _lbltitle and _lblpm
 * to that layout's views, which are then filled with the recipient's alias and mobile.
 */
public static String  _showalert() throws Exception{
mostCurrent._navigation._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(300)),Common.False,Common.True).LoadLayout("actdialog",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("تائیدیه اطلاعات"));
// The confirmation question is built from the typed alias and mobile.
mostCurrent._lblpm.setText(BA.ObjectToCharSequence(mostCurrent._txtalias.getText()+" دارنده شماره موبایل "+mostCurrent._txtmobile.getText()+" سفارش را تحویل می\u200Cگیرد؟"));
return "";
}
public static String  _txtcopen_enterpressed() throws Exception{
return "";
}
/**
 * Restores the navigation bar color set in _activity_create and hides the overlay. It is called on
 * the reply paths that end a request.
 */
public static String  _unloading() throws Exception{
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,-14558595);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
}
