// Stand-in for the B4A runtime's RuntimePermissions (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Checks and requests dangerous permissions. The answer arrives as activity_permissionresult(permission,
 * result) on the given BA: at once (on the next looper turn) when the permission is already granted,
 * else from the activity's onRequestPermissionsResult.
 */
public class RuntimePermissions {
	public final String PERMISSION_ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
	private static int nextRequestCode = 1;

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			raise(ba, permission, true);
			return;
		}
		BA activityBA = ba.getActivityBA();
		Activity act = activityBA != null && activityBA.activity != null ? activityBA.activity : ba.activity;
		if (act == null) {
			raise(ba, permission, false);
			return;
		}
		act.requestPermissions(new String[] { permission }, nextRequestCode++);
	}

	private static void raise(BA ba, String permission, boolean result) {
		ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] { permission, result });
	}
}
