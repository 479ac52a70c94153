// Written for the app's missing service module starter, from its callers in this tree.
package com.bellador;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

/**
 * The service that starts before the first activity. Its process globals hold the file provider
 * whose folder and Uris the screens use for files shared with other apps.
 */
public class starter extends Service {

	/**
	 * Set to a new object by _process_globals and initialized only when _service_create runs, so
	 * screens should use it only after the service has been created.
	 */
	public static com.bellador.fileprovider _provider = null;
	/**
	 * The live service instance. onCreate sets it and onDestroy sets it back to null.
	 */
	static starter mostCurrent;
	/**
	 * One BA for the whole process, created by the first onCreate and kept after the service is
	 * destroyed.
	 */
	public static BA processBA;
	/**
	 * A helper for each service instance. A new one is made in every onCreate.
	 */
	private ServiceHelper _service;
	public Common __c = null;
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
	public com.bellador.actuserprofile _actuserprofile = null;
	public com.bellador.firebasemessaging _firebasemessaging = null;
	public com.bellador.model _model = null;
	public com.bellador.net _net = null;

	/**
	 * Returns the class so that callers can start this service or build intents for it.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static, so process-wide setup runs only for the first instance. Later
		// instances reuse it.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.bellador", "com.bellador.starter");
			// Reports the process start first when the program runs in shell mode.
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// A failure in main.initializeProcessGlobals is rethrown, so the service cannot be
				// created with half-initialized globals.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Runs after the globals are set up, so that handleStart can find "service_start" in
			// htSubs.
			processBA.loadHtSubs(getClass());
			ServiceHelper.init();
		}
		// Each new instance gets its own helper, and processBA.service then points at the newest
		// instance.
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.bellador.starter", processBA, _service, Common.Density);
		}
		// service_create is raised here only when the starter allows it. Otherwise it is raised in
		// the deferred runnable in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			// Marks processBA as active before the first event is raised.
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (starter) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		// The hook runs whether service_create was raised here or was deferred.
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// If the starter helper accepts the start, handleStart runs through this runnable.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}
		})) {
			// The start is deferred until layout. Inside the runnable, service_create is raised
			// before handleStart, so create always precedes start.
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					// The wait ends only after both service_create and service_start have been
					// raised.
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		// Runs on both paths, even while the deferred start is still waiting for layout.
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate this service after killing it. A new push or broadcast
		// starts it again.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onStart(final Intent intent, int startId) {
		// Forwards with flags and startId set to 0.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public void onTaskRemoved(final Intent rootIntent) {
		// Only the default handling runs when the app's task is removed.
		super.onTaskRemoved(rootIntent);
	}

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (starter) Start **");
		// The event is looked up in htSubs by its lowercase name. If the module defines no
		// service_start, nothing is raised.
		Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// service_start may be declared with or without the intent parameter. The parameter
			// count decides which form is raised.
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
		// super.onDestroy runs first; the program's service_destroy comes after it.
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		// service_destroy runs while processBA.service still points at this instance. The
		// reference is cleared only after it.
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		// After this, static handlers that read mostCurrent see null.
		mostCurrent = null;
		// The BA is marked paused only after the service reference is gone and the event has run.
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Only creates the provider object. Its _initialize needs processBA, so it is deferred to
	 * _service_create.
	 */
	public static String _process_globals() throws Exception {
		_provider = new com.bellador.fileprovider();
		return "";
	}

	public static String _service_create() throws Exception {
		// processBA exists by the time this runs, because onCreate builds it before service_create
		// is raised.
		_provider._initialize(processBA);
		return "";
	}

	/**
	 * It takes one parameter, so handleStart raises the form with the wrapped start intent.
	 */
	public static String _service_start(IntentWrapper startingIntent) throws Exception {
		return "";
	}

	public static String _service_destroy() throws Exception {
		return "";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and can only be started.
		return null;
	}

	/**
	 * Turns a broadcast received by the app into a start of the starter service.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			// The received broadcast travels inside the service intent under
			// "b4a_internal_intent". A null intent starts the service with no extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}

