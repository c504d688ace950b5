/*
 * Shows one category's detail screen. It reads the category list and a position from the launching
 * intent, sets the title and, for most positions, loads a JSON asset whose rows fill a two-line
 * list sized to fit its content. If the category has a description, it is wrapped in an HTML page
 * that uses a bundled font and is shown in a WebView. A banner ad loads only when a network is
 * connected, and its pause, resume and destroy calls follow the activity lifecycle. Back either
 * reopens the main screen with the stored click position or just closes this screen.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlTagsDetailActivity2 extends Activity {

	/**
	 * Index into the received category list that selects the title, the description and the JSON
	 * asset. It stays 0 when no extras arrive.
	 */
	private int currentPosition;
	/**
	 * Rows parsed from the asset's Info array. This same list backs the list adapter.
	 */
	private final ArrayList<TeluguGKData> lstRows = new ArrayList<>();
	/**
	 * Static, so one list is shared by every instance of this activity. Each onCreate with extras
	 * overwrites it.
	 */
	private static ArrayList<TeluguGKData> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipe_fragment1);
		mAdView = findViewById(R.id.listAdView99999);
		// Hidden until the connectivity check either shows the banner and loads an ad, or removes
		// it from the layout with GONE.
		mAdView.setVisibility(View.INVISIBLE);
		if (AppConstants.IsNetConnected(this)) {
			mAdView.setVisibility(View.VISIBLE);
			mAdView.loadAd(AppConstants.adLoading());
		} else {
			mAdView.setVisibility(View.GONE);
			Toast.makeText(this, "Connect internet", Toast.LENGTH_LONG).show();
		}
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing int extra reads as 0. MainActivity sends no clickPosition when it opens
			// this screen, so on that path the value is 0.
			currentPosition = bundle.getInt("CURRENT_POSITION");
			data = bundle.getParcelableArrayList("DATA_LIST");
			clickPosition = bundle.getInt("clickPosition");

		}
		// Everything below indexes data by currentPosition, so the position must fall within the
		// received list.
		if (null != data && data.size() > 0) {
			final TextView titleLabel = findViewById(R.id.text2);
			final String titleStr = data.get(currentPosition).getTitle();
			titleLabel.setText(titleStr);
			System.out.println("titleStr" + titleStr);
			// Position 1 is the only one MainActivity sends here that has no mapped asset, so it
			// skips the list and shows only the description.
			if (currentPosition != 1) {
				final String json = loadJSONFromAsset();
				// A null or empty string means the read failed, so no adapter is set.
				if (!TextUtils.isEmpty(json)) {
					parsingJsonData(json);
				}
			}
			final String str = data.get(currentPosition).getDesc();
			System.out.println("str  " + str);

			final WebView descWebView = findViewById(R.id.WebView);
			// The description is rendered only when it is non-empty. Otherwise the WebView is
			// removed from the layout.
			if (null != str && str.length() > 0 && !TextUtils.isEmpty(str)) {
				descWebView.setVisibility(View.VISIBLE);
				descWebView.getSettings();
				descWebView.setBackgroundColor(Color.TRANSPARENT);

				// Wraps the description in a page whose CSS registers a font from the app's assets
				// folder and applies it to the body as large, justified text.
				final String currentHtmlStr1 = "<html><head>"
						+ "<style type=\"text/css\">@font-face {font-family: MyFont;"
						+ "src: url(\"file:///android_asset/font/"
						+ "gautami.ttf\")}"
						+ "body {font-family: MyFont;font-size: large;text-align: justify;}"
						+ "</style></head><body style='margin:0;padding:10;'>"
						+ str + "</body></html>";

				descWebView.loadDataWithBaseURL(null, currentHtmlStr1,
						"text/html", "UTF-8", null);

			} else {
				descWebView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reads the whole asset named by getFileNameByPosition into one buffer sized by available()
	 * and decodes it as UTF-8. An IOException is printed and the method returns null.
	 */
	private String loadJSONFromAsset() {
		String json = null;
		try {
			final InputStream is = HtmlTagsDetailActivity2.this.getAssets().open(getFileNameByPosition());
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
	 * Maps the current category position to its JSON asset file.
	 */
	private String getFileNameByPosition() {
		// Positions 4 to 15 map in order to twelve files, and 17 and 18 map to two more. For
		// example, 8 gives cat15_simplepast.json. Any other position, including 16, returns null.
		String file = null;
		if (currentPosition == 4) {
			file = "cat11_simplepre.json";
		} else if (currentPosition == 5) {
			file = "cat12_precontinu.json";
		} else if (currentPosition == 6) {
			file = "cat13_preperfect.json";
		} else if (currentPosition == 7) {
			file = "cat14_prepercont.json";
		} else if (currentPosition == 8) {
			file = "cat15_simplepast.json";
		} else if (currentPosition == 9) {
			file = "cat16_pastconti.json";
		} else if (currentPosition == 10) {
			file = "cat17_pastperfect.json";
		} else if (currentPosition == 11) {
			file = "cat18_pastperconti.json";
		} else if (currentPosition == 12) {
			file = "cat19_simplefuture.json";
		} else if (currentPosition == 13) {
			file = "cat20_futurecontinu.json";
		} else if (currentPosition == 14) {
			file = "cat21_futureperfect.json";
		} else if (currentPosition == 15) {
			file = "cat22_futurepercontinu.json";
		} else if (currentPosition == 17) {
			file = "cat25_quationsentenses.json";
		} else if (currentPosition == 18) {
			file = "cat26_sentenses.json";
		}
		return file;
	}

	/**
	 * Turns each Info object's col1 and col2 strings into a row, binds the rows to the list with
	 * the two-line adapter and grows the list to its full height. A missing key or malformed JSON
	 * throws JSONException, which is printed, and on that path the adapter is never set.
	 */
	private void parsingJsonData(String json) {
		try {
			final JSONObject obj = new JSONObject(json);
			final JSONArray jsonMainArr = obj.getJSONArray("Info");
			if (null != jsonMainArr) {
				for (int i = 0; i < jsonMainArr.length(); i++) {
					final JSONObject jsonObject = jsonMainArr.getJSONObject(i);
					lstRows.add(new TeluguGKData(jsonObject
							.getString("col1"), jsonObject.getString("col2")));
				}
			}
			final ListView lv = findViewById(R.id.htmListview);
			lv.setAdapter(new TwoLinesListViewAdapter(this, R.layout.list_item_two_lines, lstRows));
			// Must run after setAdapter, because the sizing reads the adapter to measure every
			// row.
			setListViewHeightBasedOnChildren(lv, this);
			// Rows are display-only, so taps do nothing.
			lv.setOnItemClickListener(null);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes the list view to the total measured height of its rows.
	 */
	private void setListViewHeightBasedOnChildren(ListView lv, Context context) {
		ListAdapter mAdapter = lv.getAdapter();
		if (mAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Each row is inflated fresh, with no recycled view, so it can be measured off-screen.
			View listItem = mAdapter.getView(i, null, lv);
			if (listItem instanceof ViewGroup) {
				listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Rows are measured at most 65 px narrower than the display; a 1080 px display allows
			// up to 1015 px. An UNSPECIFIED height spec lets each row take its natural height.
			int screenWidth = display.getWidth() - 65;
			listItem.measure(View.MeasureSpec.makeMeasureSpec(screenWidth,
					View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		// Adds one divider between each pair of rows. For 5 rows of 100 px with 2 px dividers: 500
		// + 2 × 4 = 508 px.
		params.height = totalHeight + (lv.getDividerHeight() * (mAdapter.getCount() - 1));
		lv.setLayoutParams(params);
		lv.requestLayout();
	}

	/**
	 * Banner found in onCreate. The lifecycle methods null-check it before use.
	 */
	private AdView mAdView;
	/**
	 * Static. It is read from the intent in onCreate and sent back to MainActivity as an extra
	 * when back is pressed.
	 */
	private static int clickPosition;

	@Override
	public void onBackPressed() {
		// When online, back reopens MainActivity in place of the list below and passes the stored
		// clickPosition. When offline it only closes this screen.
		if (AppConstants.IsNetConnected(HtmlTagsDetailActivity2.this)) {
			Intent intent = new Intent(HtmlTagsDetailActivity2.this, MainActivity.class);
			intent.putExtra("clickPosition", clickPosition);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}

	}

	/**
	 * Pauses the banner before the superclass call. onResume resumes it after the superclass call.
	 */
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
		// Destroy the AdView.
		if (null != mAdView) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
