/*
 * Runs a user profile screen that collects a name, family name, email, sex and a year/month/day
 * birth date, checks them, posts them to a server and then opens another screen chosen by how this
 * one was opened. The Android lifecycle methods at the top turn creation, pause, resume, keys,
 * menus and results into named events on a shared BA object. The static underscore methods below
 * handle those events and reach the live screen through the static mostCurrent field. Creation
 * waits for the first layout pass before raising activity_create, so every handler can rely on the
 * layout and wrapper fields existing. A static flag marks whether an existing profile is being
 * edited; it decides what is prefilled and where saving and the back key lead.
 */
package com.bellador;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actuserprofile extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. Every static handler below reads views through it, so
	 * those handlers only work while an instance is current.
	 */
	public static actuserprofile mostCurrent;
	/**
	 * Set once the first layout pass has been seen. WaitForLayout stops polling when it is true,
	 * and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; it is passed to that event
	 * as the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by every later
	 * instance, so the sub lookup done by loadHtSubs happens only once.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one old copy of the screen is left behind.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Caches the result of the activity_keypress lookup. It stays null until the first key press
     * so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static Class<?> getObject() {
		return actuserprofile.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and records the display density.
		// Later instances reuse it and finish the previous instance if it is still alive and is
		// not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.bellador", "com.bellador.actuserprofile");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actuserprofile).");
				p.finish();
			}
		}
        // The process is marked paused until afterFirstLayout raises the resume event, so events
        // are not delivered to a screen that has no views yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // The old activity-level BA is dropped here and replaced in afterFirstLayout, so nothing
        // reaches a stale view tree in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Layout size is unknown until Android measures the view. WaitForLayout polls for it, and
        // the poll is posted here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its layout params to
	 * the measured size and runs afterFirstLayout once. It returns early if a layout was already
	 * handled or if no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known. It builds the activity BA, sets up globals, raises
	 * activity_create, then marks the process resumed and raises activity_resume. A stale instance
	 * that is no longer mostCurrent does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.actuserprofile");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.actuserprofile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before the per-activity globals and before activity_create
        // reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actuserprofile) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs handler code that can finish this screen or
		// start another one, and resume should only reach the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actuserprofile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt after create has
        // added its items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items during creation. The list is created on first use, and
	 * onCreateOptionsMenu turns the collected items into real menu entries.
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
            // The action bar home button is enabled only when a handler for the home click exists.
            // Reflection is used so the call works on platforms without that API, and any failure
            // is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely. With no collected items, false
        // is returned so no menu is shown.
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
                    // Items flagged addToBar are passed to setShowAsAction by reflection on API 11
                    // and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the BA locale, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selecting the item with this fixed id raises activity_actionbarhomeclick and consumes the
    // selection. Every other item falls through to the default handling.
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
    public  void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a menu item click to the "<eventName>_click" event, using the item's title as the
	 * sender, and always reports the click as handled.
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
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order of handling: a hook that consumes the key wins first, then activity_keypress if a
        // handler exists, then the default Activity behaviour.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled after the current event on newer platforms
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// The back key is queued on the handler and reported as consumed at once. The
				// keypress event then runs after the current input event has finished.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key, either directly or later through run for a queued back
     * key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result for the back key finishes the
            // screen, and for any other key returns false so the default handling runs. This
            // screen's _activity_keypress always returns true for back, so back never finishes it
            // here.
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
			// Same rule as key presses: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing runs if creation never reached afterFirstLayout (no _activity yet) or if this is
        // not the current instance.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Any open message box is dismissed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (actuserprofile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (actuserprofile) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that is paused but not finishing is remembered, so the next onCreate can finish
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation activityBA is still null; afterFirstLayout raises resume itself in
        // that case, so only later resumes post a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after the current message. It is skipped if another instance became
     * current or this one was collected meanwhile, which is why it holds the activity only weakly.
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
            BA.LogInfo("** Activity (actuserprofile) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission is reported as its own activity_permissionresult event with its name and a
    // boolean; a result of 0 is reported as granted.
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
     * Loads the package's main class by reflection and runs its initializeProcessGlobals. Any
     * failure is rethrown unchecked, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltopprofile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtalias = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlprofile = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnback = null;
/**
 * True when the screen was opened to edit an existing profile. It switches prefilling, the back
 * key target and the post-save route, and is cleared whenever one of those routes leaves the
 * screen.
 */
