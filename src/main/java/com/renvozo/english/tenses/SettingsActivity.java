/*
 * Reads the launching intent before building anything. If the "finish" extra is true it ends the
 * screen, and no layout is set. Otherwise one button starts MainActivity before finishing, and the
 * other button only finishes.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Screen left when back is pressed on the category list. With "finish" set to true it closes at
 * once; otherwise it offers to open the list again or to leave the app.
 */
public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("finish", false)) {
			finish();
			// Returning here skips setContentView, so a closing screen never looks up the two
			// buttons.
			return;
		}
		setContentView(R.layout.activity_settings);
		findViewById(R.id.open_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingsActivity.this, MainActivity.class));
				finish();
			}
		});
		findViewById(R.id.exit_app).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
