/*
 * Checks which level buttons the launcher enables from the stored "levelN" flags, and what each
 * button starts.
 */
package us.BrisaFen.CatCatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HEclbktbUrfCvSEBhZrDJYNUSTest {

	@Test
	public void onlyLevelOneAndStoredLevelsAreOpen() {
		Activity menu = Robolectric.setupActivity(HEclbktbUrfCvSEBhZrDJYNUS.class);
		assertTrue(menu.findViewById(R.id.level1).isEnabled());
		assertFalse(menu.findViewById(R.id.level2).isEnabled());
		assertFalse(menu.findViewById(R.id.level3).isEnabled());
		assertFalse(menu.findViewById(R.id.level4).isEnabled());
	}

	@Test
	public void storedLevelOpensAndButtonsStartTheLevelAndTheCollection() {
		// The flag is written before the launcher is created, so the launcher's onResume already
		// sees it.
		RuntimeEnvironment.getApplication().getSharedPreferences("us.BrisaFen.CatCatching", Context.MODE_PRIVATE)
				.edit().putBoolean("level3", true).commit();
		Activity menu = Robolectric.setupActivity(HEclbktbUrfCvSEBhZrDJYNUS.class);
		assertTrue(menu.findViewById(R.id.level3).isEnabled());
		// Each level reads only its own flag: level 3 opens while level 2 stays shut.
		assertFalse(menu.findViewById(R.id.level2).isEnabled());
		menu.findViewById(R.id.level3).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(CatchActivity.class.getName(), started.getComponent().getClassName());
		// The started intent carries the button's level number as the "level" extra, 3 for the
		// third button.
		assertEquals(3, started.getIntExtra("level", 0));

		menu.findViewById(R.id.collection).performClick();
		assertEquals(CatListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
