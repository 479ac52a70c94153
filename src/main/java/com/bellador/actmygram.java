/*
 * Runs the Android screen that lists the signed-in user's own posts in a RecyclerView. Creation is
 * split into two steps: onCreate installs the layout, and WaitForLayout later calls
 * afterFirstLayout once the layout has a size. afterFirstLayout raises the globals event, then
 * activity_create, then activity_resume. The static event subs all act on the shared static
 * mostCurrent instance. _activity_create configures the list and sends a getAllMyGram request, and
 * _getallmygram_response fills _lstitems from the reply. The adapter callbacks
 * _rvgram_getitemcount, _rvgram_oncreateviewholder and _rvgram_onbindviewholder then build and
 * fill one card per item.
 */
package com.bellador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.sylavio.rv.Amir_RVAdapter;
import com.sylavio.rv.Amir_RecyclerView;
import com.sylavio.rvplugin.overscroll.Amir_OverScroll;
import com.card.CustomCardView;
import com.hitex_glide.Hitex_Glide;

import ir.LearnNet.DotProgressBar.DotProgressBarWrapper;
import ir.cardview.Hitex_CardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actmygram extends Activity implements B4AActivity{
	/**
	 * Instance that the static subs read through; set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The subs dereference it without a null check, so they must
	 * only run while an instance is current.
	 */
	public static actmygram mostCurrent;
	/**
	 * Set once the first-layout setup has run, and reset to false in every onCreate so each new
	 * instance repeats it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after, so only the first
	 * creation in the process reports true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances and by all
	 * static subs.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the activity
     * marked as not paused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key event, then caches whether the matching sub exists so the lookup
     * happens only once.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public Common __c = null;
	public Hitex_Glide _gl = null;
	public JavaObject _jo = null;
	public IME _ime1 = null;
	public JavaObject _activityparent = null;
	public Amir_RecyclerView _rvitems = null;
	public Amir_RVAdapter _adapter = null;
	public List _lstitems = null;
	public DotProgressBarWrapper _dotprogressbar = null;
	public PanelWrapper _pnlloading = null;
	public PanelWrapper _pnlnoorder = null;
	public Amir_OverScroll _overscroll = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public mm _mm = null;
	public actviewmenu _actviewmenu = null;
	public code _code = null;
	public json2data _json2data = null;
	public actsearchinfo _actsearchinfo = null;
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
 * Delegates by reflection to main.initializeProcessGlobals; any reflection failure is rethrown
 * unchecked, so creation stops instead of continuing half-initialized.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA and loads its sub table. Later
        // instances reuse it and instead close any older live instance.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actmygram");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (actmygram).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears the flag, so events are not delivered as if
        // the screen were running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // Android requires requestFeature before setContentView, which is why this comes ahead
            // of the layout.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Drops the old activity BA so nothing raised before the first layout reaches a previous
		// instance's views.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is scheduled here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
		
	}
	// Polls until the layout has a size, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the poll re-posts itself
			// every 5 ms until it has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A poll can still fire after a newer instance has taken over; this guard keeps the stale
        // one from initializing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actmygram");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actmygram", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals first, then globals (which runs _globals and
        // allocates the wrappers), then activity_create, which dereferences those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmygram) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or start another, so resume is raised only if
		// this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmygram) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the framework by reflection to rebuild the options menu, so items added during
        // create appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive the click.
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
		// Returning false with no collected items means no options menu is shown.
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
			// Each entry raises an event named from the item's lowercased event name plus _click,
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the action bar home button and routed to
    // activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            // The menu item's title is passed as the sender of the click event.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actmygram.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and handled on a later handler pass.
			// The delayed handler then decides whether to finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously; they fall through to the default handling
				// only when the sub returns false.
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
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed. A false result on Back finishes the
			// activity here. In this file _activity_keypress always returns true for Back, so
			// closing goes through _btnback_click.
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
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from the sub consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it and not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no activity wrapper and no activity BA, so a pause that
        // early is skipped.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmygram) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmygram) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused, not finishing, is remembered so the next onCreate can
        // finish it.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actmygram current = mostCurrent;
            // The message is dropped if another instance has become current since it was posted.
            if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmygram) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Forwards the result to the process BA before the onactivityresult hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one permission event per requested permission; 0 in grantResults is
        // PackageManager.PERMISSION_GRANTED, so the boolean is true only for granted entries.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], (grantResults[i] == 0)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Builds the screen and starts loading. Its order matters: keyboard handling first, then the
 * layout, then the adapter before it is attached, and the network request last.
 * _getallmygram_response is the sub in this file that handles that request's reply.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// If main's report object is not initialized, control goes back to main and this screen closes;
// the early return skips all setup below.
if (main._report.IsInitialized()==Common.False) { 
Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
_fullactivity();
mostCurrent._activity.LoadLayout("actMyGram",mostCurrent.activityBA);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._lstitems.Initialize();
// The rvGram event prefix routes the adapter's callbacks to the _rvgram_ subs below.
mostCurrent._adapter.Initialize(processBA,"rvGram",mostCurrent._adapter.LOOP_NEVER);
mostCurrent._overscroll.SetUpRVOverScroll(mostCurrent._rvitems.getObject(),0);
mostCurrent._rvitems.setAdapter((RecyclerView.Adapter)(mostCurrent._adapter.getObject()));
// The request carries the current user id from the code module as its userID form field.
mostCurrent._net._poststring(mostCurrent.activityBA,getObject(),"getAllMyGram","Gram","getAllMyGram","userID="+mostCurrent._code._userid);
return "";
}
/**
 * Back is always consumed here and routed to _btnback_click. Other keys return false, so the
 * default handling applies.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return true;
};
return false;
}
public static String  _activity_resume() throws Exception{
_afterchange();
return "";
}
/**
 * Resizes the activity panel to the parent view's measured size, so the screen follows keyboard
 * changes. If either dimension is still 0 (not measured yet), the panel is left unchanged.
 */
public static String  _afterchange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _w = 0;
int _h = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()));
_w = 0;
_h = 0;
_w = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredWidth",(Object[])(Common.Null))));
_h = (int)(BA.ObjectToNumber(mostCurrent._activityparent.RunMethod("getMeasuredHeight",(Object[])(Common.Null))));
if (_w!=0 && _h!=0) { 
_p.setWidth(_w);
_p.setHeight(_h);
 };
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
/**
 * Registers for keyboard height changes and stores the activity's parent view in _activityparent,
 * which _afterchange measures. It must run before any _afterchange call, so it runs first in
 * _activity_create.
 */
