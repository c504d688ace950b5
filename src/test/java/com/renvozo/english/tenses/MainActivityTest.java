/*
 * Tests MainActivity, the category list, under Robolectric. It also supplies helpers that
 * CategoryScreensTest shares: startList builds the list to resumed. goOffline marks every network
 * the connectivity service reports as disconnected, which affects activities built or acting
 * afterwards in the same test. Rows are checked against the categories array of the
 * categerios.json asset, so changing that asset needs no test change. The tests cover the banner
 * and toast online and offline, the menu intents, back, and a destroyed list's interstitial.
 */
package com.renvozo.english.tenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String PACKAGE = "com.renvozo.english.tenses";

	/**
	 * Changes the state of the NetworkInfo objects the manager already returns rather than
	 * removing them.
	 */
	static void goOffline() {
		final Application app = RuntimeEnvironment.getApplication();
		for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}

	static MainActivity startList() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The "\A" delimiter matches only the start of input, so next() returns the whole file as one
	 * string. Each row must read as its one-based number, a period, two spaces and the name: a
	 * name N at index 0 shows "1.  N".
	 */
	private static void assertListShowsEveryCategory(MainActivity activity) throws Exception {
		final InputStream in = activity.getAssets().open("categerios.json");
		final JSONArray categories = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
				.getJSONArray("categories");
		final ListView list = activity.findViewById(R.id.listscreen);
		assertEquals(categories.length(), list.getAdapter().getCount());
		for (int i = 0; i < categories.length(); i++) {
			final TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals((i + 1) + ".  " + categories.getJSONObject(i).getString("name"), row.getText().toString());
		}
	}

	@Test
	public void onlineListShowsCategoriesUnderTheActionBarWithTheBanner() throws Exception {
		final MainActivity activity = startList();
		assertEquals("English Tenses", activity.getSupportActionBar().getTitle());
		assertListShowsEveryCategory(activity);
		final View banner = activity.findViewById(R.id.adViewListAllScreenmain);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(ReflectionHelpers.getField(banner, "request"));
		// ShadowToast keeps the latest toast text, so null proves no toast was shown while
		// starting online.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineListHidesTheBannerAndAsksForInternet() throws Exception {
		// Called before startList because the list settles banner visibility and the toast while
		// starting. Rows still come from the local asset.
		goOffline();
		final MainActivity activity = startList();
		assertEquals(View.GONE, activity.findViewById(R.id.adViewListAllScreenmain).getVisibility());
		assertEquals("Connect internet", ShadowToast.getTextOfLatestToast());
		assertListShowsEveryCategory(activity);
	}

	/**
	 * clickMenuItem returns the menu's handled result. Share is wrapped in a chooser, so the SEND
	 * intent is read from its EXTRA_INTENT.
	 */
	@Test
	public void menuRatesMoreAppsAndShares() {
		final MainActivity activity = startList();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_rate));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=" + PACKAGE, started.getDataString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_moreapps));
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertTrue(started.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		final Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("English Tenses", send.getStringExtra(Intent.EXTRA_SUBJECT));
		final String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Let me recommend you this application"));
		assertTrue(text.contains("details?id=" + PACKAGE));
	}

	/**
	 * Only the http page resolves, and checkActivities(true) makes starting an unresolved intent
	 * throw ActivityNotFoundException. The market intent therefore fails, and rating must fall
	 * back to this web page.
	 */
	@Test
	public void rateFallsBackToTheWebPageWithoutAStoreApp() {
		final String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
		final ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final MainActivity activity = startList();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_rate));
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(web, started.getDataString());
	}

	@Test
	public void backOpensSettingsInANewTaskAndClosesTheList() {
		final MainActivity activity = startList();
		activity.onBackPressed();
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, SettingsActivity.class), started.getComponent());
		assertFalse(started.getBooleanExtra("finish", true));
		// Masking lets other flags be set as well. NEW_TASK with CLEAR_TASK replaces the task, and
		// finish false makes SettingsActivity show its buttons rather than close.
		final int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(flags, started.getFlags() & flags);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyedListIgnoresItsInterstitialClosing() {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final InterstitialAd ad = ReflectionHelpers.getField(controller.get(), "mInterstitialAd");
		controller.pause().stop().destroy();
		// The stub fires onAdClosed synchronously even after destroy, so this proves the list's
		// listener starts nothing once destroyed.
		ad.show();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