public static boolean _editprofilefrommainpage = false;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfamily = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
/**
 * Holds the form. Its tag stores the chosen sex: 1, 2, or 0 when none was chosen.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svitem = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbirthdate = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnwoman = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnman = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsextitle = null;
public com.sylavio.rv.Amir_RecyclerView _rvsaal = null;
public com.sylavio.rvplugins.Amir_RVItemPicker _ipsaal = null;
public anywheresoftware.b4a.objects.collections.List _lstday = null;
public com.sylavio.rv.Amir_RecyclerView _rvmah = null;
public com.sylavio.rvplugins.Amir_RVItemPicker _ipmah = null;
public anywheresoftware.b4a.objects.collections.List _lstmah = null;
public com.sylavio.rv.Amir_RecyclerView _rvday = null;
public com.sylavio.rvplugins.Amir_RVItemPicker _ipday = null;
public anywheresoftware.b4a.objects.collections.List _lstsaal = null;
public lib.bottomsheet.dialog.bottomsheetdialog _dialog = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsetbirthdate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pselectdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselecteddate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbirthdatetitle = null;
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
public com.bellador.actsabad _actsabad = null;
public com.bellador.actselectaddress _actselectaddress = null;
public com.bellador.actsetcity _actsetcity = null;
public com.bellador.firebasemessaging _firebasemessaging = null;
public com.bellador.model _model = null;
public com.bellador.net _net = null;
public com.bellador.starter _starter = null;
/**
 * Leaves at once for the main screen if main's _report is not initialized. Otherwise it loads the
 * layout, sets input filters and, when editing, prefills the form from the stored profile. Last,
 * it moves the form into the scroll view and builds the date pickers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._main._report.IsInitialized()==Common.False) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
mostCurrent._activity.LoadLayout("actUserProfile",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
_unloading();
mostCurrent._ime.Initialize("");
mostCurrent._txtalias.setBackground((Drawable)(Common.Null));
mostCurrent._txtfamily.setBackground((Drawable)(Common.Null));
mostCurrent._txtemail.setBackground((Drawable)(Common.Null));
// only Persian letters and space are accepted in the name fields
mostCurrent._ime.SetCustomFilter((EditText)(mostCurrent._txtalias.getObject()),1,"ضصثقفغعهخحجچگکمنتالبیسشظطزرذدئوژپآ ");
mostCurrent._ime.SetCustomFilter((EditText)(mostCurrent._txtfamily.getObject()),1,"آضصثقفغعهخحجچگکمنتالبیسشظطزرذدئوژپ ");
if (_editprofilefrommainpage==anywheresoftware.b4a.keywords.Common.True) { 
// When editing, a report is sent first with the current name, date and time, then the fields are
// filled from _code and the profile map.
mostCurrent._code._sendreport(mostCurrent.activityBA,"StartProfileEditActivity",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._txtalias.setText(BA.ObjectToCharSequence(mostCurrent._code._useralias));
mostCurrent._txtfamily.setText(BA.ObjectToCharSequence(mostCurrent._code._userfamily));
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(mostCurrent._code._profile.Get((Object)("mail"))));
// A stored non-empty birth date is shown, kept in the label tag that save sends, and locked by
// disabling the label. The title is then changed to a fixed text.
if ((mostCurrent._code._profile.Get((Object)("birthDate"))).equals("") == false) { 
mostCurrent._lblselecteddate.setText(BA.ObjectToCharSequence(mostCurrent._code._profile.Get((Object)("birthDate"))));
mostCurrent._lblbirthdate.setText(BA.ObjectToCharSequence(mostCurrent._code._profile.Get((Object)("birthDate"))));
mostCurrent._lblbirthdate.setTag(mostCurrent._code._profile.Get((Object)("birthDate")));
mostCurrent._lblbirthdate.setEnabled(Common.False);
mostCurrent._lblbirthdatetitle.setText(BA.ObjectToCharSequence("غیرقابل ویرایش"));
 };
// Profile sex "1" selects the female button and "2" the male one; anything else leaves the tag at
// 0, so save is refused until a button is tapped.
if ((mostCurrent._code._profile.Get((Object)("sex"))).equals("1")) { 
_setsex(anywheresoftware.b4a.keywords.Common.False);
 }else if((mostCurrent._code._profile.Get((Object)("sex"))).equals("2")) { 
_setsex(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pnlitem.setTag((Object)(0));
 };
mostCurrent._btnback.setVisible(Common.True);
 };
// The form is detached from its parent and re-added to the scroll view's inner panel at the same
// size. The inner panel's height matches the form so the whole form can scroll.
mostCurrent._pnlitem.RemoveView();
mostCurrent._svitem.getPanel().AddView((android.view.View)(mostCurrent._pnlitem.getObject()),(int) (0),(int) (0),mostCurrent._pnlitem.getWidth(),mostCurrent._pnlitem.getHeight());
mostCurrent._svitem.getPanel().setWidth(mostCurrent._svitem.getWidth());
mostCurrent._svitem.getPanel().setHeight(mostCurrent._pnlitem.getHeight());
mostCurrent._code._cleansv(mostCurrent.activityBA,mostCurrent._svitem);
_initdatepickers();
mostCurrent._code._setscrollviewstretch(mostCurrent.activityBA,mostCurrent._svitem);
return "";
}
/**
 * Back always routes to _btnback_click and returns true, so onKeyDown treats back as consumed and
 * never finishes the screen itself.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_btnback_click();
if (true) return Common.True;
 };
return false;
}
/**
 * Sends the user to the main screen and closes this one if main's _report was not initialized when
 * the screen resumed.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._report.IsInitialized()==Common.False) { 
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * With the date sheet open, back restores the label from the stored birth date when one exists,
 * then closes the sheet. Otherwise it leaves only when editing from the main page; on a first-time
 * profile back does nothing.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._pselectdate.getVisible()==Common.True) { 
if ((mostCurrent._code._profile.Get((Object)("birthDate"))).equals("") == false) { 
mostCurrent._lblbirthdate.setText(BA.ObjectToCharSequence(mostCurrent._code._profile.Get((Object)("birthDate"))));
 };
_resetpage();
if (true) return BA.ObjectToString(Common.True);
 }else {
if (_editprofilefrommainpage==anywheresoftware.b4a.keywords.Common.True) { 
_editprofilefrommainpage = Common.False;
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actuserprofile.getObject());
 };
 };
return "";
}
public static String  _btnman_click() throws Exception{
_setsex(Common.True);
return "";
}
public static String  _btnsaveprofile_click() throws Exception{
// the panel tag holds the selected sex, 0 means none was chosen
if (mostCurrent._code._checkpersian(mostCurrent.activityBA,mostCurrent._txtalias.getText())==Common.True && mostCurrent._code._checkpersian(mostCurrent.activityBA,mostCurrent._txtfamily.getText())==Common.True && BA.ObjectToString(mostCurrent._pnlitem.getTag()).equals("0")==Common.False && mostCurrent._code._emailcheck(mostCurrent.activityBA,mostCurrent._txtemail.getText())==Common.True) { 
// Posts a form-encoded body with trimmed name fields, the stored userID, the sex tag, the birth
// date from the label tag and the email with single quotes removed. "SaveProfileInfo" is the name
// whose _response handler below reads the reply. The loading panel stays up until that handler
// runs.
mostCurrent._net._poststring(mostCurrent.activityBA,actuserprofile.getObject(),"SaveProfileInfo","Profile","SaveProfileInfo","alias="+Common.SmartStringFormatter("",(Object)(mostCurrent._txtalias.getText().trim()))+"&userID="+Common.SmartStringFormatter("",(Object)(mostCurrent._code._get(mostCurrent.activityBA,"userID")))+"&family="+Common.SmartStringFormatter("",(Object)(mostCurrent._txtfamily.getText().trim()))+"&sex="+Common.SmartStringFormatter("",mostCurrent._pnlitem.getTag())+"&birthDate="+Common.SmartStringFormatter("",mostCurrent._lblbirthdate.getTag())+"&mail="+Common.SmartStringFormatter("",(Object)(mostCurrent._txtemail.getText().replace("'",""))));
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
_loading();
 }else {
mostCurrent._code._hidekeyboard(mostCurrent.activityBA);
mostCurrent._code._toast(mostCurrent.activityBA,"اطلاعات بدرستی وارد بشود",mostCurrent._activity.getObject());
 };
return "";
}
public static String  _btnsetbirthdate_click() throws Exception{
// Both the text and the tag are copied from the picker result, because save reads the tag, not the
// visible text.
mostCurrent._lblbirthdate.setText(BA.ObjectToCharSequence(mostCurrent._lblselecteddate.getText()));
mostCurrent._lblbirthdate.setTag((Object)(mostCurrent._lblselecteddate.getText()));
_resetpage();
return "";
}
public static String  _btnwoman_click() throws Exception{
_setsex(Common.False);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrapper objects are made for every view field before activity_create loads the layout, so
// each instance starts with its own wrappers.
mostCurrent._pnltopprofile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtalias = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlprofile = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtfamily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svitem = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblbirthdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnwoman = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnman = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsextitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rvsaal = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._ipsaal = new com.sylavio.rvplugins.Amir_RVItemPicker();
mostCurrent._lstday = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rvmah = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._ipmah = new com.sylavio.rvplugins.Amir_RVItemPicker();
mostCurrent._lstmah = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rvday = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._ipday = new com.sylavio.rvplugins.Amir_RVItemPicker();
mostCurrent._lstsaal = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._dialog = new lib.bottomsheet.dialog.bottomsheetdialog();
mostCurrent._pnlsetbirthdate = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pselectdate = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblselecteddate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbirthdatetitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Builds the three picker lists: 31 two-digit day strings, 12 month names from _getmahname, and
 * the years from 1330 up to _getpersianyear inclusive. Each list is shown in its own item picker,
 * three rows tall, inside the date sheet.
 */