public static String  _fullactivity() throws Exception{
mostCurrent._ime1.Initialize("ime1");
mostCurrent._ime1.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._jo = new JavaObject();
mostCurrent._jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
// 32 = SOFT_INPUT_ADJUST_PAN
mostCurrent._jo.RunMethodJO("getContext",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setSoftInputMode",new Object[]{(Object)(32)});
mostCurrent._activityparent = mostCurrent._jo.RunMethodJO("getParent",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Handles the post-list reply. For a successful, non-empty body, each element of the JSON data
 * array becomes a gram object appended to _lstitems. A failed request shows a connection toast. In
 * every branch the loading panel is hidden at the end.
 */
public static String  _getallmygram_response(boolean _success,String _returnstring) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
anywheresoftware.b4a.keywords.Common.LogImpl("729294593",_returnstring,0);
if (_success) { 
if (_returnstring.equals("")==Common.False) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// The body is trimmed before parsing, so surrounding whitespace does not affect the JSON.
group2 = mostCurrent._net._json2list(mostCurrent.activityBA,_returnstring.trim(),"data");
index2 = 0;
groupLen2 = group2.getSize();
while (index2 < groupLen2) {
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group2.Get(index2)));
// Items are appended to whatever _lstitems already holds.
mostCurrent._lstitems.Add((Object)(mostCurrent._json2data._json2gram(mostCurrent.activityBA,_m)));
index2++;
}
;
// With exactly one item, the first spacing array gets a 200-dip fourth value instead of 0. Any
// other count, including zero, uses the second form.
if (mostCurrent._lstitems.getSize()==1) { 
mostCurrent._rvitems.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (200))},new int[]{(int) (0),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (0)},new int[]{(int) (0),Common.DipToCurrent((int) (10)),(int) (0),Common.DipToCurrent((int) (200))});
 }else {
mostCurrent._rvitems.SpaceItemDecoration().ListView2(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (10)),(int) (0)},new int[]{(int) (0),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (0)},new int[]{(int) (0),Common.DipToCurrent((int) (10)),(int) (0),Common.DipToCurrent((int) (200))});
 };
