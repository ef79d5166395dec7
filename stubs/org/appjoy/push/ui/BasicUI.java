// Stand-in for the appjoy push SDK's BasicUI Activity: it shows the "theData" extra it is started with.
package org.appjoy.push.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BasicUI extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("theData"));
		setContentView(text);
	}
}