public static String  _initdatepickers() throws Exception{
mostCurrent._lstday.Initialize();
mostCurrent._lstmah.Initialize();
mostCurrent._lstsaal.Initialize();
{
final int step4 = 1;
// NumberFormat with two minimum digits turns 1 into "01" and 31 into "31".
final int limit4 = (int) (31);
for (int _i = (int) (1) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
mostCurrent._lstday.Add((Object)(Common.NumberFormat(_i,(int) (2),(int) (0))));
 }
};
{
final int step6 = 1;
final int limit6 = (int) (12);
for (int _i = (int) (1) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
mostCurrent._lstmah.Add((Object)(mostCurrent._code._getmahname(mostCurrent.activityBA,_i)));
 }
};
// Persian years from 1330 up to the current one
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._code._getpersianyear(mostCurrent.activityBA));
for (int _i = (int) (1330) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
mostCurrent._lstsaal.Add((Object)(_i));
 }
};
mostCurrent._rvsaal.Initializer(mostCurrent.activityBA,"rvSaal").ListView().Build();
mostCurrent._rvmah.Initializer(mostCurrent.activityBA,"rvMah").ListView().Build();
mostCurrent._rvday.Initializer(mostCurrent.activityBA,"rvDay").ListView().Build();
// All three lists sit 150dip down and are 120dip tall. The month list spans the full width, the
// 96dip year list sits 20dip from the left, and the 56dip day list ends 20dip before the right
// edge. The month list is added first, so the other two are drawn on top of it.
mostCurrent._pnlsetbirthdate.AddView((android.view.View)(mostCurrent._rvmah.getObject()),(int) (0),Common.DipToCurrent((int) (150)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (120)));
mostCurrent._pnlsetbirthdate.AddView((android.view.View)(mostCurrent._rvsaal.getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (96)),Common.DipToCurrent((int) (120)));
mostCurrent._pnlsetbirthdate.AddView((android.view.View)(mostCurrent._rvday.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (76))),Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (120)));
mostCurrent._ipday.Initialize(processBA,"ipDay",mostCurrent._rvday.getObject());
mostCurrent._ipmah.Initialize(processBA,"ipMah",mostCurrent._rvmah.getObject());
mostCurrent._ipsaal.Initialize(processBA,"ipSaal",mostCurrent._rvsaal.getObject());
mostCurrent._ipday.ShowItemCount((int) (3));
mostCurrent._ipmah.ShowItemCount((int) (3));
mostCurrent._ipsaal.ShowItemCount((int) (3));
// Rows are 40dip tall with size-25 gray text in the birth-date label's typeface; the selected-view
// handlers below then turn the chosen row black.
mostCurrent._ipday.SetAdapter((java.util.List)(mostCurrent._lstday.getObject())).LayoutSize(mostCurrent._rvday.getWidth(),Common.DipToCurrent((int) (40))).TextSize((float) (25)).TextColor(0xffcccccc).Typeface(mostCurrent._lblbirthdate.getTypeface()).Build();
mostCurrent._ipmah.SetAdapter((java.util.List)(mostCurrent._lstmah.getObject())).LayoutSize(mostCurrent._rvmah.getWidth(),Common.DipToCurrent((int) (40))).TextSize((float) (25)).TextColor(0xffcccccc).Typeface(mostCurrent._lblbirthdate.getTypeface()).Build();
mostCurrent._ipsaal.SetAdapter((java.util.List)(mostCurrent._lstsaal.getObject())).LayoutSize(mostCurrent._rvsaal.getWidth(),Common.DipToCurrent((int) (40))).TextSize((float) (25)).TextColor(0xffcccccc).Typeface(mostCurrent._lblbirthdate.getTypeface()).Build();
// move the pickers to the stored date, written as year/month/day
if (mostCurrent._lblselecteddate.getText().contains("/")) { 
// Parts are year, month and day. For "1370/05/09" the day index is 9-1=8, the month index 5-1=4
// and the year index 1370-1330=40; _settime reverses these offsets.
String[] _dates = Regex.Split("/",mostCurrent._lblselecteddate.getText());
mostCurrent._rvday.ScrollToPosition((int) ((double)(Double.parseDouble(_dates[(int) (2)]))-1));
mostCurrent._ipday.setSelectedPosition((int) ((double)(Double.parseDouble(_dates[(int) (2)]))-1));
mostCurrent._rvmah.ScrollToPosition((int) ((double)(Double.parseDouble(_dates[(int) (1)]))-1));
mostCurrent._ipmah.setSelectedPosition((int) ((double)(Double.parseDouble(_dates[(int) (1)]))-1));
mostCurrent._rvsaal.ScrollToPosition((int) ((double)(Double.parseDouble(_dates[(int) (0)]))-1330));
mostCurrent._ipsaal.setSelectedPosition((int) ((double)(Double.parseDouble(_dates[(int) (0)]))-1330));
 };