mostCurrent._rvitems.DividerHorizontal().Color((int) (0xffeeeeee)).Size(Common.DipToCurrent((int) (1))).Margin2(Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (20))).Build();
// The adapter is told about the new data only after all items are added, so it recounts once.
mostCurrent._adapter.getAdapterData().NotifyDataSetChanged();
// The empty-state panel and the list are shown in opposite states: with 0 items only the panel
// shows, and with 1 or more only the list.
mostCurrent._pnlnoorder.setVisible(mostCurrent._lstitems.getSize()==0);
mostCurrent._rvitems.setVisible(mostCurrent._lstitems.getSize()>0);
 }else {
// A successful request with an empty body shows a support toast and closes the screen.
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً با پشتیبان تماس بگیرید کد خطا 1001",(Object)(mostCurrent._activity.getObject()));
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",(Object)(mostCurrent._activity.getObject()));
 };
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
/**
 * Allocates the wrapper objects the other subs use. It is raised through the globals event before
 * activity_create, so those fields are not null when setup starts.
 */
public static String  _globals() throws Exception{
mostCurrent._gl = new com.hitex_glide.Hitex_Glide();
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._activityparent = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._rvitems = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._adapter = new com.sylavio.rv.Amir_RVAdapter();
mostCurrent._lstitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlnoorder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._overscroll = new com.sylavio.rvplugin.overscroll.Amir_OverScroll();
return "";
}
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
// Calls AfterChange through CallSubDelayed, so the resize runs after this event returns and the
// parent's measurements can reflect the new keyboard height.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"AfterChange");
return "";
}
public static int  _rvgram_getitemcount() throws Exception{
// The item count is the current size of _lstitems, so it follows each list change once the adapter
// is notified.
if (true) return mostCurrent._lstitems.getSize();
return 0;
}
/**
 * Fills a recycled card for one post. It finds child views by index, relying on pnlGramItem's
 * child order: the card panel holds the image card, top section, shop info and answer at 0 to 3.
 * Because holders are reused, every bind resets the image, hides the optional panels, clears the
 * food tags and recomputes each height.
 */
