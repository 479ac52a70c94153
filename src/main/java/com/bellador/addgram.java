/*
 * Lets the user take or pick a photo, straighten and crop it, add a note and upload it with the
 * order and shop fields. The Android lifecycle methods pass each callback on to processBA, whose
 * events reach the underscore-prefixed handlers. afterFirstLayout runs only once the root layout
 * has a width, and then raises globals, activity_create and activity_resume in that order.
 * activity_create starts the camera or the content chooser depending on _gallery; a full camera
 * picture comes back through _ion_event and a gallery pick through _cc_result, and both write a
 * JPEG to the shared folder under _strfn before the crop view opens. Cropping overwrites that same
 * file, and sending posts it with the note; a failed upload is resent once per creation. Every
 * handler reaches views through the static mostCurrent, so each acts on whichever instance it
 * currently holds.
 */
package com.bellador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class addgram extends Activity implements B4AActivity {
	/**
	 * The instance whose events are being handled. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set; the static handlers below read every view through it.
	 */
	public static addgram mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a laid-out root for the current instance. Each
	 * onCreate resets it, so every new instance runs afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared after the first creation in
	 * this process.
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
     * Kept in onPause when the activity is not finishing, so that the next onCreate can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves the activity marked as running and
	 * keeps mostCurrent.
	 */
	public static boolean dontPause;
    /**
     * Cached subExists results: null until the first key event asks, then reused for every later
     * key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Chooses the picture source in activity_create: false starts the camera and true opens the
     * content chooser.
     */
    public static boolean _gallery = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder part of the upload path. It stays empty until a picture has been saved.
 */
public static String _strdir = "";
/**
 * File name used for every copy of the picture in the shared folder. It is rebuilt from the
 * current tick count whenever a pick starts, so each pick gets its own name.
 */
public static String _strfn = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture = null;
public static String _orderid = "";
public static String _shopid = "";
public static String _shopname = "";
/**
 * Retry flag. It is empty until the first failed upload and then "Yes", so only one automatic
 * resend happens until globals runs again.
 */
public static String _send = "";
public b4a.example.dateutils _dateutils = null;
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public ir.cardview.Hitex_CardView _cvimage = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpm = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnsend = null;
public ir.LearnNet.DotProgressBar.DotProgressBarWrapper _dotprogressbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprogress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public com.sylavio.Crop.Wrapper.Amir_AdvancedCropViewWrapper _cropview = null;
public main _main = null;
public mm _mm = null;
public actviewmenu _actviewmenu = null;
public code _code = null;
public json2data _json2data = null;
public actsearchinfo _actsearchinfo = null;
public actmygram _actmygram = null;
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
public anywheresoftware.b4a.objects.PanelWrapper _pnlcrop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcropview = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnclock = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnpodclock = null;
public anywheresoftware.b4a.objects.LabelWrapper _btncrop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltools = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcroptoolbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlresult = null;
/**
 * Holds the IOnActivityResult proxy made in _startactivityforresult; calls on it arrive at
 * _ion_event.
 */
public static anywheresoftware.b4j.object.JavaObject _ion = null;
/**
 * Total crop rotation in degrees. Each turn adds or subtracts 90 with no wrap, so two clockwise
 * turns and one counter-clockwise turn leave 90.
 */
public static int _rotate = 0;
/**
 * Scratch JavaObject shared by several methods; each method re-creates it before use.
 */
public anywheresoftware.b4j.object.JavaObject _jo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is built once per process and then reused. Only a later instance has to finish
		// the one kept in previousOne.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.bellador", "com.bellador.addgram");
			processBA.loadHtSubs(getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (addgram).");
				previous.finish();
			}
		}
		// The activity stays marked as paused until afterFirstLayout raises activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the old instance's activityBA until afterFirstLayout creates a new one, so no
		// event reaches a BA whose views are gone.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// waitForLayout is handed to startFromActivity and, when that returns true, is also posted
		// here with a 5 ms delay. The afterFirstLayout flag makes any repeat run return at once.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
			BA.handler.postDelayed(waitForLayout, 5L);
		}
	}

	/**
	 * Finishes creation once the layout has a size. It builds the activity BA, runs globals and
	 * then activity_create, marks the activity running and raises activity_resume. The two
	 * mostCurrent checks stop an instance that was replaced in the meantime, for example during
	 * activity_create, from going on.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent) {
			return;
		}
		activityBA = new BA(this, layout, processBA, "com.bellador", "com.bellador.addgram");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.addgram", processBA, activityBA,
					_activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (addgram) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent) {
			return;
		}
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (addgram) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu exists from API 11 on. Calling it rebuilds the menu from the items
		// that activity_create added.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new ArrayList<B4AMenuItem>();
		}
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when a handler for its click exists. Any failure,
			// such as a missing ActionBar class, is printed and ignored.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
						.invoke(getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true has built the menu itself, so the collected items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu})) {
			return true;
		}
		if (menuItems == null) {
			return false;
		}
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// The argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item named "mnuAbout" raises
			// "mnuabout_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged")) {
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
		}
	}

public static Class<?> getObject() {
		return addgram.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling runs in this order: the hook, then activity_keypress if it exists, then the
		// default handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event})) {
			return true;
		}
		if (onKeySubExist == null) {
			onKeySubExist = processBA.subExists("activity_keypress");
		}
		if (onKeySubExist) {
			// The back key is handled on the next message loop iteration on newer devices.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// A delayed run cannot change the value returned here, so the back key is reported
				// as consumed at once. runDirectly then finishes the activity itself if the
				// handler declines.
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			// For every other key, the handler's result decides synchronously whether the default
			// handling runs.
			if (new HandleKeyDelayed().runDirectly(keyCode)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event})) {
			return true;
		}
		if (onKeyUpSubExist == null) {
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		}
		if (onKeyUpSubExist) {
			Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as handled, the same as true.
			if (handled == null || handled) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one.
		setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// A pause that comes before afterFirstLayout, or one for an instance already replaced,
		// raises nothing.
		if (_activity == null) {
			return;
		}
		if (this != mostCurrent) {
			return;
		}
		Msgbox.dismiss(true);
		if (!dontPause) {
			BA.LogInfo("** Activity (addgram) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		} else {
			BA.LogInfo("** Activity (addgram) Pause event (activity is not paused). **");
		}
		if (mostCurrent != null) {
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		}
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// Only an instance that is not finishing is remembered, so that a later onCreate can
		// finish it.
		if (!activityBA.activity.isFinishing()) {
			previousOne = new WeakReference<Activity>(this);
		}
		Msgbox.isDismissing = false;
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
		Msgbox.isDismissing = false;
		// activityBA is null on the first resume after onCreate, because afterFirstLayout raises
		// activity_resume itself. Later resumes post a ResumeMessage instead.
		if (activityBA != null) {
			BA.handler.post(new ResumeMessage(mostCurrent));
		}
		processBA.runHook("onresume", this, null);
	}

@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		 // processBA gets the full result first. The hook sees only the two codes and not the
		 // returned data.
		 processBA.onActivityResult(requestCode, resultCode, data);
		 processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission, carrying its name and whether
		// it was granted.
		for (int i = 0; i < permissions.length; i++) {
			Object[] args = new Object[] {permissions[i],
					grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls the main class through reflection. Any failure, such as a missing class,
			// becomes an unchecked exception that ends creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * State machine for showing the crop view. State 0 sets up the view and loads the picture, then
 * Sleep(0) returns, and the framework calls resume again in state 1 on a later message loop pass;
 * -1 ends it.
 */