return "";
}
/**
 * Colors the row now selected black and rebuilds the date text from all three pickers. The month
 * and year handlers below do the same for their own picker.
 */
public static String  _ipday_onselectedview(Object _itemview,int _position) throws Exception{
LabelWrapper _lblselected1 = null;
_lblselected1 = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(mostCurrent._ipday.getSelectedView())));
_lblselected1.setTextColor(Common.Colors.Black);
_settime();
return "";
}
public static String  _ipmah_onselectedview(Object _itemview,int _position) throws Exception{
LabelWrapper _lblselected1 = null;
_lblselected1 = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(mostCurrent._ipmah.getSelectedView())));
_lblselected1.setTextColor(Common.Colors.Black);
_settime();
return "";
}
public static String  _ipsaal_onselectedview(Object _itemview,int _position) throws Exception{
LabelWrapper _lblselected1 = null;
_lblselected1 = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(mostCurrent._ipsaal.getSelectedView())));
_lblselected1.setTextColor(Common.Colors.Black);
_settime();
return "";
}
/**
 * Opens the date sheet and darkens the status bar to RGB 51,51,51; _resetpage restores white.
 */
public static String  _lblbirthdate_click() throws Exception{
mostCurrent._pselectdate.setVisible(Common.True);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.RGB((int) (51),(int) (51),(int) (51)));
return "";
}
/**
 * Shows the loading panel while a save request is pending; _unloading hides it again.
 */
