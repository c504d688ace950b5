/*
 * Drives MainActivity's category list under Robolectric. tap clicks a row and captures the intent
 * it starts, and screenOf gives the class each row index must open. open builds that class from
 * the captured intent, so every screen sees exactly the extras the list passed. The tests check
 * the interstitial gate on taps, what each kind of screen shows from its asset, where back leads
 * online and offline, and that banners follow their screen's lifecycle. Offline cases use
 * MainActivityTest.goOffline, which changes the shared connectivity state for the rest of the
 * test.
 */
package com.renvozo.english.tenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

	/**
	 * The row index is passed as both position and id, over a freshly inflated row view.
	 * getNextStartedActivity takes one intent off the shadow's queue, so each call consumes it,
	 * and the result is null if the tap started nothing.
	 */
	private static Intent tap(MainActivity list, int row) {
		final ListView lv = list.findViewById(R.id.listscreen);
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return shadowOf(list).getNextStartedActivity();
	}

	/**
	 * Rows 0 and 16 are two-column lists, and rows 2 and 3 have their own screens. Every other
	 * index falls to the default, so row 4 and rows 5 to 18 open HtmlTagsDetailActivity2.
	 */
	private static Class<?> screenOf(int row) {
		switch (row) {
			case 0: case 16: return ListScreenWithTwoColumnsActivity.class;
			case 2: return InteragativeNegativeSentensesActivity.class;
			case 3: return TensesActivity.class;
			default: return HtmlTagsDetailActivity2.class;
		}
	}

	/**
	 * The unchecked cast relies on the caller's T being screenOf(row). setup() takes the screen
	 * through create to resumed, so its onCreate reads the real extras from the tap.
	 */
	private static <T extends Activity> ActivityController<T> open(MainActivity list, int row) {
		final Intent intent = tap(list, row);
		@SuppressWarnings("unchecked")
		final Class<T> screen = (Class<T>) screenOf(row);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.text2)).getText().toString();
	}

	/**
	 * Joins both labels with "|" so one string compares both columns. Null for both the convert
	 * view and the parent makes each call inflate a detached row.
	 */
	private static String rowText(ListAdapter adapter, int position, int label1, int label2) {
		final View row = adapter.getView(position, null, null);
		return ((TextView) row.findViewById(label1)).getText() + "|" + ((TextView) row.findViewById(label2)).getText();
	}

	/**
	 * Before each tap the current interstitial must be loaded, and after the tap it must not be.
	 * The stub's show() clears loaded and calls onAdClosed at once, so the screen's intent is
	 * already queued when tap returns. The field is read again on each pass, so the list must have
	 * a loaded ad again before the next row; otherwise row 1 onwards fails.
	 */
	@Test
	public void everyTapWaitsForTheInterstitialThenOpensItsScreen() {
		final MainActivity list = MainActivityTest.startList();
		for (int row = 0; row < 19; row++) {
			final InterstitialAd ad = ReflectionHelpers.getField(list, "mInterstitialAd");
			assertTrue("row " + row, ad.isLoaded());
			final Intent started = tap(list, row);
			assertFalse("row " + row, ad.isLoaded());
			assertEquals("row " + row, new ComponentName(list, screenOf(row)), started.getComponent());
		}
	}

	/**
	 * With no network the tap must start the screen directly; row 3 must still map to
	 * TensesActivity.
	 */
	@Test
	public void offlineTapOpensAtOnce() {
		MainActivityTest.goOffline();
		final MainActivity list = MainActivityTest.startList();
		assertEquals(new ComponentName(list, TensesActivity.class), tap(list, 3).getComponent());
	}

	@Test
	public void detailShowsTitleDescriptionInTheAssetFontAndTheRowsOfItsAsset() {
		final MainActivity list = MainActivityTest.startList();
		final Activity detail = open(list, 4).get();
		assertEquals("Simple Present", title(detail));
		// The page is read as the last HTML handed to the WebView. It must point the font at the
		// asset path and contain the italic example.
		final String page = shadowOf((WebView) detail.findViewById(R.id.WebView)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("file:///android_asset/font/gautami.ttf"));
		assertTrue(page.contains("<i>He plays every day.</i>"));
		final ListView rows = detail.findViewById(R.id.htmListview);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("I play cricket.|Subject + verb (s/es)",
				rowText(rows.getAdapter(), 0, R.id.item_label122, R.id.item_label222));
		// Layout params use -1 for match parent and -2 for wrap content, so a height above 0 means
		// an explicit pixel height was set.
		assertTrue(rows.getLayoutParams().height > 0);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.listAdView99999).getVisibility());

		final Activity intro = open(list, 1).get();
		assertEquals("Introduction to Tenses", title(intro));
		assertTrue(shadowOf((WebView) intro.findViewById(R.id.WebView)).getLastLoadDataWithBaseURL().data
				.contains("Each time has four forms"));
		// Row 1 is a text-only page: its list gets no adapter at all, not an empty one.
		assertNull(((ListView) intro.findViewById(R.id.htmListview)).getAdapter());
	}

	@Test
	public void twoColumnListsShowTheRowsOfTheirAsset() {
		final MainActivity list = MainActivityTest.startList();
		// Each entry is {row index, expected title, first row as "left|right"}. Both two-column
		// screens must show three rows from their asset.
		final String[][] expected = {{"0", "Helping Verbs", "am / is / are|present of be"},
				{"16", "Wh- Words", "What|thing"}};
		for (String[] row : expected) {
			final Activity screen = open(list, Integer.parseInt(row[0])).get();
			assertEquals(row[1], title(screen));
			final ListView rows = screen.findViewById(R.id.listscreen1);
			assertEquals(3, rows.getAdapter().getCount());
			assertEquals(row[2], rowText(rows.getAdapter(), 0, R.id.item_label1, R.id.item_label2));
			assertEquals(View.VISIBLE, screen.findViewById(R.id.adViewListAllScreen1twocolumns).getVisibility());
		}
	}

	@Test
	public void titleScreensShowThePassedTitle() {
		final MainActivity list = MainActivityTest.startList();
		// Rows 2 and 3 show only the title passed in the intent.
		assertEquals("Interrogative and Negative Sentences", title(open(list, 2).get()));
		final Activity tenses = open(list, 3).get();
		assertEquals("Tenses", title(tenses));
		assertEquals(View.VISIBLE, tenses.findViewById(R.id.listAdView99999).getVisibility());
	}

	/**
	 * On each kind of screen, back must start MainActivity and finish. Only the row-4 detail
	 * passes clickPosition back. The second loop presses back on the same objects after goOffline,
	 * so the network is checked at press time, not at creation.
	 */
	@Test
	public void backReopensTheListOnlineAndOnlyClosesOffline() {
		final MainActivity list = MainActivityTest.startList();
		final int[] rows = {4, 0, 2, 3};
		final Activity[] screens = new Activity[rows.length];
		for (int i = 0; i < rows.length; i++) {
			screens[i] = open(list, rows[i]).get();
			screens[i].onBackPressed();
			final Intent started = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(new ComponentName(list, MainActivity.class), started.getComponent());
			assertEquals(rows[i] == 4, started.hasExtra("clickPosition"));
			assertTrue(screens[i].isFinishing());
			// Clears the flag so that the offline pass proves finish() is called again, rather
			// than seeing the flag left by the first press.
			shadowOf(screens[i]).resetIsFinishing();
		}
		MainActivityTest.goOffline();
		for (Activity screen : screens) {
			screen.onBackPressed();
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertTrue(screen.isFinishing());
		}
	}

	/**
	 * Reads the private fields of the AdView stub. setup must have loaded a request, and pause and
	 * resume must toggle paused. Destroying the screen must destroy the banner. request is checked
	 * first because destroy() sets it back to null.
	 */
	private static void assertBannerFollows(ActivityController<? extends Activity> screen, int bannerId) {
		final View banner = screen.get().findViewById(bannerId);
		assertNotNull(ReflectionHelpers.getField(banner, "request"));
		screen.pause();
		assertTrue((Boolean) ReflectionHelpers.getField(banner, "paused"));
		screen.resume();
		assertFalse((Boolean) ReflectionHelpers.getField(banner, "paused"));
		screen.pause().stop().destroy();
		assertTrue((Boolean) ReflectionHelpers.getField(banner, "destroyed"));
	}

	/**
	 * Covers one screen of each kind through a tap, plus the list itself built directly.
	 */
	@Test
	public void bannersPauseResumeAndDieWithTheirScreen() {
		final MainActivity list = MainActivityTest.startList();
		assertBannerFollows(open(list, 4), R.id.listAdView99999);
		assertBannerFollows(open(list, 0), R.id.adViewListAllScreen1twocolumns);
		assertBannerFollows(open(list, 2), R.id.listAdView99999);
		assertBannerFollows(open(list, 3), R.id.listAdView99999);
		assertBannerFollows(Robolectric.buildActivity(MainActivity.class).setup(), R.id.adViewListAllScreenmain);
	}
}