public static String  _rvgram_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _base,int _position) throws Exception{
model._gram _o = null;
ir.cardview.Hitex_CardView _crd = null;
ir.cardview.Hitex_CardView _cview = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltopsection = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlshopinfo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlanswer = null;
anywheresoftware.b4a.objects.LabelWrapper _lbluser = null;
anywheresoftware.b4a.objects.LabelWrapper _lblanswer = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllike = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.LabelWrapper _lblanswercaption = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshopname = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfoods = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstar = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
model._rest _r = null;
int _curr_left = 0;
String[] _food = null;
int _incrementtop = 0;
String _s = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _distance = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_o = (model._gram)(mostCurrent._lstitems.Get(_position));
_crd = new ir.cardview.Hitex_CardView();
_crd = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView)(_base.GetView((int) (0)).getObject()));
_cview = new ir.cardview.Hitex_CardView();
_cview = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView)(_crd.getPanel().GetView((int) (0)).getObject()));
_pnltopsection = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_crd.getPanel().GetView((int) (1)).getObject()));
_pnlshopinfo = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_crd.getPanel().GetView((int) (2)).getObject()));
_pnlanswer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_crd.getPanel().GetView((int) (3)).getObject()));
_lbluser = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltopsection.GetView((int) (0)).getObject()));
_lblstatus = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltopsection.GetView((int) (1)).getObject()));
_lbllike = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltopsection.GetView((int) (2)).getObject()));
_lbltime = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltopsection.GetView((int) (3)).getObject()));
_lbltext = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltopsection.GetView((int) (4)).getObject()));
_lblanswercaption = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlanswer.GetView((int) (0)).getObject()));
_lblanswer = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlanswer.GetView((int) (1)).getObject()));
_lblshopname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlshopinfo.GetView((int) (0)).getObject()));
_pnlfoods = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlshopinfo.GetView((int) (1)).getObject()));
_lblstar = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnlshopinfo.GetView((int) (2)).getObject()));
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"");
_image.RemoveView();
// Clears the previous post's image from the reused holder before the new image view fills the
// inner card.
_cview.getPanel().RemoveAllViews();
_cview.getPanel().AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
mostCurrent._net._loadbigimage(mostCurrent.activityBA,_image,_o.Image,mostCurrent._gl);
_lbluser.setText(BA.ObjectToCharSequence("شما :"));
_lblstatus.setTag((Object)(""));
_lbllike.setText(BA.ObjectToCharSequence("پست تازه"));
_lblstatus.setText(BA.ObjectToCharSequence(""));
_lblstatus.setTag((Object)(_o.ID));
_cview.setTag((Object)(_o.ID));
_lblstatus.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
_lblstatus.setEnabled(Common.False);
// The inner card's tag is set twice; its final value is the status label view, not the post id.
_cview.setTag((Object)(_lblstatus.getObject()));
// The like label keeps its default text unless the post has at least one like.
if (_o.Likes>0) { 
_lbllike.setText(BA.ObjectToCharSequence(BA.NumberToString(_o.Likes)+" لایک"));};
// Each hyphen in the stored time string is replaced by a word separator before display.
_lbltime.setText(BA.ObjectToCharSequence(_o.Time.replace("-"," ساعت ")));
_lbltext.setText(BA.ObjectToCharSequence(_o.Content));
// The heights chain downward. The top section ends at the text's bottom, and shop info starts 20
// dip below it. The card is first cut at shop info's top, which hides both optional panels. The
// base is the card's bottom plus 5 dip.
_lbltext.setHeight(mostCurrent._code._getstringheight(mostCurrent.activityBA,_lbltext));
_pnltopsection.setHeight((int) (_lbltext.getTop()+_lbltext.getHeight()));
_pnlshopinfo.setTop((int) (_pnltopsection.getTop()+_pnltopsection.getHeight()+Common.DipToCurrent((int) (20))));
_pnlshopinfo.setVisible(Common.False);
_pnlanswer.setVisible(Common.False);
_pnlfoods.RemoveAllViews();
_crd.setHeight(_pnlshopinfo.getTop());
_base.setHeight((int) (_crd.getTop()+_crd.getHeight()+Common.DipToCurrent((int) (5))));
if (_o.Shop.equals("")==Common.False) { 
// ShopID is parsed as a double and truncated, so "12.0" gives 12 and a non-numeric id throws
// NumberFormatException. The shop block shows only when the lookup returns a non-empty name.
_r = mostCurrent._code._getrest(mostCurrent.activityBA,(int)(Double.parseDouble(_o.ShopID)));
if ((_r.Name).equals("") == false) { 
_pnlshopinfo.setTag((Object)(_r));
_lblshopname.setText(BA.ObjectToCharSequence(_o.Shop));
_lblstar.setText(BA.ObjectToCharSequence(_r.Star));
_pnlshopinfo.setVisible(Common.True);
if (_o.Foods.equals("")==Common.False) { 
_curr_left = 0;
// Foods is split on #, and empty pieces such as the middle one in "a##b" are skipped.
_food = Common.Regex.Split("#",_o.Foods);
// The cursor starts at the panel's right edge and moves left as each tag is placed.
_curr_left = _pnlfoods.getWidth();
_incrementtop = 0;
// Food tags are laid out right to left and wrap to a new row when they run past the left edge.
{
final String[] group52 = _food;
final int groupLen52 = group52.length;
int index52 = 0;
;
while (index52 < groupLen52) {
_s = group52[index52];
if (_s.equals("")==Common.False) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblItem");
_lbl.setTypeface(_lbluser.getTypeface());
_lbl.setText(BA.ObjectToCharSequence(_s));
_lbl.setTextSize((float) (12));
_lbl.setTextColor((int) (0xff5900ae));
_lbl.setGravity(Common.Gravity.CENTER);
// Each tag is added with a 10-dip placeholder width, then widened to its text width plus 30 dip.
_pnlfoods.AddView((android.view.View)(_lbl.getObject()),(int) (0),_incrementtop,Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (30)));
_lbl.setWidth((int) (mostCurrent._code._getstringwidth(mostCurrent.activityBA,_lbl)+Common.DipToCurrent((int) (30))));
_lbl.setLeft((int) (_curr_left-_lbl.getWidth()));
// Example with a 300 px panel and 120 px tags: tag one goes left 180 and the cursor drops to 175,
// and tag two goes left 55 with the cursor at 50. Tag three would sit at -70, so it wraps: top
// grows by 35 dip, left becomes 300-120=180 and the cursor becomes 175. A tag landing exactly at 0
// also wraps.
if (_lbl.getLeft()<=0) { 
_distance = (int) (0);
_incrementtop = (int) (_incrementtop+Common.DipToCurrent((int) (35)));
_distance = (int) (_pnlfoods.getWidth()-_distance-_lbl.getWidth());
_lbl.SetLayout(_distance,_incrementtop,_lbl.getWidth(),_lbl.getHeight());
_curr_left = (int) (_distance-Common.DipToCurrent((int) (5)));
 }else {
_curr_left = (int) (_curr_left-_lbl.getWidth()-Common.DipToCurrent((int) (5)));
 };
_lbl.setBackground((Drawable)(Common.Null));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The rounded background uses the text colour's RGB with a low alpha, and the 500-dip radius
// rounds the ends fully.
_cd.Initialize((int) (0x1e5900ae),Common.DipToCurrent((int) (500)));
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Recomputed for each visible tag, so the panel ends up one 35-dip row below the last row's top.
_pnlfoods.setHeight((int) (_incrementtop+Common.DipToCurrent((int) (35))));
 };
index52++;
 }
};
// Shop info and the card are extended to contain the food rows, with 10 dip below the card content
// and 5 dip below the card.
_pnlshopinfo.setHeight((int) (_pnlfoods.getTop()+_pnlfoods.getHeight()));
_crd.setHeight((int) (_pnlshopinfo.getTop()+_pnlshopinfo.getHeight()+Common.DipToCurrent((int) (10))));
_base.setHeight((int) (_crd.getTop()+_crd.getHeight()+Common.DipToCurrent((int) (5))));
 };
 };
 };
