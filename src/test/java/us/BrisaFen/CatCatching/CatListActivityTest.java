/*
 * Checks the collection screen against one stored catch: open() marks cat 4 as caught in the
 * launcher's preferences, presses the launcher's collection button and builds the screen from the
 * intent that click started. The screen is created after the flag is written, so it can read the
 * flag.
 */
package us.BrisaFen.CatCatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatListActivityTest {

	private CatListActivity open() {
		HEclbktbUrfCvSEBhZrDJYNUS menu = Robolectric.setupActivity(HEclbktbUrfCvSEBhZrDJYNUS.class);
		menu.getSharedPreferences(menu.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("cat4", true).commit();
		menu.findViewById(R.id.collection).performClick();
		return Robolectric.buildActivity(CatListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/**
	 * Gives the resource id that the row's picture was made from, so it can be matched against the
	 * imagesOn and imagesOff arrays.
	 */
	private int picture(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void caughtCatIsShownOnAndTheOthersOff() {
		ListView list = open().findViewById(R.id.maovybsz);
		assertEquals(3, list.getAdapter().getCount());
		// Each row shows three cats, so row 1 holds cats 3 to 5, and only cat 4, the stored one,
		// shows its on picture.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals((int) CatListActivity.imagesOff[3], picture(row, R.id.maovybsz));
		assertEquals((int) CatListActivity.imagesOn[4], picture(row, R.id.dhkzndvztovnkd));
		assertEquals((int) CatListActivity.imagesOff[5], picture(row, R.id.omjuitomvgdeij));
		// A tap on a row asks for an ad, and the screen stays.
		list.performItemClick(row, 1, 1);
	}

	@Test
	public void backLeavesTheCollection() {
		CatListActivity list = open();
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}
}
