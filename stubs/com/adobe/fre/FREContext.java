// Stand-in for the Adobe AIR runtime's Java API: an extension context, handed its Activity by the runtime.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Called by the runtime when it creates the context for the AIR app's Activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
