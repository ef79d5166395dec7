/*
 * Runs SecondUI under Robolectric and checks what it shows, which activity it starts, which
 * dialogs it opens and which Driver calls it makes. Every test begins with launch, which starts
 * the activity from the manifest's launcher intent, as Android would. Driver calls are seen
 * through the log lines the Driver stub writes under its tag, and driverCalls reads them back in
 * call order. Taps are plain down and up events sent straight to an icon. An "isSwith" value,
 * stored before launch, decides whether ads run.
 */
package com.evtevik.myUI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.appjoy.push.ui.BasicUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SecondUITest {

	/** Launches the manifest's launcher activity, as Android does. */
	private SecondUI launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Every test fails here if the manifest's launcher activity is not SecondUI; a manifest
		// with no launcher gives a null intent and throws here too.
		assertEquals(SecondUI.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start, resume and makes the activity visible, so its views and any
		// launch-time Driver calls already exist when this returns.
		return Robolectric.buildActivity(SecondUI.class, intent).setup().get();
	}

	private static ViewGroup splash(SecondUI activity) {
		// The first child of the content frame is the root view SecondUI set, which these tests
		// call the splash.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void touch(View view, int action) {
		// The event is sent to the view itself, so the icon's position on screen does not matter.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static List<String> driverCalls() {
		List<String> calls = new ArrayList<>();
		// Only lines logged under the Driver stub's tag count, kept in the order they were logged;
		// an empty list means no Driver method ran.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Driver")) {
			calls.add(item.msg);
		}
		return calls;
	}

	private static float brightness(View icon) {
		ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) ((ImageView) icon).getColorFilter()).getColorMatrix(matrix);
		// A ColorMatrix array is 4 rows of 5 floats, so element 4 is the offset added to red; the
		// tap test expects -50 while pressed and 0 after release.
		return matrix.getArray()[4];
	}

	private static void storeIsSwith(String value) {
		// commit writes synchronously, so the value is in place when the next launch reads it;
		// call this before launch, since the Driver calls checked in the tests are made at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("isSwith", value).commit();
	}

	@Test
	public void launchShowsFullScreenBackgroundAndThreeQuarterWideSquareIcons() {
		SecondUI activity = launch();
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup splash = splash(activity);
		assertNotNull(((BitmapDrawable) splash.getBackground()).getBitmap());
		// Integer division: on a 480-pixel-wide display each icon must be 120 by 120.
		int quarter = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
		// The middle icon sits inside a nested group at index 1, while the other two are direct
		// children of the splash.
		View[] icons = { splash.getChildAt(0), ((ViewGroup) splash.getChildAt(1)).getChildAt(0), splash.getChildAt(2) };
		for (View icon : icons) {
			assertNotNull(((ImageView) icon).getDrawable());
			assertEquals(quarter, icon.getLayoutParams().width);
			assertEquals(quarter, icon.getLayoutParams().height);
		}
		// With nothing stored, launch makes no Driver call.
		assertTrue(driverCalls().isEmpty());
	}

	@Test
	public void firstIconDarkensWhileDownAndStartsBasicUIOnUp() {
		SecondUI activity = launch();
		View icon = splash(activity).getChildAt(0);
		touch(icon, MotionEvent.ACTION_DOWN);
		assertEquals(-50f, brightness(icon), 0f);
		// Nothing is started on ACTION_DOWN; the start comes only on ACTION_UP.
		assertNull(shadowOf(activity).getNextStartedActivity());
		touch(icon, MotionEvent.ACTION_UP);
		assertEquals(0f, brightness(icon), 0f);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BasicUI.class.getName(), started.getComponent().getClassName());
		assertEquals("ljqhton_idmsoptor_wei", started.getStringExtra("theData"));
	}

	@Test
	public void guankaWithNothingStoredSaysNotYetOpen() {
		View icon = ((ViewGroup) splash(launch()).getChildAt(1)).getChildAt(0);
		touch(icon, MotionEvent.ACTION_DOWN);
		touch(icon, MotionEvent.ACTION_UP);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("暂时未开放"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work the button click posted to the main looper before the log is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(driverCalls().isEmpty());
	}

	@Test
	public void guankaWithAnotherValueStoredShowsAdsAndOpensTheWall() {
		storeIsSwith("0");
		SecondUI activity = launch();
		// With "0" stored, launch calls chapin and then banner, in that order.
		assertEquals(List.of("chapin", "banner"), driverCalls());
		View icon = splash(activity).getChildAt(2);
		touch(icon, MotionEvent.ACTION_DOWN);
		touch(icon, MotionEvent.ACTION_UP);
		// The tap adds one more chapin before the dialog shows; openWall waits for the dialog's
		// positive button.
		assertEquals(List.of("chapin", "banner", "chapin"), driverCalls());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("尚未激活"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("chapin", "banner", "chapin", "openWall"), driverCalls());
	}

	@Test
	public void getServiceDatePostsAndReturnsTheBodyOnlyOn200() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The reply body is the request method, so a "POST" reply shows how getServiceDate
			// sent its request; /ok answers 200 and any other path answers 500.
			byte[] body = exchange.getRequestMethod().getBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			SecondUI activity = launch();
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("POST", activity.getServiceDate(base + "/ok"));
			// A 500 reply gives an empty string, even though the server still sends a body.
			assertEquals("", activity.getServiceDate(base + "/fail"));
			// A URL with a space, on port 1, must also give an empty string, so the error it
			// raises must not escape getServiceDate.
			assertEquals("", activity.getServiceDate("http://127.0.0.1:1/a b"));
		} finally {
			// Stopped with no delay in finally, so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void getSerJoinsAnAssetsLinesWithoutBreaksAndGivesEmptyForAMissingOne() {
		SecondUI activity = launch();
		assertEquals("abc", activity.getSer("ser.txt"));
		assertEquals("", activity.getSer("missing.txt"));
	}

	@Test
	public void isWifiConnectedFollowsTheWifiNetworkOnly() {
		SecondUI activity = launch();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.isWifiConnected(activity));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// The network is still marked available but is disconnected, and the result is false, so
		// it follows the connection state rather than availability.
		assertFalse(activity.isWifiConnected(activity));
	}
}
