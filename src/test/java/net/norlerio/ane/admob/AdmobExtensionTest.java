/*
 * Drives AdmobContext as the AIR runtime would: the extension builds the context from an ad id,
 * the test gives it an Activity, and then commands go through the one registered function. The
 * first argument of each call names the command and the rest are its operands. Each test then
 * checks the context's layout fields directly.
 */
package net.norlerio.ane.admob;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the AIR runtime's part: it starts the extension and calls its function. */
@RunWith(RobolectricTestRunner.class)
public class AdmobExtensionTest {
	private Activity activity;
	private AdmobContext context;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(Activity.class);
		// The context type becomes adViewId. The activity is set before any call because AddAdView
		// puts its layout under that activity's content view.
		context = (AdmobContext) new AdmobExtension().createContext("ad-unit-1");
		context.setActivity(activity);
	}

	private Object call(Object... args) {
		FREObject[] values = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// Each argument is wrapped by its Java type: String, Integer or Double. Any other type
			// fails the cast to Double with a ClassCastException.
			values[i] = args[i] instanceof String ? FREObject.newObject((String) args[i])
					: args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((Double) args[i]);
		}
		return context.getFunctions().get(AdmobContext.ADMOB_FUNCTION).call(context, values);
	}

	@Test
	public void addAdViewLaysAFullScreenLayoutOverTheContent() {
		assertNull(call("AddAdView", 320, 50));
		assertEquals("ad-unit-1", context.adViewId);
		assertSame(activity.findViewById(android.R.id.content), context.layout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, context.layout.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, context.layout.getLayoutParams().height);
	}

	@Test
	public void gravityTakesOneOrTwoFlags() {
		call("AddAdView", 320, 50);
		// A second flag of 0 leaves only the first, since CENTER | 0 is CENTER.
		call("Gravity", Gravity.CENTER, 0);
		assertEquals(Gravity.CENTER, context.layout.getGravity());
		call("Gravity", Gravity.RIGHT, Gravity.BOTTOM);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, context.layout.getGravity());
	}

	@Test
	public void locationPadsLeftAndTop() {
		call("AddAdView", 320, 50);
		call("Location", 12, 34);
		assertEquals(12, context.layout.getPaddingLeft());
		assertEquals(34, context.layout.getPaddingTop());
	}

	@Test
	public void showHideAndAlpha() {
		call("AddAdView", 320, 50);
		call("Hide");
		assertEquals(View.GONE, context.layout.getVisibility());
		call("Show");
		assertEquals(View.VISIBLE, context.layout.getVisibility());
		call("Alpha", 0.5);
		assertEquals(0.5f, context.layout.getAlpha(), 0f);
	}

	@Test
	public void failuresAreCaughtAndEveryCallReturnsNull() {
		// Show before any AddAdView, a Location with one operand and a Location with a string
		// operand must each be caught and return null; the bad Location leaves the padding at 0.
		assertNull(call("Show"));
		call("AddAdView", 320, 50);
		assertNull(call("Location", 5));
		assertNull(call("Location", "5", 6));
		assertEquals(0, context.layout.getPaddingLeft());
	}
}
