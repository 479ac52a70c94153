// Written for the app's missing activity module actviewmenu, from its callers in this tree.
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
 * A shop's menu. Other screens put the shop in _rest before they start it; _lstreorder holds the
 * items of an order being repeated, _strdate/_strclock a pre-order's day and time ("" for none).
 */
public class actviewmenu extends Activity implements B4AActivity{
	/**
	 * Static handlers such as _addfood reach the views only through this field. It is null between
	 * a pause without dontPause and the next resume.
	 */
	public static actviewmenu mostCurrent;
	/**
	 * Shared by all instances. WaitForLayout sets it just before afterFirstLayout, so a second
	 * queued poll returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, created by the first onCreate. Events, hooks and sub checks
	 * all go through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout. onResume posts a ResumeMessage only once it is set.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Null until addMenuItem runs. After that, onCreateOptionsMenu builds one menu item per entry.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to a paused instance that was not finishing. The next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * The class object serves as the target for requests, dialogs and navigation started from this
 * activity.
 */
public static Class<?> getObject() {
		return actviewmenu.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so static handlers and WaitForLayout reach this instance.
        mostCurrent = this;
		// processBA and the device scale are set up once per process. Later instances reuse them.
		if (processBA == null) {
			// Created from the application context with no layout, so it is not tied to any one
			// instance.
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actviewmenu");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// The old instance is finished only if it still exists and is not this one.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (actviewmenu).");
				previous.finish();
			}
		}
        // Stays paused until afterFirstLayout clears it. Events raised before layout completes see
        // the activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cleared now and set again by afterFirstLayout, so the shared BA never points at the
        // previous instance's activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The same runnable reposts itself until the layout has a size.
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        	BA.handler.postDelayed(wl, 5);
	}
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Reflection failures are printed and do not stop the menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A true hook result means the hook built the menu itself.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Example: an eventName of "MnuHelp" raises "mnuhelp_click".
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
	    // The menu is always shown, and the hook's result is ignored.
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
            
			 // The root is not measured yet, so the poll retries after 5 ms.
			 if (mostCurrent.layout.getWidth() == 0) {
				 BA.handler.postDelayed(this, 5);
				 return;
			 }
			 // Fixes the layout params to the first measured size.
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
		// A per-instance BA over this layout, with processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actviewmenu");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for this layout's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actviewmenu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised before the activity globals, and both before
        // activity_create. The handlers rely on the view wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actviewmenu) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first create of the process, and a later recreation passes
        // false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received true once. Later recreations pass false.
		isFirst = false;
		// Checked again because the activity_create handler can pause or replace this instance;
		// resume must not be raised for a stale one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actviewmenu) Resume **");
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
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// A null value means the sub has not been looked up yet. The lookup runs once per instance
		// and is then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without the sub, every key gets the default handling.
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
			// On this synchronous path a true result consumes the key, and false lets the platform
			// handle it. Here _activity_keypress returns true only for back.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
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
		// Keeps getIntent in step with the newest intent.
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
		// Open message boxes are closed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity is not marked
        // paused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (actviewmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actviewmenu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Cleared so that posted resume messages and layout polls ignore this paused instance.
            processBA.setActivityPaused(true);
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
		// Any remembered instance is forgotten once one is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        // Set before posting, so the ResumeMessage identity check passes.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On first create, resume is raised from afterFirstLayout instead. Here it is posted so it
        // runs after the resume callbacks return.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
            // A local copy keeps the null check and the comparison consistent.
            actviewmenu current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			// Unpaused before the resume event is raised.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actviewmenu) Resume **");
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
        // Only the codes reach the hook, because the intent went to processBA.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised per permission. A grant result of 0 (PERMISSION_GRANTED) maps to
        // true. The two arrays are indexed together, so they must have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PERMISSION_GRANTED, and any other value raises false.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Reflectively calls initializeProcessGlobals on the package's main class. Any failure is
     * rethrown unchecked and aborts create.
     */
    public static void initializeProcessGlobals() {
        try {
            // Resolves <package>.main by name. With package com.bellador this is
            // com.bellador.main.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The shop shown on this screen. Because it is static, other screens fill it before starting this
 * activity, and it survives instance recreation. Create reads Name, ID, Kaf and State. The rest of
 * the code uses SearchFood, FoodFindID, Takhfif, PreOrder, PreClocks, MinDays and MaxDays.
 */
public static com.bellador.model._rest _rest = null;
/**
 * The items of an order to repeat. _addreorder empties it after use, so a menu reload does not add
 * them twice.
 */
public static anywheresoftware.b4a.objects.collections.List _lstreorder = null;
/**
 * Set from the tapped day panel's Tag in _pnlday_click. _activity_create resets it to "".
 */
public static String _strdate = "";
/**
 * Set from the tapped time label in _lblclock_click. While it is "", a pre-order shop's basket tap
 * opens the day picker instead of the basket.
 */
public static String _strclock = "";
public b4a.example.dateutils _dateutils = null;
public com.bellador.main _main = null;
public com.bellador.mm _mm = null;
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
public com.hitex_glide.Hitex_Glide _gl = null;
public com.bellador.adcats _adcats = null;
public com.bellador.adsubcats _adsubcats = null;
/**
 * Every food of the last GetMenu reply, with prices already adjusted for the shop discount.
 * _findfood and _makemenu search it.
 */
public anywheresoftware.b4a.objects.collections.List _lstmenu = null;
/**
 * The categories from the reply, in reply order. The first one is shown when no food is being
 * searched.
 */
public anywheresoftware.b4a.objects.collections.List _lstcats = null;
/**
 * All subcategories of the shop. _showcat copies those of the current category into _lstsubcats.
 */
public anywheresoftware.b4a.objects.collections.List _lstallsubcats = null;
/**
 * Only the subcategories of the shown category. An empty list hides the second strip.
 */
public anywheresoftware.b4a.objects.collections.List _lstsubcats = null;
/**
 * Keys are food IDs and values are the count labels of those foods' rows. _makemenu rebuilds it
 * and _updatesabad reads it.
 */
public anywheresoftware.b4a.objects.collections.Map _mapcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _btncomments = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstate = null;
public com.sylavio.rv.Amir_RecyclerView _rvcats = null;
public com.sylavio.rv.Amir_RecyclerView _rvsubcats = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsabad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabadprice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnonet = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public ir.cardview.Hitex_CardView _cvimage = null;
/**
 * _lblesm through _lblcount point at the views of the row layout loaded most recently. _makemenu
 * fills them right after each LoadLayout, before the next row loads.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblesm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbloldprice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbladd = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpreorder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldays = null;
/**
 * _lblclock1 and _lblclock2 show the shop's two time windows. _lblday, _label1 and _label2 are
 * filled for each day panel in _showdays.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblclock1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclock2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblday = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// without a report object the app was not started through main
if (com.bellador.main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Sends the user to main and finishes this screen. The early return skips the layout and the menu
// request.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._activity.LoadLayout("actViewNewMenu",mostCurrent.activityBA);
// An existing basket is kept, and only an uninitialised one is created here.
if (mostCurrent._code._lstsabad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._lstsabad.Initialize();};
// The final page sends the shop's name under this setting.
mostCurrent._code._set(mostCurrent.activityBA,"shopAlias",_rest.Name);
// Clearing SearchFood keeps the first resume from repeating a jump. The cleared date and time make
// each visit ask for the pre-order slot again.
_rest.SearchFood = "";
_strdate = "";
_strclock = "";
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_rest.Name));
// _setdeliverytext writes the delivery text into lblinfo first, and the next line appends the
// minimum order, formatted from Kaf, to that text.
mostCurrent._code._setdeliverytext(mostCurrent.activityBA,_rest,mostCurrent._lblinfo);
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(mostCurrent._lblinfo.getText()+"  |  حداقل سفارش "+mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_rest.Kaf))+" تومان"));
// When building the state text throws, the exception is recorded on processBA and the label is
// left blank, so create goes on.
try { 
mostCurrent._lblstate.setText(BA.ObjectToCharSequence(mostCurrent._code._rest_state_work_string(mostCurrent.activityBA,_rest)));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._lblstate.setText(BA.ObjectToCharSequence(""));
 };
// State 0: closed now (st "0" or outside today's hours)
if (_rest.State==0) { 
mostCurrent._lblstate.setText(BA.ObjectToCharSequence("خارج از ساعت کاری  |  "+mostCurrent._lblstate.getText()));};
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
// PerYToCurrent(100) is the full activity height. With 1920 px and a top of 400, the scroll view
// gets 1520 px and reaches the bottom.
mostCurrent._svmenu.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._svmenu.getTop()));
// Anchors the basket bar to the bottom. For example, a 150 px bar on a 1920 px screen gets a top
// of 1770.
mostCurrent._pnlsabad.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnlsabad.getHeight()));
_sethorizontal(mostCurrent._rvcats);
_sethorizontal(mostCurrent._rvsubcats);
// The adapters are bound before the lists hold anything. _showcat calls _rebind once the menu
// reply has filled them.
mostCurrent._adcats._initialize(mostCurrent.activityBA,actviewmenu.getObject(),"Cats",mostCurrent._lstcats);
mostCurrent._rvcats.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._adcats._getadapter().getObject()));
mostCurrent._adsubcats._initialize(mostCurrent.activityBA,actviewmenu.getObject(),"SubCats",mostCurrent._lstsubcats);
mostCurrent._rvsubcats.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent._adsubcats._getadapter().getObject()));
// This only starts the request. The categories, foods and basket bar are built later in
// _getmenu_response.
_loadmenu();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back takes the same path as the back label and is consumed. Returning False for other keys lets
// the platform handle them.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The same guard as in _activity_create, checked on every resume and not only the first.
if (com.bellador.main._report.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// Back from the comments: a tapped food chip names the food to bring forward.
if (mostCurrent._lstmenu.getSize()>0 && _rest.SearchFood.equals("")==false) { 
com.bellador.model._menu _m = null;
// The search runs only when the menu is loaded. The first food whose Name equals SearchFood wins:
// its ID becomes FoodFindID and its category is shown, which scrolls to its row and highlights it.
final int groupLen = mostCurrent._lstmenu.getSize();
for (int index = 0; index < groupLen; index++) {
_m = (com.bellador.model._menu)(mostCurrent._lstmenu.Get(index));
if (_m.Name.equals(_rest.SearchFood)) { 
_rest.FoodFindID = _m.ID;
_showcat(_m.Cat,_m.SubCatID);
break;
 };
 }
// Cleared whether or not a food matched, so the same search is not retried on the next resume.
_rest.SearchFood = "";
 };
// The bar and the row counts are refreshed from code._lstsabad on every resume.
_updatesabad();
return "";
}
public static String  _addfood(com.bellador.model._menu _m,int _tedad) throws Exception{
com.bellador.model._sabaditem _s = null;
// An unavailable food (Etmam) only shows a toast, and nothing is added to the basket.
if (_m.Etmam) { 
mostCurrent._code._toast(mostCurrent.activityBA,"این محصول در حال حاضر موجود نیست",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
// The same food again only counts up its basket item.
final int groupLen = mostCurrent._code._lstsabad.getSize();
for (int index = 0; index < groupLen; index++) {
_s = (com.bellador.model._sabaditem)(mostCurrent._code._lstsabad.Get(index));
if (_s.ID==_m.ID) { 
// Example: an item with Tedad 2 and a second add of 1 becomes 3, and no new item is created.
_s.Tedad = (int) (_s.Tedad+_tedad);
_updatesabad();
if (true) return "";
 };
 }
// A food not yet in the basket becomes a new item from _menu2sabad, with its count set to _tedad.
_s = mostCurrent._code._menu2sabad(mostCurrent.activityBA,_m);
_s.Tedad = _tedad;
mostCurrent._code._lstsabad.Add((Object)(_s));
_updatesabad();
return "";
}
/**
 * The items of a repeated order (ID and Tedad only) go into the basket as menu foods; those no
 * longer on the menu or not available are left out.
 */
public static String  _addreorder() throws Exception{
com.bellador.model._sabaditem _r = null;
com.bellador.model._menu _m = null;
boolean _missing = false;
// An uninitialised or empty list means there is no repeated order, and the method returns without
// a toast.
if (_lstreorder.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _lstreorder.getSize()==0) { 
if (true) return "";};
for (int i = 0; i < _lstreorder.getSize(); i++) {
_r = (com.bellador.model._sabaditem)(_lstreorder.Get(i));
// _findfood returns null when the ID is not on the current menu. Such items, and unavailable ones,
// only set _missing.
_m = _findfood(_r.ID);
if (_m == null || _m.Etmam) { 
_missing = anywheresoftware.b4a.keywords.Common.True;
 }else {
_addfood(_m,_r.Tedad);
 };
 }
// Emptied even when nothing could be added, so a later menu reload does not try the same order
// again.
_lstreorder.Clear();
if (_missing) { 
// One toast covers all missing items.
mostCurrent._code._toast(mostCurrent.activityBA,"برخی از محصولات سفارش قبلی در حال حاضر موجود نیستند",(Object)(mostCurrent._activity.getObject()));};
return "";
}
public static String  _btnback_click() throws Exception{
// Leaving goes through code._activityfinish with this class. The back key and the back label share
// this path.
mostCurrent._code._activityfinish(mostCurrent.activityBA,actviewmenu.getObject());
return "";
}
public static String  _btncomments_click() throws Exception{
// Requests the shop's comments, with its ID sent as shopID. The loading panel shown next is hidden
// again in _getcomments_response.
mostCurrent._net._poststring(mostCurrent.activityBA,actviewmenu.getObject(),"GetComments","Rest","GetComments","shopID="+BA.NumberToString(_rest.ID));
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnrefresh_click() throws Exception{
_loadmenu();
return "";
}
public static String  _cats_click(com.bellador.model._cat _c) throws Exception{
// A subcategory of 0 means none is chosen, so _makemenu lists every food of the category.
_showcat(_c.ID,(int) (0));
return "";
}
public static com.bellador.model._menu  _findfood(int _id) throws Exception{
com.bellador.model._menu _m = null;
// A linear search over the loaded menu. It returns the first food with the ID, or null when none
// matches, including when the menu is empty.
for (int i = 0; i < mostCurrent._lstmenu.getSize(); i++) {
_m = (com.bellador.model._menu)(mostCurrent._lstmenu.Get(i));
if (_m.ID==_id) { 
if (true) return _m;};
 }
return null;
}
public static String  _getcomments_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
// The loading panel is hidden first, so it also goes away on failure.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
// On failure only a toast is shown, and the comments screen is not opened.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
try { 
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"data");
// Initialize replaces the comments list with a fresh empty one before the reply is parsed.
mostCurrent._actcomments._lstcomments.Initialize();
for (int i = 0; i < _l.getSize(); i++) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((java.util.Map)(_l.Get(i)));
mostCurrent._actcomments._lstcomments.Add((Object)(mostCurrent._json2data._json2comment(mostCurrent.activityBA,_map)));
 }
 } 
       catch (Exception e) {
			// A parse failure is recorded and reported with a toast, and the comments screen is
			// not started.
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
// The comments screen is started only after every comment has been parsed into its list.
mostCurrent._code._start(mostCurrent.activityBA,mostCurrent._actcomments.getObject());
return "";
}
public static String  _getmenu_response(boolean _success,String _response) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
com.bellador.model._menu _food = null;
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
// The no-net panel offers btnrefresh, whose click calls _loadmenu again.
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
try { 
// The three lists are emptied before parsing, so each reply replaces the whole menu instead of
// adding to it.
mostCurrent._lstmenu.Clear();
mostCurrent._lstcats.Clear();
mostCurrent._lstallsubcats.Clear();
// The foods, categories and subcategories come from the "Menu", "Cats" and "SubCats" keys of the
// same reply.
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"Menu");
for (int i = 0; i < _l.getSize(); i++) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((java.util.Map)(_l.Get(i)));
_food = mostCurrent._json2data._json2menu(mostCurrent.activityBA,_map);
// A shop-wide discount (percent) prices each food as the search screen does; a food's Takhfif 1 keeps the full price.
if (_rest.Takhfif!=0) { 
if (_food.Takhfif==1) { 
_food.Takhfif = (int) (0);
 }else {
// Example: a shop Takhfif of 10 and a Price of 50000 give 50000 - 5000 = 45000. A food Takhfif of
// 1 becomes 0, which _makemenu shows as the full price. With a shop Takhfif of 0, the food's own
// value is kept.
_food.Takhfif = (int) (_food.Price-((_rest.Takhfif*_food.Price)/(double)100));
 };
 };
mostCurrent._lstmenu.Add((Object)(_food));
 }
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"Cats");
for (int i = 0; i < _l.getSize(); i++) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((java.util.Map)(_l.Get(i)));
mostCurrent._lstcats.Add((Object)(mostCurrent._json2data._json2cat(mostCurrent.activityBA,_map)));
 }
