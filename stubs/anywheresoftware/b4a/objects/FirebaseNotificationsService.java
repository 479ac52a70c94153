// Stand-in for the B4A FirebaseNotifications library's FirebaseNotificationsService (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Push messages without the Firebase host: the token is made up and kept in memory, topics are
 * recorded, and a run delivers a new token through the static refreshToken and a message
 * by starting the receiving service with messageIntent(data) (its HandleIntent then raises it).
 */
public class FirebaseNotificationsService {
	static final String MESSAGE_ID = "google.message_id";
	static final String SENT_TIME = "google.sent_time";
	static final String FROM = "from";

	public static class FirebaseMessageWrapper {
		private static FirebaseMessageWrapper last;
		private static String token;
		private static final Set<String> topics = new LinkedHashSet<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
			last = this;
		}

		/**
		 * The B4A library returns the registration token that Firebase issued to the device. This
		 * stub makes one up on the first call and keeps it until refreshToken replaces it.
		 */
		public String getToken() {
			synchronized (topics) {
				if (token == null)
					token = "standin-" + UUID.randomUUID().toString().replace("-", "");
				return token;
			}
		}

		/**
		 * The B4A library asks Firebase to deliver messages sent to this topic. This stub only
		 * records the name, and the first name recorded becomes the "from" of every messageIntent.
		 */
		public void SubscribeToTopic(String topic) {
			synchronized (topics) {
				topics.add(topic);
			}
			BA.Log("FirebaseMessaging: subscribed to topic " + topic);
		}

		/** When the intent carries a push message, raises <event>_MessageArrived with it and returns true. */
		public boolean HandleIntent(Intent intent) {
			if (intent == null || !intent.hasExtra(MESSAGE_ID))
				return false;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(new Bundle(intent.getExtras()));
			ba.raiseEvent2(null, true, eventName + "_messagearrived", false, m);
			return true;
		}

		/** An intent holding a push message with this data, as the push host hands it to the service. */
		public static Intent messageIntent(java.util.Map<?, ?> data) {
			Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
			for (java.util.Map.Entry<?, ?> e : data.entrySet())
				i.putExtra(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
			i.putExtra(MESSAGE_ID, "0:" + UUID.randomUUID());
			i.putExtra(SENT_TIME, System.currentTimeMillis());
			String from;
			synchronized (topics) {
				from = topics.isEmpty() ? "standin" : "/topics/" + topics.iterator().next();
			}
			i.putExtra(FROM, from);
			return i;
		}

		/** Replaces the token and raises <event>_TokenRefresh on the last initialized wrapper. */
		public static void refreshToken(String newToken) {
			synchronized (topics) {
				token = newToken;
			}
			FirebaseMessageWrapper w = last;
			if (w != null)
				w.ba.raiseEvent2(null, true, w.eventName + "_tokenrefresh", false, newToken);
		}
	}

	/** A received push message; wraps the Bundle of the message's extras. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {

		/** The message's data entries (the host's own entries left out), as strings. */
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			Bundle b = getObject();
			for (String k : b.keySet()) {
				if (k.equals(FROM) || k.startsWith("google.") || k.equals("collapse_key"))
					continue;
				Object v = b.get(k);
				m.Put(k, v == null ? null : String.valueOf(v));
			}
			return m;
		}
	}
}