// Shows the reply block only when Answer is non-empty: the caption is rotated -45 degrees and the
// reply label gets its text height plus 25 dip. The block goes below shop info when that is
// visible, otherwise in shop info's slot, and the card and base grow to fit it.
if (_o.Answer.equals("")==Common.False) { 
mostCurrent._code._setrotation(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblanswercaption.getObject()))),(float) (-45));
_pnlanswer.setVisible(Common.True);
_lblanswer.setText(BA.ObjectToCharSequence(_o.Answer));
_lblanswer.setHeight((int) (mostCurrent._code._getstringheight(mostCurrent.activityBA,_lblanswer)+Common.DipToCurrent((int) (25))));
_pnlanswer.setHeight((int) (_lblanswer.getTop()+_lblanswer.getHeight()+Common.DipToCurrent((int) (40))));
if (_pnlshopinfo.getVisible()) { 
_pnlanswer.setTop((int) (_pnlshopinfo.getTop()+_pnlshopinfo.getHeight()));
 }else {
_pnlanswer.setTop(_pnlshopinfo.getTop());
 };
_crd.setHeight((int) (_pnlanswer.getTop()+_pnlanswer.getHeight()+Common.DipToCurrent((int) (10))));
_base.setHeight((int) (_crd.getTop()+_crd.getHeight()+Common.DipToCurrent((int) (5))));
 };
return "";
}
/**
 * Builds an empty holder: full-width base with a provisional 620-dip height that each bind
 * overwrites. The card is inset 2 dip from the top and 5 dip shorter than the base. Loading
 * pnlGramItem here gives the child order the bind step relies on, and the inner image card gets a
 * 15-dip radius and 16-dip elevation.
 */
public static String  _rvgram_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _base,int _viewtype) throws Exception{
ir.cardview.Hitex_CardView _crd = null;
ir.cardview.Hitex_CardView _cview = null;
_base.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_base.setHeight(Common.DipToCurrent((int) (620)));
_crd = new ir.cardview.Hitex_CardView();
_crd.Initialize(mostCurrent.activityBA,"");
_base.AddView((android.view.View)(_crd.getObject()),(int) (0),Common.DipToCurrent((int) (2)),_base.getWidth(),(int) (_base.getHeight()-Common.DipToCurrent((int) (5))));
_crd.setElevation((float) (0));
_crd.setRadius((float) (0));
_crd.getPanel().LoadLayout("pnlGramItem",mostCurrent.activityBA);
_cview = new ir.cardview.Hitex_CardView();
_cview = (Hitex_CardView) AbsObjectWrapper.ConvertToWrapper(new Hitex_CardView(), (CustomCardView)(_crd.getPanel().GetView((int) (0)).getObject()));
_cview.setRadius((float) (Common.DipToCurrent((int) (15))));
_cview.setElevation((float) (Common.DipToCurrent((int) (16))));
return "";
}
/**
 * Nothing is saved or released on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The loading panel's touch handler does nothing with the touch.
 */
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
