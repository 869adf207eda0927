/*
 * Wraps an Activity to request read and write external-storage permission together and to check
 * whether write permission is granted.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
	private String[] permissions = new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE,
        	android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	private Activity activity;
	public PermissionHelper(Activity activity) {
		this.activity = activity;
	}
	public void requestPermissions() {
		// Request code 1 is handed back to the activity's permission result callback.
		ActivityCompat.requestPermissions(activity,
        		permissions,
                1);
	}
	public boolean hasWritePermission() {
		
		return ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
