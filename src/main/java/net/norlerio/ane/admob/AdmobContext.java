/*
 * Context of an AIR native extension: it exposes one callable, AdmobFunction, under
 * "admob_function" and owns the RelativeLayout that this function changes.
 */
package net.norlerio.ane.admob;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AdmobContext extends FREContext {
	public String adViewId;
	public static final String ADMOB_FUNCTION = "admob_function";
	
	/**
	 * Stays null until addAdView runs, and every AdmobFunction command other than AddAdView
	 * depends on it.
	 */
	public RelativeLayout layout;
	
	public AdmobContext(String AdId) {
		super();
		this.adViewId = AdId;
	}

	@Override
	public void dispose() {

	}

	/**
	 * Each call adds another full-screen layout over the activity's content and points layout at
	 * the newest one.
	 */
	public void addAdView(int width, int height) {
		Activity ac = this.getActivity();
		layout = new RelativeLayout(ac);
		ac.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		 functionMap.put(ADMOB_FUNCTION,new AdmobFunction());
		return functionMap;
	}
}
