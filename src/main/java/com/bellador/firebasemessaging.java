/*
 * Receives Firebase push messages in an Android service and, depending on the "OS" entry of each
 * message's data, shows a notification or refreshes an open screen, then plays a matching asset
 * sound. It also posts the device token to the server. The lifecycle methods onCreate,
 * onStartCommand and onDestroy create or reuse the shared static processBA and forward into the
 * underscore-named static handlers through raiseEvent. service_create initialises the static
 * message wrapper, and service_start passes the starting intent to it. All static handlers go
 * through mostCurrent and processBA, so they rely on a live service instance.
 */
package com.bellador;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import com.hitex_glide.Hitex_Glide;

import java.lang.reflect.Method;

public class firebasemessaging extends Service {

	/**
	 * Created in _process_globals and initialised in _service_create with the event prefix
	 * "FirebaseMessaging"; token reads and topic subscriptions go through it.
	 */
	public static FirebaseNotificationsService.FirebaseMessageWrapper _fmfirebasemessaging;
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers reach every other module
	 * through this instance.
	 */
	static firebasemessaging mostCurrent;
	/**
	 * Shared by all instances and built only on the first onCreate, so later service instances
	 * reuse its handler table.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	/**
	 * Module references that the static handlers reach through mostCurrent, such as _code for
	 * stored settings and _net for server requests.
	 */
	public Common __c = null;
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
	public model _model = null;
	public net _net = null;
	public starter _starter = null;