_l = mostCurrent._net._json2list(mostCurrent.activityBA,_response.trim(),"SubCats");
for (int i = 0; i < _l.getSize(); i++) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((java.util.Map)(_l.Get(i)));
mostCurrent._lstallsubcats.Add((Object)(mostCurrent._json2data._json2subcat(mostCurrent.activityBA,_map)));
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._code._toast(mostCurrent.activityBA,"خطا در پردازش اطلاعات",(Object)(mostCurrent._activity.getObject()));
if (true) return "";
 };
// Runs after the lists are filled, because _addreorder looks up each item in _lstmenu.
_addreorder();
// A food chosen in the search opens with its category, and its row comes first into view.
_food = _findfood(_rest.FoodFindID);
// A FoodFindID that no loaded food has falls back to the first category.
if (_food != null) { 
_showcat(_food.Cat,_food.SubCatID);
 }else if(mostCurrent._lstcats.getSize()>0) { 
_showcat(((com.bellador.model._cat)(mostCurrent._lstcats.Get((int) (0)))).ID,(int) (0));
 }else {
// With no categories at all, 0 and 0 make _makemenu list every food.
_showcat((int) (0),(int) (0));
 };
_updatesabad();
return "";
}
public static String  _globals() throws Exception{
// Fresh objects are created on each create. The lists start initialised and empty, so anything
// that reads them before the first reply sees size 0.
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._adcats = new com.bellador.adcats();
mostCurrent._adsubcats = new com.bellador.adsubcats();
mostCurrent._lstmenu = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstmenu.Initialize();
mostCurrent._lstcats = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstcats.Initialize();
mostCurrent._lstallsubcats = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstallsubcats.Initialize();
mostCurrent._lstsubcats = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstsubcats.Initialize();
mostCurrent._mapcount = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mapcount.Initialize();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncomments = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rvcats = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._rvsubcats = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._svmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlsabad = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsabadcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsabadprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlnonet = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._cvimage = new ir.cardview.Hitex_CardView();
mostCurrent._lblesm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbloldprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbladd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlpreorder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldays = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblclock1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblclock2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblday = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _loadmenu() throws Exception{
// Hides the no-net panel left by a failed attempt, and shows the loading panel until
// _getmenu_response hides it.
mostCurrent._pnlnonet.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._net._poststring(mostCurrent.activityBA,actviewmenu.getObject(),"GetMenu","Rest","GetMenu","shopID="+BA.NumberToString(_rest.ID));
return "";
}
/**
 * One pnlFoodsItem row per food of the category (and subcategory, when one is chosen); the row's
 * Tag is its food.
 */
public static String  _makemenu(int _catid,int _subcatid) throws Exception{
com.bellador.model._menu _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
int _top = 0;
int _findtop = -1;
// Old rows are removed and the count map is cleared before rebuilding, so _mapcount holds only the
// labels of rows now shown.
mostCurrent._svmenu.getPanel().RemoveAllViews();
mostCurrent._mapcount.Clear();
for (int i = 0; i < mostCurrent._lstmenu.getSize(); i++) {
_m = (com.bellador.model._menu)(mostCurrent._lstmenu.Get(i));
// 0 is a wildcard for either ID. Catid 3 with subcatid 0 lists every food with Cat 3, while catid
// 3 with subcatid 5 lists only those that also have SubCatID 5.
if ((_catid==0 || _m.Cat==_catid) && (_subcatid==0 || _m.SubCatID==_subcatid)) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row raises pnlFood events. _pnlfood_click handles them and reads the food back from the
// Tag.
_pnl.Initialize(mostCurrent.activityBA,"pnlFood");
_pnl.setTag((Object)(_m));
// Each row spans the scroll view's width at the running _top and is 104 dip high.
mostCurrent._svmenu.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,mostCurrent._svmenu.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)));
// Loading the row layout rebinds the row labels, which the lines below fill.
_pnl.LoadLayout("pnlFoodsItem",mostCurrent.activityBA);
mostCurrent._lblesm.setText(BA.ObjectToCharSequence(_m.Name));
mostCurrent._lbldes.setText(BA.ObjectToCharSequence(_m.Des));
// Takhfif holds the discounted price when it is above 1 and below the price.
if (_m.Takhfif>1 && _m.Takhfif<_m.Price) { 
mostCurrent._lbloldprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_m.Price))+" تومان"));
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_m.Takhfif))+" تومان"));
 }else {
mostCurrent._lbloldprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_m.Price))+" تومان"));
 };
