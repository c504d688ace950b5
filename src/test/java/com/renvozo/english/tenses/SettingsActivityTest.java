/*
 * Builds SettingsActivity with an explicit finish extra each time and checks both paths of
 * onCreate. True ends it during setup; false leaves it open with its two buttons.
 */
package com.renvozo.english.tenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static SettingsActivity start(boolean finish) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
				.putExtra("finish", finish);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void closesAtOnceWhenAskedToFinish() {
		assertTrue(start(true).isFinishing());
	}

	@Test
	public void buttonsOpenTheListOrLeave() {
		SettingsActivity activity = start(false);
		assertFalse(activity.isFinishing());
		// performClick returns true only when a click listener is set, so this also proves the
		// button was wired.
		assertTrue(activity.findViewById(R.id.open_list).performClick());
		assertEquals(new ComponentName(activity, MainActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());

		// A new activity is needed because the first already finished after starting the list, so
		// its isFinishing would prove nothing for exit_app.
		activity = start(false);
		assertTrue(activity.findViewById(R.id.exit_app).performClick());
		assertTrue(activity.isFinishing());
	}
}
