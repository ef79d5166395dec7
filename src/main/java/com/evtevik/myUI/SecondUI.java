/*
 * Builds a full-screen menu of three tappable icons on an asset background, sending a tap on the
 * first icon to the BasicUI activity and taps on the other two to a level-lock dialog. The stored
 * "isSwith" preference, read once in onCreate, decides whether any Driver call runs: with "1" none
 * does, and guanka only shows a notice. changeLight darkens an icon while it is pressed and
 * restores it on release. Helper methods fetch a URL body over HTTP POST, read assets or streams
 * into strings, and check Wi-Fi.
 */
package com.evtevik.myUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import net.guangao.fenji.Driver;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.appjoy.push.ui.BasicUI;

public class SecondUI extends Activity {
	/**
	 * Decoded from assets in onCreate; a bitmap stays null if an earlier asset fails to open.
	 */
	private Bitmap backgroundBitmap, activeIcon1, activeIcon2, activeIcon3;
	private ImageSwitcher imageSwitcher;
	private ImageView imageView1, imageView2, imageView3;
	private SharedPreferences preferences;
	private Gallery gallery;
	private LinearLayout splash, middle;
	private int imagePosition;
	private int screenWidth, screenHeight;
	private Driver driver;
	/**
	 * The value "1" skips every Driver call made in this class.
	 */
	private String isSwith;
	private boolean isWifi;
	private Button btn1, btn2, btn3;

	/**
	 * With isSwith "1", shows a notice whose OK button does nothing; otherwise calls
	 * driver.chapin() first and shows a different notice whose OK button calls driver.openWall().
	 */
	public void guanka() {
		if ("1".equals(isSwith)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(SecondUI.this);
			builder.setTitle("友情提示");
			builder.setMessage("        尊敬的用户，该关卡暂时未开放,请等待更新");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();
		} else {
			driver.chapin();
			AlertDialog.Builder builder = new AlertDialog.Builder(SecondUI.this);
			builder.setTitle("友情提示");
			builder.setMessage("        尊敬的用户，您尚未激活该关卡，可以通过安装精品应用激活!");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							driver.openWall();
						}
					});
			builder.create().show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/* 图片颜色的变化 */
	public void changeLight(View imageView, int brightness) {
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });

		((ImageView) imageView).setColorFilter(new ColorMatrixColorFilter(
				cMatrix));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		preferences = getSharedPreferences("data", MODE_PRIVATE);
		// Falls back to "1" when the key was never stored.
		isSwith = preferences.getString("isSwith", "1");
		driver = new Driver(this);
		if (!"1".equals(isSwith)) {
			driver.chapin();
		}

		// If one open throws, the decodes after it are skipped and those bitmaps stay null.
		try {
			backgroundBitmap = BitmapFactory.decodeStream(getAssets().open(
					"mybg.jpg"));
			activeIcon1 = BitmapFactory.decodeStream(getAssets().open("a.png"));
			activeIcon2 = BitmapFactory
					.decodeStream(getAssets().open("aa.png"));
			activeIcon3 = BitmapFactory
					.decodeStream(getAssets().open("aaa.png"));

		} catch (IOException e) {
			e.printStackTrace();
		}

		splash = new LinearLayout(this);
		splash.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		splash.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
		splash.setOrientation(LinearLayout.HORIZONTAL);
		splash.setGravity(Gravity.CENTER);

		// =====================获取屏幕的宽度和高度
		Display mDisplay = getWindowManager().getDefaultDisplay();

		screenWidth = mDisplay.getWidth();
		screenHeight = mDisplay.getHeight();

		middle = new LinearLayout(this.getApplicationContext());
		middle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		middle.setOrientation(LinearLayout.HORIZONTAL);
		middle.setPadding(70,0,70, 0);
		middle.setGravity(Gravity.CENTER);

		imageView1 = new ImageView(this);
		imageView2 = new ImageView(this);
		imageView3 = new ImageView(this);
		imageView1.setImageBitmap(activeIcon1);
		imageView2.setImageBitmap(activeIcon2);
		imageView3.setImageBitmap(activeIcon3);
		// Each icon is a square a quarter of the screen wide: a 720-pixel width gives 180x180, so
		// three icons plus the wrapper's 140 pixels of side padding take 680 pixels.
		imageView1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4,screenWidth /4));
		imageView2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4,screenWidth /4));
		imageView3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 4,screenWidth / 4));
		// The order of adding sets the left-to-right order: icon 1, then the padded wrapper
		// holding icon 2, then icon 3.
		middle.addView(imageView2);
		splash.addView(imageView1);
		splash.addView(middle);
		splash.addView(imageView3);

		setContentView(splash);
		// Returning true claims the gesture so that ACTION_UP reaches this listener. A press
		// darkens the icon, and a release restores it and opens BasicUI with a fixed "theData"
		// extra.
		imageView1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					changeLight(v, -50);
					break;
				case MotionEvent.ACTION_UP:
					changeLight(v, 0);
					Intent intent = new Intent(SecondUI.this, BasicUI.class);
					Bundle bundle = new Bundle();
					bundle.putString("theData", "ljqhton_idmsoptor_wei");
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				}
				return true;
			}
		});
		// The second and third icons share the same press feedback, and both call guanka on
		// release.
		imageView2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					changeLight(v, -50);
					break;
				case MotionEvent.ACTION_UP:
					changeLight(v, 0);
					guanka();
					break;
				}
				return true;
			}
		});
		imageView3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					changeLight(v, -50);
					break;
				case MotionEvent.ACTION_UP:
					changeLight(v, 0);
					guanka();
					break;
				}
				return true;
			}
		});
		if (!"1".equals(isSwith)) {
			driver.banner(this);
		}
	}

	/**
	 * Sends a POST with no body and returns the response text, or "" when the status is not 200,
	 * the entity is absent, or any exception occurs, such as a bad URI or a timeout.
	 */
	public String getServiceDate(String url) {

		String date = "";

		HttpParams httpParameters = new BasicHttpParams();

		// The connect and read timeouts are both 8 seconds, so a stalled server yields "" after
		// that.
		int timeoutConnection = 8000;
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 8000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient client = new DefaultHttpClient(httpParameters);
		try {

			HttpPost request = new HttpPost(new URI(url));

			HttpResponse response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity entity = response.getEntity();
				if (entity != null) {

					date = EntityUtils.toString(entity);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Runs on every path because the catch does not return, so the client's connections are
		// released.
		client.getConnectionManager().shutdown();

		return date;

	}

	/**
	 * Joins the lines of the stream with the line breaks dropped, so "a\nb" gives "ab". It uses
	 * the platform default charset and leaves the stream open, and on a read error it returns what
	 * was read so far.
	 */
	String inputStream2String(InputStream is) {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";

		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Same as inputStream2String, but it closes the reader, and with it the stream, after a
	 * complete read.
	 */
	private String inputStream2String2(InputStream is) {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";

		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Returns "" when the asset cannot be opened.
	 */
	public String getSer(String file) {
		InputStream stream;
		try {
			stream = getAssets().open(file);
		} catch (IOException e) {
			Log.i("Tong1", "getSetTime Exception");
			e.printStackTrace();
			return "";
		}

		return inputStream2String2(stream);
	}

	public boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null network info, as on a device without Wi-Fi, gives false.
		return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
	}
}