if (_m.Etmam) { 
mostCurrent._lbladd.setText(BA.ObjectToCharSequence("ناموجود"));
// An unavailable food's add label is greyed. Tapping its row still reaches _addfood, which refuses
// it.
mostCurrent._lbladd.setColor((int) (0xffbdbdbd));
 }else {
mostCurrent._lbladd.setText(BA.ObjectToCharSequence("افزودن"));
 };
// Put replaces an existing key, so if a food ID appeared twice, only its last row's count label
// would be updated.
mostCurrent._mapcount.Put((Object)(_m.ID),(Object)(mostCurrent._lblcount.getObject()));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
// An empty event name means the image raises no events of its own.
_image.Initialize(mostCurrent.activityBA,"");
mostCurrent._cvimage.setRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// A width and height of -1 (match parent) make the image fill the card.
mostCurrent._cvimage.getPanel().AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
if (_m.Image.equals("")==false) { 
// A named image is loaded through net._loadimage from the "Menu/" path. A food without one gets
// the bundled thumbnail.jpg, centre-cropped.
mostCurrent._net._loadimage(mostCurrent.activityBA,_image,"Menu/"+_m.Image,mostCurrent._gl);
 }else {
mostCurrent._gl.Load(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumbnail.jpg").CenterCrop().Into(_image);
 };
// The searched food's row is tinted, and its top is kept for scrolling.
if (_m.ID==_rest.FoodFindID) { 
_pnl.setColor((int) (0xffffe0b2));
_findtop = _top;
 };
// _top advances by each row's height. At density 2, rows are 208 px high and start at 0, 208, 416
// and so on.
_top = (int) (_top+_pnl.getHeight());
 };
 }
