/*
 * Shows a two-column list for a category. The title and position come from the launching intent,
 * the position selects a JSON asset, and each entry of the asset's Info array becomes a row bound
 * to the two-column adapter. A banner ad loads only while a network is connected and follows the
 * activity lifecycle. Back restarts the main screen when online, or just finishes.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListScreenWithTwoColumnsActivity extends Activity {

    private String title;
    /**
     * Category index from MainActivity. Only 0 and 16 map to an asset file.
     */
    private int position;
    /**
     * Rows parsed from the asset. The adapter holds this same list.
     */
    private final ArrayList<TeluguGKData> lstRows = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listscreen_with_two_columns);

        // Unlike the other detail screens, the banner is not hidden first, so its starting
        // visibility comes from the layout.
        mAdView = findViewById(R.id.adViewListAllScreen1twocolumns);
        if (AppConstants.IsNetConnected(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(AppConstants.adLoading());
        } else {
            mAdView.setVisibility(View.GONE);
            Toast.makeText(this, "Connect internet", Toast.LENGTH_LONG).show();
        }
        // The extras are used without a null check. MainActivity sends title and position when it
        // opens this screen.
        final Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        position = bundle.getInt("position");
        final TextView titleLabel = findViewById(R.id.text2);
        titleLabel.setText(title);
        // A failed read returns null. TextUtils.isEmpty treats null and empty alike, so parsing is
        // skipped and the list stays empty.
        final String json = loadJSONFromAsset();
        if (!TextUtils.isEmpty(json)) {
            parsingJsonData(json);
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Any
     * IOException is printed and yields null.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {
            final InputStream is = ListScreenWithTwoColumnsActivity.this.getAssets().open(getFileNameByPosition());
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
     * Position 0 gives cat24_helpingverbs.json and 16 gives cat23_whwards.json. Every other
     * position returns null.
     */
    private String getFileNameByPosition() {
        String fileStr = null;
        if (position == 0) {
            fileStr = "cat24_helpingverbs.json";
        } else if (position == 16) {
            fileStr = "cat23_whwards.json";
        }
        return fileStr;
    }

    /**
     * Each Info object must carry string keys col1 and col2. A missing key throws JSONException,
     * which is printed, and the list is left without an adapter.
     */
    private void parsingJsonData(String json) {
        try {
            final JSONObject obj = new JSONObject(json);
            final JSONArray jsonMainArr = obj.getJSONArray("Info");
            if (null != jsonMainArr) {
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    final JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                    lstRows.add(new TeluguGKData(jsonObject.getString("col1"), jsonObject.getString("col2")));
                }
            }
            final ListView listview = findViewById(R.id.listscreen1);
            final TwoColumnsListViewAdapter adapter = new TwoColumnsListViewAdapter(
                    this, R.layout.item_list, lstRows);
            listview.setAdapter(adapter);
            // Rows are display-only, so taps do nothing.
            listview.setOnItemClickListener(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private AdView mAdView;

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the banner before the superclass call, the reverse of the order in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * When online, back starts MainActivity again in place of the list below. When offline it only
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (AppConstants.IsNetConnected(this)) {
            startActivity(new Intent(ListScreenWithTwoColumnsActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            finish();
        }
    }
}
