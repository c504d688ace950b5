/*
 * Builds the home screen. It reads the category list from a bundled JSON asset, shows it with the
 * numbered adapter and routes each tap to one of four screens chosen by the tapped position. When
 * a network is connected it loads a banner and an interstitial ad. A tap first shows a loaded
 * interstitial and navigates only when that ad closes, so the tapped position is kept in a field
 * that both paths share. The options menu opens store pages or a share chooser, and back hands off
 * to a settings screen.
 */
package com.renvozo.english.tenses;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {
	/**
	 * Categories in file order. List positions index into this list, and the whole list is passed
	 * to the detail screen as a parcelable extra.
	 */
	private final ArrayList<TeluguGKData> lstCategories = new ArrayList<>();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mAdView = findViewById(R.id.adViewListAllScreenmain);
		mAdView.setVisibility(View.GONE);
		if (AppConstants.IsNetConnected(this)) {
			mAdView.setVisibility(View.VISIBLE);
			mAdView.loadAd(AppConstants.adLoading());

			// The interstitial exists only when a network was connected at creation. Otherwise
			// mInterstitialAd stays null and taps navigate at once.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_add));

			mInterstitialAd.loadAd(AppConstants.adLoading());
			// A tap held back by the ad navigates when the ad closes. A new interstitial, with this
			// same listener, is then created and loaded for the next tap.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					// Navigates using the position that the click handler stored before the ad was
					// shown.
					itemClickNavigation();
					// Load the next interstitial.
					mInterstitialAd = new InterstitialAd(MainActivity.this);
					mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_add));
					mInterstitialAd.loadAd(AppConstants.adLoading());
					mInterstitialAd.setAdListener(this);
				}
			});
		} else {
			mAdView.setVisibility(View.GONE);
			Toast.makeText(this, "Connect internet", Toast.LENGTH_LONG).show();
		}
		// Runs whether or not a network is connected, so the list still appears offline.
		final String json = loadJSONFromAsset();
		if (!TextUtils.isEmpty(json)) {
			parsingJsonData(json);
		}
	}

	/**
	 * Reads categerios.json whole into a buffer sized by available() and decodes it as UTF-8. An
	 * IOException is printed and returns null, which leaves the list empty.
	 */
	private String loadJSONFromAsset() {
		String json = null;
		try {
			final InputStream is = MainActivity.this.getAssets().open("categerios.json");
			final int size = is.available();
			final byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Each categories entry needs string keys name and desc, which become title and description. A
	 * JSONException is printed and skips the adapter and click handler setup.
	 */
	private void parsingJsonData(String json) {
		try {
			final JSONObject obj = new JSONObject(json);
			final JSONArray jsonMainArr = obj.getJSONArray("categories");
			if (null != jsonMainArr) {
				for (int i = 0; i < jsonMainArr.length(); i++) {
					final JSONObject jsonObject = jsonMainArr.getJSONObject(i);
					lstCategories.add(new TeluguGKData(jsonObject.getString("name"), jsonObject.getString("desc")));
				}
			}
			final ListView lv = findViewById(R.id.listscreen);
			final ListViewAdapter adapter = new ListViewAdapter(this, R.layout.item_list, lstCategories);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Stored before any ad is shown, because the close callback reads it later to
					// navigate.
					itemClickPosition = position;
					// Navigates at once when offline, when no interstitial exists or when it has
					// not finished loading. Only a loaded interstitial delays navigation until it
					// closes.
					if (AppConstants.IsNetConnected(MainActivity.this)) {
						if (null != mInterstitialAd) {
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							} else {
								itemClickNavigation();
							}
						} else {
							itemClickNavigation();
						}
					} else {
						itemClickNavigation();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared between the click handler and the interstitial close callback. It starts at 0.
	 */
	private int itemClickPosition = 0;

	/**
	 * Maps the stored position to a screen. Positions 1, 4 to 15, 17 and 18 open the HTML detail
	 * screen with the whole list, 2 and 3 open their own screens, and 0 and 16 open the two-column
	 * list. Any other position does nothing. For example, 8 opens the detail screen with
	 * CURRENT_POSITION 8.
	 */
	private void itemClickNavigation() {
		if (itemClickPosition == 1 || itemClickPosition == 4 || itemClickPosition == 5 || itemClickPosition == 6
				|| itemClickPosition == 7 || itemClickPosition == 8
				|| itemClickPosition == 9 || itemClickPosition == 10 || itemClickPosition == 11
				|| itemClickPosition == 12 || itemClickPosition == 13
				|| itemClickPosition == 14 || itemClickPosition == 15
				|| itemClickPosition == 17
				|| itemClickPosition == 18) {


			Bundle mBundle = new Bundle();
			mBundle.putInt("CURRENT_POSITION", itemClickPosition);
			// putParcelableArrayList requires the list's element type to be Parcelable, which
			// TeluguGKData therefore is.
			mBundle.putParcelableArrayList("DATA_LIST", lstCategories);
			Intent mIntent = new Intent(MainActivity.this, HtmlTagsDetailActivity2.class);
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
		} else if (itemClickPosition == 2) {
			final Intent i = new Intent(MainActivity.this, InteragativeNegativeSentensesActivity.class);
			i.putExtra("title", lstCategories.get(itemClickPosition).getTitle());
			i.putExtra("position", itemClickPosition);
			startActivity(i);
		} else if (itemClickPosition == 3) {
			//tenses
			final Intent i = new Intent(MainActivity.this, TensesActivity.class);
			i.putExtra("title", lstCategories.get(itemClickPosition).getTitle());
			i.putExtra("position", itemClickPosition);
			startActivity(i);
		} else if (itemClickPosition == 0 || itemClickPosition == 16) {
			final Intent i = new Intent(MainActivity.this, ListScreenWithTwoColumnsActivity.class);
			i.putExtra("title", lstCategories.get(itemClickPosition).getTitle());
			i.putExtra("position", itemClickPosition);
			startActivity(i);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true. Any other item falls through to the superclass.
		switch (item.getItemId()) {

			case R.id.action_rate:
				// Tries the market: scheme first. If no activity handles it, the same listing
				// opens as a web URL.
				try {
					final Uri marketUri = Uri.parse("market://details?id="
							+ getPackageName());
					final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							marketUri);
					startActivity(marketIntent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
				}

				return true;

			case R.id.action_moreapps:
				// Opens the developer's store page. If no app can show it, this app's web listing
				// opens instead.
				try {
					final Uri marketUri = Uri
							.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en");
					final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							marketUri);
					startActivity(marketIntent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
				}
				return true;
			case R.id.action_share:
				// Shares a text message containing this app's store link through a chooser. Any
				// exception is ignored, and the item still counts as handled.
				try {
					final Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT,
							getResources().getString(R.string.app_name));
					sendIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"\n"
											+ "Let me recommend you this application"
											+ "\n\n"
											+ "https://play.google.com/store/apps/details?id="
											+ getPackageName() + "\n\n");
					startActivity(Intent
							.createChooser(sendIntent, "choose one"));
				} catch (Exception e) {
				}

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != mAdView) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (null != mAdView) {
			mAdView.destroy();
		}

		// Detach the ad listener and drop the interstitial.
		if (null != mInterstitialAd) {
			// Without this, a later close callback could still navigate and load another
			// interstitial for this finished activity.
			mInterstitialAd.setAdListener(null);
			mInterstitialAd = null;
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back never returns to an earlier screen. It starts SettingsActivity as the root of a
		// new, cleared task with finish set to false, then closes this activity.
		final Intent settingsIntent = new Intent(MainActivity.this, SettingsActivity.class);
		settingsIntent.putExtra("finish", false);
		settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(settingsIntent);
		finish();
	}
}