public static String  _loading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
mostCurrent._pnlloading.setVisible(Common.True);
return "";
}
/**
 * Resets the edit flag when process globals are initialized.
 */
public static String  _process_globals() throws Exception{
_editprofilefrommainpage = false;
return "";
}
public static String  _resetpage() throws Exception{
mostCurrent._pselectdate.setVisible(Common.False);
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
return "";
}
/**
 * Handles the save reply. Only a successful request whose trimmed body passes _net._done stores
 * the names and moves on. A failed request and a rejected reply each show their own toast and stay
 * on the form.
 */
public static String  _saveprofileinfo_response(boolean _success,String _text) throws Exception{
if (_success==Common.True) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_text.trim())) { 
// The stored Alias and Family values are the untrimmed field text, while the in-memory _useralias
// and _userfamily copies are trimmed.
mostCurrent._code._set(mostCurrent.activityBA,"Alias",mostCurrent._txtalias.getText());
mostCurrent._code._set(mostCurrent.activityBA,"Family",mostCurrent._txtfamily.getText());
mostCurrent._code._useralias = mostCurrent._txtalias.getText().trim();
mostCurrent._code._userfamily = mostCurrent._txtfamily.getText().trim();
// Editing returns to the mm screen through _startend and returns early, leaving the loading panel
// visible as the screen is left.
if (_editprofilefrommainpage==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._code._toast(mostCurrent.activityBA,"با موفقیت انجام یافت",mostCurrent._activity.getObject());
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._mm.getObject(),actuserprofile.getObject());
_editprofilefrommainpage = Common.False;
if (true) return "";
 }else{
// A first-time save marks State as Done. With no stored UserCity it goes to the city screen and
// returns early; otherwise it goes to mm.
if (mostCurrent._actlogin._forpayed==Common.False) { 
mostCurrent._code._sendreport(mostCurrent.activityBA,"SaveProfileFirstRun",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Number"),mostCurrent._code._get(mostCurrent.activityBA,"Username"),(Object)("Alias"),(Object)(mostCurrent._txtalias.getText().trim()),(Object)("Family"),(Object)(mostCurrent._txtfamily.getText().trim()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._set(mostCurrent.activityBA,"State","Done");
if ((mostCurrent._code._get(mostCurrent.activityBA,"UserCity")).equals("")) { 
mostCurrent._code._startend(mostCurrent.activityBA,mostCurrent._actsetcity.getObject(),actuserprofile.getObject());
if (true) return "";
 }else {
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actuserprofile.getObject());
 };
 }else {
// When _forpayed is set on the login screen, the user is marked Done and no longer a guest, a
// report is sent, and mm is opened.
mostCurrent._code._set(mostCurrent.activityBA,"State","Done");
mostCurrent._code._sendreport(mostCurrent.activityBA,"EnterAfterGuestLogin",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Number"),mostCurrent._code._get(mostCurrent.activityBA,"Username"),(Object)("Alias"),(Object)(mostCurrent._txtalias.getText().trim()),(Object)("Family"),(Object)(mostCurrent._txtfamily.getText().trim()),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._guest = Common.False;
mostCurrent._code._startend2(mostCurrent.activityBA,mostCurrent._mm.getObject(),actuserprofile.getObject());
 };
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اطلاعات کاربری شما ثبت نشد",mostCurrent._activity.getObject());
 };
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"اتصال به اینترنت برقرار نشد",mostCurrent._activity.getObject());
 };