// room below the last row for the basket bar
mostCurrent._svmenu.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// Scrolls to the highlighted row, then resets FoodFindID so later category changes open at the
// top.
if (_findtop>=0) { 
mostCurrent._svmenu.setScrollPosition(_findtop);
_rest.FoodFindID = (int) (0);
 }else {
mostCurrent._svmenu.setScrollPosition((int) (0));
 };
_updatesabad();
return "";
}
public static String  _pnlfood_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Each tap on a row adds one unit of its food.
_addfood((com.bellador.model._menu)(_pnl.getTag()),(int) (1));
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlnonet_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _lblclock_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The label's text, a time window set in _showdays, becomes the chosen time.
_strclock = _lbl.getText();
mostCurrent._pnlpreorder.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With _strclock now set, the basket tap goes on to the basket screen instead of reopening the
// picker.
_pnlsabad_click();
return "";
}
public static String  _pnlday_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The day panel's Tag holds the date string that _showdays stored.
_strdate = BA.ObjectToString(_pnl.getTag());
// The time windows appear only after a day has been picked.
mostCurrent._lblclock1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblclock2.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _pnlpreorder_click() throws Exception{
// Tapping the overlay closes it. _strclock stays "", so the next basket tap opens the picker
// again.
mostCurrent._pnlpreorder.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _pnlsabad_click() throws Exception{
// A pre-order shop's customer first picks the day and the time window.
if (_rest.PreOrder && _strclock.equals("")) { 
_showdays();
if (true) return "";
 };
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actsabad.getObject(),actviewmenu.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Resets the shared shop to a new empty one, the reorder list to an empty list, and the pre-order
// choice to "".
_rest = new com.bellador.model._rest();
_lstreorder = new anywheresoftware.b4a.objects.collections.List();
_lstreorder.Initialize();
_strdate = "";
_strclock = "";
return "";
}
/** Lays out a category strip from right to left. */
public static String  _sethorizontal(com.sylavio.rv.Amir_RecyclerView _rv) throws Exception{
anywheresoftware.b4j.object.JavaObject _ctx = null;
anywheresoftware.b4j.object.JavaObject _lm = null;
_ctx = new anywheresoftware.b4j.object.JavaObject();
_ctx.InitializeContext(processBA);
_lm = new anywheresoftware.b4j.object.JavaObject();
// The constructor arguments are the context, orientation 0 (horizontal) and reverseLayout true, so
// the first chip sits at the right end.
_lm.InitializeNewInstance("androidx.recyclerview.widget.LinearLayoutManager",new Object[]{_ctx.getObject(),(Object)(0),(Object)(anywheresoftware.b4a.keywords.Common.True)});
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _rv.getObject())).RunMethod("setLayoutManager",new Object[]{_lm.getObject()});
return "";
}
/** One pnlDayItems item for each day from MinDays to MaxDays ahead (its Tag the date); the windows show once a day is picked. */
public static String  _showdays() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
com.bellador.model._date _d = null;
long _tick = 0L;
// The returned array needs at least two entries, because elements 0 and 1 fill the two window
// labels.
String[] _clocks = mostCurrent._code._getpreorderclocks(mostCurrent.activityBA,_rest.PreClocks);
mostCurrent._lblclock1.setText(BA.ObjectToCharSequence(_clocks[0]));
mostCurrent._lblclock2.setText(BA.ObjectToCharSequence(_clocks[1]));
// Hidden until _pnlday_click shows them.
mostCurrent._lblclock1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblclock2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Removes the panels of an earlier opening, so days are not added twice.
mostCurrent._pnldays.RemoveAllViews();
// Both ends are included: MinDays 1 and MaxDays 3 give three panels, and a MinDays above MaxDays
// gives none.
for (int i = _rest.MinDays; i <= _rest.MaxDays; i++) {
_tick = mostCurrent._code._getnextday(mostCurrent.activityBA,i);
_d = mostCurrent._code._getdayinfo(mostCurrent.activityBA,_tick);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnlDay");
// The Tag holds the date string that _pnlday_click reads back.
_pnl.setTag((Object)(_d.Date));
// Panels run from right to left, 70 dip apart and 66 dip wide. With a 700 px strip at density 1,
// the first day sits at 630 and the second at 560.
mostCurrent._pnldays.AddView((android.view.View)(_pnl.getObject()),(int) (mostCurrent._pnldays.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))*(i-_rest.MinDays+1)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66)),mostCurrent._pnldays.getHeight());
_pnl.LoadLayout("pnlDayItems",mostCurrent.activityBA);
mostCurrent._lblday.setText(BA.ObjectToCharSequence(_d.DayNumber));
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._code._gettodayname(mostCurrent.activityBA,_tick)));
mostCurrent._label2.setText(BA.ObjectToCharSequence(_d.MahName));
 }
