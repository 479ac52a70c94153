// Stand-in for the B4A runtime's NotificationWrapper (anywheresoftware.b4a.objects), written from its callers in this tree (com.bellador.nb6).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A built notification; Notify shows it with the given id. */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, getObject());
	}
}
