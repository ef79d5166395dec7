/*
 * Gives the AIR runtime a new AdmobContext for each context it asks for, passing the context type
 * through; initialize and dispose do nothing.
 */
package net.norlerio.ane.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer the AIR runtime loads. The ActionScript side passes the ad id as the context type.
 */
public class AdmobExtension implements FREExtension {
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new AdmobContext(contextType);
	}

	@Override
	public void dispose() {
	}
}