// Reached on both failure paths and on the routes that use _startend2 without returning early.
_unloading();
return "";
}
/**
 * Highlights one sex button and dims the other, then stores the choice in the form's tag as 2 for
 * male or 1 for female. The boolean written first is always overwritten before the method returns.
 */
public static String  _setsex(boolean _male) throws Exception{
ColorDrawable _circle = null;
ColorDrawable _gray = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
mostCurrent._pnlitem.setTag((Object)(_male));
_circle = new ColorDrawable();
_gray = new ColorDrawable();
// Both backgrounds are rounded with a 15dip radius: the highlight uses _code._color and the dimmed
// one a fixed light gray.
_circle.Initialize(mostCurrent._code._color,Common.DipToCurrent((int) (15)));
_gray.Initialize((int) (0xfff5f5f5),Common.DipToCurrent((int) (15)));
// the selected button gets the highlight, the tag becomes 2 for male and 1 for female
if (_male==Common.True) { 
mostCurrent._btnman.setBackground((Drawable)(Common.Null));
mostCurrent._btnwoman.setBackground((Drawable)(Common.Null));
mostCurrent._btnman.setBackground(_circle.getObject());
mostCurrent._btnwoman.setBackground(_gray.getObject());
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 of each button holds a glyph and child 1 its caption. The selected button's glyph gets
// one character code and the other button's glyph another; the selected children turn white and
// the others black.
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (0)).getObject()));
_lbl3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe39e))));
_lbl3.setTextColor(Common.Colors.White);
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (1)).getObject()));
_lbl3.setTextColor(Common.Colors.White);
_lbl3.setTypeface(mostCurrent._lblbirthdate.getTypeface());
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (0)).getObject()));
_lbl3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe40c))));
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (1)).getObject()));
_lbl3.setTypeface(mostCurrent._lblsextitle.getTypeface());
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (0)).getObject()));
_lbl3.setTextColor(Common.Colors.Black);
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (1)).getObject()));
_lbl3.setTextColor(Common.Colors.Black);
mostCurrent._pnlitem.setTag((Object)(2));
 }else {
mostCurrent._btnman.setBackground((Drawable)(Common.Null));
mostCurrent._btnwoman.setBackground((Drawable)(Common.Null));
mostCurrent._btnman.setBackground(_gray.getObject());
mostCurrent._btnwoman.setBackground(_circle.getObject());
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (0)).getObject()));
_lbl3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe39e))));
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (1)).getObject()));
_lbl3.setTypeface(mostCurrent._lblbirthdate.getTypeface());
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (0)).getObject()));
_lbl3.setTextColor(Common.Colors.White);
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnwoman.GetView((int) (1)).getObject()));
_lbl3.setTextColor(Common.Colors.White);
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (0)).getObject()));
_lbl3.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe40c))));
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (1)).getObject()));
_lbl3.setTypeface(mostCurrent._lblsextitle.getTypeface());
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (0)).getObject()));
_lbl3.setTextColor(Common.Colors.Black);
_lbl3.setObject((android.widget.TextView)(mostCurrent._btnman.GetView((int) (1)).getObject()));
_lbl3.setTextColor(Common.Colors.Black);
mostCurrent._pnlitem.setTag((Object)(1));
 };