	/**
	 * Returns the class used as this module's identity, for example as the callback target in
	 * _savetoken.
	 */
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Process setup runs once, guarded by the null check; main's initializeProcessGlobals is
		// invoked by reflection, and any failure is rethrown unchecked, which aborts service
		// creation.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.bellador", "com.bellador.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Fills htSubs, which handleStart later queries for a service_start handler.
			processBA.loadHtSubs(getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.firebasemessaging", processBA, _service, Common.Density);
		}
		// service_create is raised here only when the starter helper allows it; otherwise
		// onStartCommand raises it later in its deferred runnable.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (firebasemessaging) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// When the helper cannot run handleStart now, a runnable is queued that raises
		// service_create before handleStart, so the create handler still comes first, and then
		// removes the wait.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}
		})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (firebasemessaging) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// a new start is delivered.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onStart(final Intent intent, int startId) {
		// The legacy start callback goes through the same path with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public void onTaskRemoved(final Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (firebasemessaging) Start **");
		Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// The handler's signature decides whether a wrapped intent is passed; _service_start
			// takes one, so the wrapping branch applies to it.
			if (startEvent.getParameterTypes().length > 0) {
				IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		// After this, handlers that go through mostCurrent have no instance to use.
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	// The "OS" entry of the push data selects the kind of message.
	public static String _firebasemessaging_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper message) throws Exception {
		// Every branch reads the message data map; a value of "OS" other than the three handled
		// here produces no notification and no sound.
		Map data = message.GetData();
		if (data.Get("OS").equals("Private")) {
			String txt = BA.ObjectToString(data.Get("adminPM"));
			// A notification appears only while the chat screen is paused. Text starting with
			// "http" opens actopenurl with the link as extra data, and other text becomes the body
			// and opens actchat. Random ids (from 1 up to 1000 or 100) keep most notifications
			// from replacing one another.
			if (Common.IsPaused(processBA, actchat.getObject())) {
				if (txt.startsWith("http")) {
					String title = mostCurrent._code._get(processBA, "Alias") + " \u0639\u0632\u06cc\u0632 \u0648 \u062f\u0648\u0633\u062a\u200c\u062f\u0627\u0634\u062a\u0646\u06cc";
					int notificationId = Common.Rnd(1, 1000);
					_notify(title, "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u067e\u06cc\u0627\u0645 \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646 !!!", txt, notificationId, mostCurrent._actopenurl.getObject());
				}
				else {
					String title = mostCurrent._code._get(processBA, "Alias") + " \u0639\u0632\u06cc\u0632 \u0648 \u062f\u0648\u0633\u062a\u200c\u062f\u0627\u0634\u062a\u0646\u06cc";
					String userId = mostCurrent._code._get(processBA, "userID");
					int notificationId = Common.Rnd(1, 100);
					_notify(title, txt, userId, notificationId, mostCurrent._actchat.getObject());
				}
			}
			else {
				// With chat in front, it is refreshed instead of notified; the sound below still
				// plays in both cases.
				Common.CallSubNew(processBA, mostCurrent._actchat.getObject(), "RefreshUI");
			}
			_playsound("elan");
		}
		else if (data.Get("OS").equals("ChangeState")) {
			// Order changes refresh mm's order data and always notify with id 1, so a newer order
			// notice replaces an older one.
			Common.CallSubNew(processBA, mostCurrent._mm.getObject(), "RefreshOrderData");
			String title = mostCurrent._code._get(processBA, "Alias") + " \u0639\u0632\u06cc\u0632 \u06cc\u0647 \u067e\u06cc\u0627\u0645 \u0645\u0647\u0645 \u062f\u0627\u0631\u06cc ! ";
			String txt = BA.ObjectToString(data.Get("adminPM"));
			String userId = mostCurrent._code._get(processBA, "userID");
			_notify(title, txt, userId, 1, mostCurrent._main.getObject());
			_playsound("order");
		}
		else if (data.Get("OS").equals("All")) {
			// Without an image, each "[X]" in subject and pm is replaced by the stored Alias; with
			// subject "Hi [X]" and Alias "guest1", the title becomes "Hi guest1".
			if (data.Get("image") == null) {
				String pm = BA.ObjectToString(data.Get("pm"));
				String subject = BA.ObjectToString(data.Get("subject"));
				String title = subject.replace("[X]", mostCurrent._code._get(processBA, "Alias"));
				String txt = pm.replace("[X]", mostCurrent._code._get(processBA, "Alias"));
				String userId = BA.ObjectToString(Common.Null);
				_notify(title, txt, userId, 1, mostCurrent._actelanat.getObject());
				_playsound("tahie");
			}
			else {
				// The picture is loaded first; the notification is shown in GetNotifiBitmap_onResourceReady.
				Hitex_Glide hg = new Hitex_Glide();
				// The URL is net's base URL plus "Images/Push/" plus the image name, so "a.jpg"
				// gives base + "Images/Push/a.jpg". The whole data map goes along as the tag so
				// the callback can rebuild the texts. The sound plays immediately, before the
				// picture arrives.
				hg.Load2(processBA, mostCurrent._net._url + "Images/Push/" + BA.ObjectToString(data.Get("image"))).CenterCrop()
						.Into2(processBA, "GetNotifiBitmap", data.getObject());
				_playsound("ersal");
			}
		}
		return "";
	}

	public static String _firebasemessaging_tokenrefresh(String token) throws Exception {
		// The token is read again from the wrapper and trimmed before saving.
		_savetoken(_fmfirebasemessaging.getToken().trim());
		return "";
	}

	public static String _getnotifibitmap_onresourceready(Object params, Object result) throws Exception {
		// result is the loaded drawable, and params is the data map passed to Into2 in
		// _firebasemessaging_messagearrived.
		BitmapDrawable bitmap = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) result);
		nb6 n = new nb6();
		Map data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) params);
		String txt = mostCurrent._code._replace(processBA, BA.ObjectToString(data.Get("pm")), "[X]", mostCurrent._code._get(processBA, "Alias"));
		String title = mostCurrent._code._replace(processBA, BA.ObjectToString(data.Get("subject")), "[X]", mostCurrent._code._get(processBA, "Alias"));
		// An empty Alarm setting picks LOW importance and any other value picks HIGH. Both
		// branches build a big-picture notification that stays after a tap, uses id 1, and opens
		// actelanat with the map's string form as extra data.
		if (mostCurrent._code._get(processBA, "Alarm").equals("")) {
			nb6 render = n._initialize(processBA, "Digche", "Digche", "LOW", true)._smallicon(B4AApplication.getIcon())
					._bigpicturestyle(B4AApplication.getIcon(),
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bitmap.getBitmap()), title, txt)
					._autocancel(false);
			render._build(title, "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0635\u0648\u06cc\u0631 \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f",
					BA.ObjectToString(params), mostCurrent._actelanat.getObject()).Notify(1);
		}
		else {
			nb6 render = n._initialize(processBA, "Digche", "Digche", "HIGH", true)._smallicon(B4AApplication.getIcon())
					._bigpicturestyle(B4AApplication.getIcon(),
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bitmap.getBitmap()), title, txt)
					._autocancel(false);
			render._build(title, "\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u0635\u0648\u06cc\u0631 \u0627\u06cc\u0646\u062c\u0627 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f",
					BA.ObjectToString(params), mostCurrent._actelanat.getObject()).Notify(1);
		}
		return "";
	}

	public static String _notify(String title, String txt, String userId, int notificationId, Object openPage) throws Exception {
		// The 56dp asset icon becomes the large icon of every notification built here.
		CanvasWrapper.BitmapWrapper b = Common.LoadBitmapResize(File.getDirAssets(), "icon.png", Common.DipToCurrent(56), Common.DipToCurrent(56), true);
		nb6 n = new nb6();
		// Alarm selects importance in the same way as in the image callback; these notifications
		// cancel themselves when tapped.
		if (mostCurrent._code._get(processBA, "Alarm").equals("")) {
			n._initialize(processBA, "Digche", "Digche", "LOW", true)._largeicon(b)._autocancel(true)
					._smallicon(B4AApplication.getIcon())
					._bigtextstyle(title, "\u0646\u0645\u0627\u06cc\u0634 \u0645\u062a\u0646 \u06a9\u0627\u0645\u0644", txt)
					._build(title, txt, userId, openPage).Notify(notificationId);
		}
		else {
			n._initialize(processBA, "Digche", "Digche", "HIGH", true)._largeicon(b)._autocancel(true)
					._smallicon(B4AApplication.getIcon())
					._bigtextstyle(title, "\u0646\u0645\u0627\u06cc\u0634 \u0645\u062a\u0646 \u06a9\u0627\u0645\u0644", txt)
					._build(title, txt, userId, openPage).Notify(notificationId);
		}
		return "";
	}

	public static String _playsound(String s) throws Exception {
		// "1" means sounds are switched off.
		if (mostCurrent._code._get(processBA, "Alarm").equals("1")) {
			return "";
		}
		MediaPlayerWrapper p = new MediaPlayerWrapper();
		p.Initialize();
		// The asset name is the argument plus ".mp3", so "order" loads order.mp3.
		p.Load(File.getDirAssets(), s + ".mp3");
		// The player is released once the sound has played.
		p.getObject().setOnCompletionListener(android.media.MediaPlayer::release);
		p.Play();
		return "";
	}

	public static String _process_globals() throws Exception {
		_fmfirebasemessaging = new FirebaseNotificationsService.FirebaseMessageWrapper();
		return "";
	}

	public static String _savetoken(String token) throws Exception {
		// Sends a form-encoded body of the trimmed token and the user ID; the "setUserToken" name
		// matches _setusertoken_response, which records success.
		mostCurrent._net._poststring(processBA, getObject(), "setUserToken", "Profile", "UpdateUserToken",
				"token=" + token.trim() + "&userID=" + mostCurrent._code._userid);
		return "";
	}

	public static String _service_create() throws Exception {
		// Must run before HandleIntent, getToken or SubscribeToTopic are used on the wrapper.
		_fmfirebasemessaging.Initialize(processBA, "FirebaseMessaging");
		return "";
	}

	public static String _service_start(IntentWrapper startingIntent) throws Exception {
		// The intent is uninitialised when the service starts without one, and then nothing is
		// passed on.
		mostCurrent._service.StopAutomaticForeground();
		if (startingIntent.IsInitialized()) {
			_fmfirebasemessaging.HandleIntent(startingIntent.getObject());
		}
		return "";
	}

	public static String _setusertoken_response(boolean success, String response) throws Exception {
		if (success) {
			// Storing "Done" under FCM makes _subscribetotopics skip posting the token again.
			mostCurrent._code._set(processBA, "FCM", "Done");
		}
		return "";
	}

	/**
	 * Every caller subscribes to "Client". Guests never post a token, and other users post it only
	 * while FCM is still empty.
	 */
	public static String _subscribetotopics() throws Exception {
		_fmfirebasemessaging.SubscribeToTopic("Client");
		if (!mostCurrent._code._guest) {
			if (mostCurrent._code._get(processBA, "FCM").equals("")) {
				_savetoken(_fmfirebasemessaging.getToken().trim());
			}
		}
		return "";
	}

	public static String _service_destroy() throws Exception {
		return "";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only, with no binding.
		return null;
	}

	/**
	 * Wraps the received intent as the "b4a_internal_intent" extra of a start intent for the
	 * service; a null intent starts it with no extra.
	 */
	public static class firebasemessaging_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			Intent in = new Intent(context, firebasemessaging.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}
