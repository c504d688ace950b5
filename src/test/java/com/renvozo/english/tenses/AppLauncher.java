/*
 * Asks the package manager for the app package's launch intent, loads whichever activity class it
 * names and runs it through setup. The screen is therefore built as on a device. It then prints
 * the action bar title and every list row. It asserts nothing: a null launch intent fails with an
 * exception, and so does a launcher that is not an AppCompatActivity.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: the manifest's MAIN/LAUNCHER activity, taken to resumed, then
 * prints what the screen shows. Not part of the default test run:
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renvozo.english.tenses");
		final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Action bar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
		final ListView list = activity.findViewById(R.id.listscreen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter inflate a fresh row on each call. The cast
			// expects each row to be a single TextView.
			final TextView row = (TextView) list.getAdapter().getView(i, null, list);
			System.out.println(row.getText());
		}
	}
}
