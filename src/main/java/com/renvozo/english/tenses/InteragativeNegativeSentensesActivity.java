/*
 * Shows a titled screen whose title and position come from the launching intent. A banner ad loads
 * only when a network is connected and follows the activity lifecycle. Back either restarts the
 * main screen or simply finishes.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class InteragativeNegativeSentensesActivity extends Activity {

	private String title;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intergative_negative_sentenses);

		mAdView = findViewById(R.id.listAdView99999);
		// INVISIBLE keeps the banner's space until the connectivity check either shows it or
		// removes it with GONE.
		mAdView.setVisibility(View.INVISIBLE);

		if (AppConstants.IsNetConnected(this)) {
			mAdView.setVisibility(View.VISIBLE);
			mAdView.loadAd(AppConstants.adLoading());
		} else {
			mAdView.setVisibility(View.GONE);
			Toast.makeText(this, "Connect internet", Toast.LENGTH_LONG).show();
		}
		// Assumes the extras are present. MainActivity's position 2 path supplies both title and
		// position.
		title = getIntent().getExtras().getString("title");
		position = getIntent().getExtras().getInt("position");
		final TextView titleLabel = findViewById(R.id.text2);
		titleLabel.setText(title);
	}

	private AdView mAdView;

	@Override
	public void onBackPressed() {
		// When online, back starts MainActivity again in place of the list below. When offline it
		// only finishes this screen.
		if (AppConstants.IsNetConnected(this)) {
			startActivity(new Intent(InteragativeNegativeSentensesActivity.this, MainActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before the superclass pause, and onResume resumes it after the
		// superclass resume.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Called when returning to the activity
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (null != mAdView) {
			mAdView.resume();
		}
	}

	/**
	 * Called before the activity is destroyed
	 */
	@Override
	public void onDestroy() {
		if (null != mAdView) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