public static class ResumableSub_showCropView extends BA.ResumableSub {
public ResumableSub_showCropView(com.bellador.addgram parent) {
this.parent = parent;
}
com.bellador.addgram parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = -1;
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._cropview.Initialize(addgram.processBA,"");
// The crop view fills pnlcropview, so that panel's size must already be set by the loaded layout.
mostCurrent._pnlcropview.AddView((android.view.View)(mostCurrent._cropview.getObject()),(int) (0),(int) (0),mostCurrent._pnlcropview.getWidth(),mostCurrent._pnlcropview.getHeight());
mostCurrent._pnlcroptoolbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnltools.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._slidefromtop(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlcroptoolbar.getObject()))));
mostCurrent._code._slidefrombottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnltools.getObject()))));
// The bitmap comes from _getimage, which decodes the file that _saveimage has just written to the
// shared folder.
mostCurrent._cropview.SetBitmap((Bitmap)(_getimage()),(int) (0),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 1;
return;

case 1:
//C
this.state = -1;
// Aspect type and z-order are set only after the view has had one loop pass with its bitmap.
mostCurrent._cropview.setAspectRatioType((int) (1));
mostCurrent._cropview.SendToBack();
if (true) break;
}
}
}
}
/**
 * States: 1 checks the note, 3 shows the loading panel and sleeps 1000 ms, 7 posts the upload, 5
 * flags a note that is too short, and 6 ends.
 */
