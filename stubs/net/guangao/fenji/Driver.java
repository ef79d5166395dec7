// Stand-in for the guangao ad SDK's Driver (ad services are not rebuilt here): each call only
// writes a log line under the tag "Driver", so that its callers can be seen.
package net.guangao.fenji;

import android.app.Activity;
import android.util.Log;

public class Driver {
	public Driver(Activity activity) {
	}

	public void chapin() {
		Log.i("Driver", "chapin");
	}

	public void openWall() {
		Log.i("Driver", "openWall");
	}

	public void banner(Activity activity) {
		Log.i("Driver", "banner");
	}
}