mostCurrent._pnlpreorder.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Brought to the front so it covers the menu and the basket bar.
mostCurrent._pnlpreorder.BringToFront();
return "";
}
/** Shows a category: its subcategories (if any) in the second strip, and its foods. */
public static String  _showcat(int _catid,int _subcatid) throws Exception{
com.bellador.model._cat _c = null;
com.bellador.model._subcat _s = null;
// Starts from an empty category, so none is selected when catid matches nothing, as with 0.
mostCurrent._adcats._cat = new com.bellador.model._cat();
mostCurrent._adcats._cat.Initialize();
for (int i = 0; i < mostCurrent._lstcats.getSize(); i++) {
_c = (com.bellador.model._cat)(mostCurrent._lstcats.Get(i));
if (_c.ID==_catid) { 
mostCurrent._adcats._cat = _c;};
 }
// Rebinding redraws the category strip with the new selection.
mostCurrent._adcats._rebind();
// Rebuilt from _lstallsubcats on each call.
mostCurrent._lstsubcats.Clear();
mostCurrent._adsubcats._subcat = new com.bellador.model._subcat();
mostCurrent._adsubcats._subcat.Initialize();
for (int i = 0; i < mostCurrent._lstallsubcats.getSize(); i++) {
_s = (com.bellador.model._subcat)(mostCurrent._lstallsubcats.Get(i));
// Only the category's own subcategories enter the strip. A subcatid of 0 matches none, so none is
// selected.
if (_s.CatID==_catid) { 
mostCurrent._lstsubcats.Add((Object)(_s));
if (_s.ID==_subcatid) { 
mostCurrent._adsubcats._subcat = _s;};
 };
 }
mostCurrent._adsubcats._rebind();
// Without subcategories the food list moves up into the second strip's place.
mostCurrent._rvsubcats.setVisible(mostCurrent._lstsubcats.getSize()>0);
if (mostCurrent._rvsubcats.getVisible()) { 
// When the strip is shown, the list starts below it. Otherwise the list takes the strip's top.
mostCurrent._svmenu.setTop((int) (mostCurrent._rvsubcats.getTop()+mostCurrent._rvsubcats.getHeight()));
 }else {
mostCurrent._svmenu.setTop(mostCurrent._rvsubcats.getTop());
 };
// The height is recomputed after the top moves, so the list still reaches the bottom of the
// screen.
mostCurrent._svmenu.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._svmenu.getTop()));
_makemenu(_catid,_subcatid);
return "";
}
public static String  _subcats_click(com.bellador.model._subcat _s) throws Exception{
_showcat(_s.CatID,_s.ID);
return "";
}
/** The basket bar and each row's count follow code._lstsabad. */
public static String  _updatesabad() throws Exception{
com.bellador.model._sabadinfo _info = null;
com.bellador.model._sabaditem _s = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_info = mostCurrent._code._getsabadinfo(mostCurrent.activityBA);
// The bar shows only while getsabadinfo reports a Tedad above 0, and it is brought above the food
// rows.
mostCurrent._pnlsabad.setVisible(_info.Tedad>0);
mostCurrent._pnlsabad.BringToFront();
mostCurrent._lblsabadcount.setText(BA.ObjectToCharSequence("سبد خرید  ("+BA.NumberToString(_info.Tedad)+" قلم)"));
// The bar shows Price minus Takhfif from getsabadinfo. For example, 120000 and 20000 show 100000.
mostCurrent._lblsabadprice.setText(BA.ObjectToCharSequence(mostCurrent._code._number(mostCurrent.activityBA,BA.NumberToString(_info.Price-_info.Takhfif))+" تومان"));
// Each row's count label is cleared, then set from the basket item with the same food ID and a
// positive Tedad. Rows whose food is not in the basket stay blank.
for (int i = 0; i < mostCurrent._mapcount.getSize(); i++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(mostCurrent._mapcount.GetValueAt(i)));
_lbl.setText(BA.ObjectToCharSequence(""));
for (int k = 0; k < mostCurrent._code._lstsabad.getSize(); k++) {
_s = (com.bellador.model._sabaditem)(mostCurrent._code._lstsabad.Get(k));
// Map keys are read back through ObjectToNumber before being compared with the item ID.
if (_s.ID==BA.ObjectToNumber(mostCurrent._mapcount.GetKeyAt(i)) && _s.Tedad>0) { 
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_s.Tedad)+" عدد"));};
 }
 }
return "";
}
}