public static class ResumableSub_btnSend_Click extends BA.ResumableSub {
public ResumableSub_btnSend_Click(com.bellador.addgram parent) {
this.parent = parent;
}
com.bellador.addgram parent;
anywheresoftware.b4a.objects.StringUtils _su = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// The note needs more than 10 characters, and _setmaxlength caps it at 170, so notes of 11 to 170
// characters are sent. A 10-character note goes to state 5.
if (mostCurrent._txtpm.getText().length()>10) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._setnavistatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
// The second resume, in state 7, comes after the pause, when the loading panel is already showing.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 7;
return;
case 7:
//C
this.state = 6;
;
// The form fields are joined with "&", the texts URL-encoded so that an "&" or "=" inside the note
// stays in it. The file is sent from _strdir/_strfn, which every pick path sets to the shared
// folder.
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._net._postfilewithparameter(mostCurrent.activityBA,addgram.getObject(),"addGram","Gram","addGram",_strfn,anywheresoftware.b4a.keywords.Common.File.Combine(_strdir,_strfn),"ID="+mostCurrent._code._userid+"&pm="+_su.EncodeUrl(mostCurrent._txtpm.getText(),"UTF8")+"&orderID="+_orderid+"&shopID="+_shopid+"&shopName="+_su.EncodeUrl(_shopname,"UTF8"));
 if (true) break;

case 5:
//C
this.state = 6;
// The note keeps the focus and the keyboard opens so the user can lengthen it; nothing is sent.
mostCurrent._txtpm.RequestFocus();
mostCurrent._code._shake(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtpm.getObject()))));
mostCurrent._code._showkeyboard(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txtpm.getObject()))));
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Returns this class's static processBA, read through JavaObject, as a plain object.
 */
public static java.lang.Object  _getba() throws Exception{
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
// "class com.bellador.addgram" without the leading "class "
String className = BA.ObjectToString(getObject()).substring(6);
mostCurrent._jo.InitializeStatic(className);
return mostCurrent._jo.GetField("processBA");
}
/**
 * Decodes the picture at full size from the shared folder; BitmapFactory.decodeFile returns null
 * when the file cannot be decoded.
 */
public static java.lang.Object  _getimage() throws Exception{
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._jo.InitializeStatic("android.graphics.BitmapFactory");
return mostCurrent._jo.RunMethod("decodeFile",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._provider._sharedfolder,_strfn))});
}
/**
 * Runs on creation and again from _btnnewimage_click. That is why it clears all views before
 * loading the layout, and why it always starts a new pick.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._code._setnavistatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("actAddGram",mostCurrent.activityBA);
mostCurrent._code._setdotprogressconfig(mostCurrent.activityBA,mostCurrent._dotprogressbar);
mostCurrent._txtpm.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// Caps the note at 170 characters, which is the upper bound of the send check.
mostCurrent._code._setmaxlength(mostCurrent.activityBA,mostCurrent._txtpm,(int) (170));
// The "CC" prefix routes the chooser's result to _cc_result.
_cc.Initialize("CC");
if (_gallery==anywheresoftware.b4a.keywords.Common.False) { 
_getfromcamera();
 }else {
_getfromgallery();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back goes through _btnback_click, which deletes the picture. Returning true keeps
// HandleKeyDelayed from finishing the activity directly.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_btnback_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Handles a reply made of a success flag and the raw text. On success, text that passes _net._done
 * after trimming shows the result panel, and text that fails the check shows an error and
 * finishes. A failed reply resends once while _send is empty, and the next failure is reported.
 */
