// Stand-in for the B4A runtime's ServiceHelper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** Helps a service module: its foreground state, and (StarterHelper) the start order of the app's modules. */
public class ServiceHelper {
	/** The extra under which a receiver passes on the intent it received. */
	static final String INTERNAL_INTENT = "b4a_internal_intent";

	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Process-wide set-up of the service modules; this stand-in needs none. */
	public static void init() {
	}

	/** Takes the service out of the foreground (and its notification away) if a start had put it there. */
	@SuppressWarnings("deprecation")
	public void StopAutomaticForeground() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
		else
			service.stopForeground(true);
	}

	/**
	 * The app's "starter" service (<package>.starter), which is started before the first activity.
	 * Activities and services go on at once: their waiting runnables run when asked, none is held back.
	 */
	public static class StarterHelper {
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/** The starter module's class, or null when the app has none. */
		private static Class<?> starterClass() {
			try {
				return Class.forName(BA.applicationContext.getPackageName() + ".starter");
			} catch (ClassNotFoundException e) {
				return null;
			}
		}

		/** True when the starter service has been created (its processBA is set). */
		private static boolean starterCreated(Class<?> starter) {
			try {
				Field f = starter.getDeclaredField("processBA");
				f.setAccessible(true);
				return f.get(null) != null;
			} catch (NoSuchFieldException e) {
				return true;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * Called by an activity's onCreate: starts the starter service when it is not created yet. Returns
		 * true: the activity goes on with its layout at once.
		 */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean always) {
			Class<?> starter = starterClass();
			if (starter != null && !starterCreated(starter))
				activity.startService(new Intent(activity, starter));
			return true;
		}

		/** Called by a service's onCreate: true, the service raises its create event at once. */
		public static boolean startFromServiceCreate(BA processBA, boolean always) {
			return true;
		}

		/** Called by a service's onStartCommand: runs the start now and returns true. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		/** Keeps a runnable to run once the starter is ready; it runs on the main looper. */
		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
			BA.handler.post(new Runnable() {
				public void run() {
					runWaitForLayouts();
				}
			});
		}

		/** Called by a waiting runnable when it has run; it was already taken off the list before it ran. */
		public static void removeWaitForLayout() {
		}

		/** Runs the runnables that wait for the starter. */
		public static void runWaitForLayouts() {
			ArrayList<Runnable> now = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : now)
				r.run();
		}

		/**
		 * The intent a service was started with, for its service_start event: the intent a receiver got
		 * when the start came through a receiver, else the start intent; uninitialized when there is none.
		 */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null) {
				Intent inner = intent.getParcelableExtra(INTERNAL_INTENT);
				w.setObject(inner != null ? inner : intent);
			}
			return w;
		}

		/** Starts a service from a broadcast receiver (as a foreground service when asked, on Android 8+). */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}
	}
}