return "";
}
/**
 * Builds "year/month/day" from the picker positions: day index 8 gives "09", month index 4 gives
 * "05", year index 40 gives 1330+40=1370, so the text is "1370/05/09".
 */
public static String  _settime() throws Exception{
String _year = "";
String _month = "";
String _day = "";
_day = Common.NumberFormat((int) (mostCurrent._ipday.getSelectedPosition()+1),(int) (2),(int) (0));
_month = Common.NumberFormat((int) (mostCurrent._ipmah.getSelectedPosition()+1),(int) (2),(int) (0));
_year = BA.NumberToString(mostCurrent._ipsaal.getSelectedPosition()+1330);
mostCurrent._lblselecteddate.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",(Object)(_year))+"/"+Common.SmartStringFormatter("",(Object)(_month))+"/"+Common.SmartStringFormatter("",(Object)(_day))));
return "";
}
/**
 * Hides the loading panel and sets the status bar back to white; activity_create also calls it so
 * the form starts without the loading panel.
 */
public static String  _unloading() throws Exception{
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White);
mostCurrent._pnlloading.setVisible(Common.False);
return "";
}
public static String  _pselectdate_click() throws Exception{
return "";
}
public static String  _pselectdate_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _txtfamily_enterpressed() throws Exception{
return "";
}
}