public static String  _addgram_response(boolean _success,String _res) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("730670849",_res,0);
if (_success) { 
if (mostCurrent._net._done(mostCurrent.activityBA,_res.trim())) { 
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlresult.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._code._setnavistatusbarcolor(mostCurrent.activityBA,(int) (-459521));
mostCurrent._code._sendreport(mostCurrent.activityBA,"SendGramDone",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
return "";
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"لطفاً با پشتیبان تماس بگیرید کد خطا 1111",mostCurrent._activity.getObject());
mostCurrent._activity.Finish();
 };
 }else {
if ((_send).equals("")) { 
_send = "Yes";
_btnsend_click();
// The retry keeps the loading panel up until its own reply; hiding it below would let Send be
// tapped again during the retry.
return "";
 }else {
mostCurrent._code._sendreport(mostCurrent.activityBA,"SendGramFailed",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
mostCurrent._code._toast(mostCurrent.activityBA,"متاسفانه خطای ارتباط با سرور رخ داد",mostCurrent._activity.getObject());
 };
 };
// Runs after both a failed check and a failed upload, so the loading panel never stays up. The
// success branch and the retry return early; success hides it itself.
mostCurrent._pnlloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-14558595));
return "";
}
public static String  _btnback_click() throws Exception{
try {
// A failed delete is only logged, so the order fields are still cleared and the activity still
// finishes.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_strfn);
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("729884420",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Clearing the static order fields keeps a later opening from reusing this order.
_orderid = "";
_shopname = "";
_shopid = "";
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
return "";
}
public static String  _btnbacktohome_click() throws Exception{
_btnback_click();
return "";
}
public static String  _btnclock_click() throws Exception{
// Each tap turns the crop view another 90 degrees clockwise, starting from the running total.
_rotate = (int) (_rotate+90);
mostCurrent._cropview.setRotation((float) (_rotate));
return "";
}
/**
 * Writes the crop result over the same shared file at JPEG quality 50, so the upload sends the
 * cropped picture. It then hides the crop panel and shows the file inside the card view using
 * Glide's centre crop.
 */
public static String  _btncrop_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper out = null;
anywheresoftware.b4a.objects.ImageViewWrapper p = null;
com.hitex_glide.Hitex_Glide glide = null;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._cropview.getResult()));
out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_strfn,anywheresoftware.b4a.keywords.Common.False);
bmp.WriteToStream(out.getObject(),(int) (50),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
out.Close();
mostCurrent._pnlcrop.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cvimage.setRadius((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._cvimage.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
p = new anywheresoftware.b4a.objects.ImageViewWrapper();
p.Initialize(mostCurrent.activityBA,"imgView");
// Old preview views are removed first, so repeated crops do not stack image views in the card.
mostCurrent._cvimage.getPanel().RemoveAllViews();
mostCurrent._cvimage.getPanel().AddView((android.view.View)(p.getObject()),(int) (0),(int) (0),mostCurrent._cvimage.getWidth(),mostCurrent._cvimage.getHeight());
mostCurrent._code._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._code._setnavigationcolor(mostCurrent.activityBA,(int) (-14558595));
glide = new com.hitex_glide.Hitex_Glide();
p.setTag(anywheresoftware.b4a.keywords.Common.Null);
glide.Load(mostCurrent.activityBA,mostCurrent._starter._provider._sharedfolder,_strfn).CenterCrop().Into(p);
return "";
}
public static String  _btnnewimage_click() throws Exception{
// Re-running activity_create reloads the layout and starts a new pick with a fresh _strfn.
_activity_create(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnpodclock_click() throws Exception{
// Turns the crop view 90 degrees counter-clockwise; the total can go negative, for example -90
// after one tap.
_rotate = (int) (_rotate-90);
mostCurrent._cropview.setRotation((float) (_rotate));
return "";
}
/**
 * Each click starts a new state machine. The retry in _addgram_response uses this same entry
 * point, so the length check runs again before resending.
 */
public static void  _btnsend_click() throws Exception{
ResumableSub_btnSend_Click rsub = new ResumableSub_btnSend_Click(null);
rsub.resume(processBA, null);
}
/**
 * Gallery result. It writes a sampled copy, then _saveimage rereads the picked original to
 * straighten it and overwrites that copy, and then the crop view opens. If nothing was picked, a
 * message is shown and the activity closes.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = null;
if (_success) { 
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The picture is loaded sampled down, so it is not decoded far larger than about 1080 dip on a
// side.
bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)));
out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_strfn,anywheresoftware.b4a.keywords.Common.False);
bmp.WriteToStream((java.io.OutputStream)(out.getObject()),(int) (85),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
out.Close();
b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_strdir = mostCurrent._starter._provider._sharedfolder;
_saveimage(_dir,_filename);
anywheresoftware.b4a.keywords.Common.LogImpl("730146571","Image From Gallery",0);
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectImageGramFromGalleryDone",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
_showcropview();
 }else {
mostCurrent._code._toast(mostCurrent.activityBA,"شما عکسی انتخاب نکردید",mostCurrent._activity.getObject());
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
 };
return "";
}
public static String  _getfromcamera() throws Exception{
// The name is the current tick count as text, so a pick made a moment later gets a different,
// larger number.
_strfn = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_takepicture();
return "";
}
public static String  _getfromgallery() throws Exception{
_strfn = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Any image type may be picked; the result arrives at _cc_result.
_cc.Show(processBA,"image/*","Choose image");
return "";
}
/**
 * Runs on every creation through the globals event, before activity_create. It gives each instance
 * fresh wrappers for the layout to bind, and it clears _rotate, _strfn and _send.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cropview = new com.sylavio.Crop.Wrapper.Amir_AdvancedCropViewWrapper();
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
_rotate = 0;
mostCurrent._pnlcrop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcropview = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnclock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnpodclock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncrop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnltools = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcroptoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlresult = new anywheresoftware.b4a.objects.PanelWrapper();
_strdir = "";
_strfn = "";
mostCurrent._lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_send = "";
mostCurrent._cvimage = new ir.cardview.Hitex_CardView();
mostCurrent._txtpm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsend = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dotprogressbar = new ir.LearnNet.DotProgressBar.DotProgressBarWrapper();
mostCurrent._lblprogress = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static java.lang.Object  _ion_event(String _methodname,java.lang.Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper ii = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper o = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper out = null;
// Args(0) is the result code, Args(1) the returned intent
if ((int)(BA.ObjectToNumber(_args[(int) (0)]))==-1) { 
try {
ii = new anywheresoftware.b4a.objects.IntentWrapper();
ii = (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)])));
// A file at _strfn exists only if the camera wrote it, because _takepicture deleted any older file
// first. In that case the full picture is straightened and sent to the crop view.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,_strfn)) { 
_strdir = mostCurrent._starter._provider._sharedfolder;
_saveimage(mostCurrent._starter._provider._sharedfolder,_strfn);
anywheresoftware.b4a.keywords.Common.LogImpl("730343175","Image Gerefte Shod Awli Bud",0);
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectImageGramDone",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
_showcropview();
 }else if(ii.HasExtra("data")) { 
// The camera only returned a thumbnail in the "data" extra
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), ii.getObject()));
o = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
o = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(mostCurrent._jo.RunMethodJO("getExtras",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")}))));
mostCurrent._lastpicture = o;
// A thumbnail is saved at quality 50 and shown as the activity background, without opening the
// crop view.
if (mostCurrent._lastpicture.IsInitialized()) { 
_strdir = mostCurrent._starter._provider._sharedfolder;
out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_strfn,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lastpicture.WriteToStream((java.io.OutputStream)(out.getObject()),(int) (50),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
out.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("730343187","Image Thumbnail Dasht Faghat",0);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._starter._provider._sharedfolder,_strfn).getObject()));
 };
 };
 } 
       catch (Exception e50) {
			// Any failure in either path is recorded, reported as SelectImageGramFailed and
			// logged, and the activity stays open.
			processBA.setLastException(e50);
mostCurrent._code._sendreport(mostCurrent.activityBA,"SelectImageGramFailed",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("User"),(Object)(mostCurrent._code._useralias+" "+mostCurrent._code._userfamily),(Object)("Date"),(Object)(mostCurrent._code._date),(Object)("Clock"),(Object)(mostCurrent._code._hours+":"+mostCurrent._code._minute)}));
anywheresoftware.b4a.keywords.Common.LogImpl("730343193",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
mostCurrent._code._activityfinish(mostCurrent.activityBA,getObject());
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _pnlcrop_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlcropview_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlloading_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlresult_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public static String  _pnlshowimage_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Process-level defaults: new chooser and proxy objects, empty order fields, and the camera as the
 * source.
 */
public static String  _process_globals() throws Exception{
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_ion = new anywheresoftware.b4j.object.JavaObject();
_orderid = "";
_shopid = "";
_shopname = "";
_gallery = false;
return "";
}
/**
 * Reads the given directory and file, but always writes to the shared folder under _strfn. The
 * camera passes that same path; the gallery passes the picked file, whose EXIF orientation the
 * copy written above no longer has.
 */
public static String  _saveimage(String _dir,String _filename) throws Exception{
ExifUtils eu = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = null;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
eu = new ExifUtils();
// The orientation tag is read from the source file that was passed in, before anything is written.
eu.Initialize(_dir,_filename);
anywheresoftware.b4a.keywords.Common.LogImpl("730212100","Orientation: "+eu.getAttribute("Orientation"),0);
bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1080)));
// EXIF orientation 3, 6 and 8 mean the picture is rotated by 180, 90 and 270 degrees
switch (BA.switchObjectToInt(eu.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
bmp = bmp.Rotate((float) (180));
 break; }
case 1: {
bmp = bmp.Rotate((float) (90));
 break; }
case 2: {
bmp = bmp.Rotate((float) (270));
 break; }
}
;
// Scales the picture to fit within 1080 by 1080 while keeping its shape; for example, 2160 by 1620
// becomes 1080 by 810.
bmp = bmp.Resize((float) (1080),(float) (1080),anywheresoftware.b4a.keywords.Common.True);
out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_strfn,anywheresoftware.b4a.keywords.Common.False);
// Quality 50 applies here, and this write replaces any earlier copy in the shared folder.
bmp.WriteToStream((java.io.OutputStream)(out.getObject()),(int) (50),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
out.Close();
b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public static void  _showcropview() throws Exception{
ResumableSub_showCropView rsub = new ResumableSub_showCropView(null);
rsub.resume(processBA, null);
}
/**
 * Starts the intent through processBA's startActivityForResult. It registers a proxy created with
 * the event prefix "ion", so the result arrives at _ion_event.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
mostCurrent._jo = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba()));
_ion = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion.getObject()),(Object)(_i.getObject())});
return "";
}
/**
 * Asks the camera to write the full picture to the provider URI for _strfn. If starting the intent
 * throws, a toast is shown, the error is logged, and the activity stays open.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper i = null;
i = new anywheresoftware.b4a.objects.IntentWrapper();
i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Removing any stale file lets _ion_event tell a picture that was written apart from a
// thumbnail-only result.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_strfn);
i.PutExtra("output",mostCurrent._starter._provider._getfileuri(_strfn));
try {
_startactivityforresult(i);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._code._toast(mostCurrent.activityBA,"عدم امکان دوربین گوشی",mostCurrent._activity.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("730277642",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}

	/**
	 * Posted by onResume. Another instance may take over before it runs, so it raises
	 * activity_resume only for the instance it was made for, and only while that instance is still
	 * current.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void run() {
			addgram current = mostCurrent;
			if (current == null || current != activity.get()) {
				return;
			}
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (addgram) Resume **");
			if (current != mostCurrent) {
				return;
			}
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * Raises activity_keypress, and true or null counts as handled. When the handler returns
	 * false, back finishes the activity and other keys fall through to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		public boolean runDirectly(int keyCode) {
			Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (handled == null || handled) {
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * A menu click raises eventName + "_click" with the item title as the sender, and the click
	 * always counts as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and runs afterFirstLayout once. It stops early when afterFirstLayout has already run or
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout) {
				return;
			}
			if (mostCurrent == null) {
				return;
			}
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
