/*
 * Plays level 1 through the launcher and checks the counters, stored catches, ball counts, the
 * end-of-level dialogs and the camera's life. Throws are made-up upward swipes on the touch
 * receiver, whose length picks a row band. Each test reads results from the screen's text and from
 * the package's preferences, which the launcher also reads.
 */
package us.BrisaFen.CatCatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CatchActivityTest {

	/**
	 * One ImageView per band, in the order that throwAt numbers them; visibleRow expects exactly
	 * one to be shown.
	 */
	private final int[] rows = {R.id.omjuitomvgdeijxquvisnsiyfmbbfja, R.id.zxysdkeljhjaeoeguxmvoqd,
			R.id.pikuoysyvtvfinplphqhubhmqbk, R.id.innzpppnhsfpkufqgrjumvtya};
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("us.BrisaFen.CatCatching", Context.MODE_PRIVATE);

	/** Opens level 1 the way a player does: its button on the launcher. */
	private ActivityController<CatchActivity> play() {
		HEclbktbUrfCvSEBhZrDJYNUS menu = Robolectric.setupActivity(HEclbktbUrfCvSEBhZrDJYNUS.class);
		menu.findViewById(R.id.level1).performClick();
		return Robolectric.buildActivity(CatchActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	private String text(CatchActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int visibleRow(CatchActivity game) {
		int found = -1;
		for (int row = 0; row < rows.length; row++) {
			if (game.findViewById(rows[row]).getVisibility() == View.VISIBLE) {
				assertEquals("one creature at a time", -1, found);
				found = row;
			}
		}
		return found;
	}

	/** Swipes up the middle of the given row's band, worked out from the display height as throwPokeball does. */
	private void throwAt(CatchActivity game, int row) {
		// Negating the product of height and -4 gives height*4/5 with integer division; a display
		// 800 high gives 640.
		int band = -(game.getWindowManager().getDefaultDisplay().getHeight() * -4) / 5;
		// Row + 1.5 lands halfway between band*(row+1)/4 and band*(row+2)/4: with a band of 640,
		// row 0 swipes 240 pixels and row 3 swipes 720.
		float length = band * (row + 1.5f) / 4;
		View receiver = game.findViewById(R.id.oiajbrjhesycgnpnvhbvrycjjk);
		long now = SystemClock.uptimeMillis();
		receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1000, 0));
		receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000 - length, 0));
		// Runs the main looper a second ahead, so that work the throw posted, delayed steps
		// included, is done before the test looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Checks the latest dialog's title and presses its positive button. It then checks that the
	 * level closed and sent the player back to the launcher, and returns that intent so a caller
	 * can open the launcher from it.
	 */
	private Intent pressDialogButton(CatchActivity game, String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(HEclbktbUrfCvSEBhZrDJYNUS.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void levelStartsWithCountersAndOneCreature() {
		CatchActivity game = play().get();
		assertEquals("Result: 0/10", text(game, R.id.czdplhu));
		// With no count stored yet, a level starts with 15 balls.
		assertEquals("Balls: 15", text(game, R.id.faasyjdirayhokgdxzxrkyrzjdk));
		ImageView creature = game.findViewById(rows[visibleRow(game)]);
		int picture = shadowOf(creature.getDrawable()).getCreatedFromResId();
		assertTrue(Arrays.asList(CatListActivity.imagesOn).contains(picture));
	}

	@Test
	public void throwInTheCreaturesBandCatchesIt() {
		CatchActivity game = play().get();
		int row = visibleRow(game);
		ImageView creature = game.findViewById(rows[row]);
		// The creature's index in imagesOn is the number used in its "cat" preference key.
		int cat = Arrays.asList(CatListActivity.imagesOn).indexOf(shadowOf(creature.getDrawable()).getCreatedFromResId());
		throwAt(game, row);
		assertTrue(prefs.getBoolean("cat" + cat, false));
		assertEquals("Result: 1/10", text(game, R.id.czdplhu));
		assertEquals("Balls: 14", text(game, R.id.faasyjdirayhokgdxzxrkyrzjdk));
		assertEquals(14, prefs.getInt("balls", 0));
	}

	@Test
	public void throwOutsideTheBandMisses() {
		CatchActivity game = play().get();
		for (int other = 1; other < rows.length; other++) {
			// visibleRow is read again before each throw, so every throw goes to a row other than
			// the creature's row at that moment.
			throwAt(game, (visibleRow(game) + other) % rows.length);
		}
		assertEquals("Result: 0/10", text(game, R.id.czdplhu));
		assertEquals("Balls: 12", text(game, R.id.faasyjdirayhokgdxzxrkyrzjdk));
		assertFalse(prefs.getAll().keySet().stream().anyMatch(key -> key.startsWith("cat")));
	}

	@Test
	public void reachingTheTargetPaysTheRewardAndOpensTheNextLevel() {
		CatchActivity game = play().get();
		for (int hit = 0; hit < 10; hit++) {
			throwAt(game, visibleRow(game));
		}
		Intent menu = pressDialogButton(game, "FINISH");
		// Ten throws from 15 balls leave 5, and finishing level 1 adds 30.
		assertEquals(5 + 30, prefs.getInt("balls", 0));
		assertTrue(Robolectric.buildActivity(HEclbktbUrfCvSEBhZrDJYNUS.class, menu).setup().get()
				.findViewById(R.id.level2).isEnabled());
	}

	@Test
	public void lastBallShowsTheOutOfBallsDialog() {
		// With one ball stored, a miss two rows away uses it up and brings the dialog titled
		// POKEBALLS.
		prefs.edit().putInt("balls", 1).commit();
		CatchActivity game = play().get();
		throwAt(game, (visibleRow(game) + 2) % rows.length);
		pressDialogButton(game, "POKEBALLS");
	}

	@Test
	public void cameraPreviewsOnTheSurfaceAndIsReleasedOnPause() {
		ActivityController<CatchActivity> controller = play();
		HnynS preview = controller.get().findViewById(R.id.xxxjpnz);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The test calls the surface callbacks itself, which opens the camera as a real surface
		// would.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is private to the view, so reflection reads it.
		Camera camera = ReflectionHelpers.getField(preview, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(holder, shadowOf(camera).getPreviewDisplay());

		// Pausing alone releases the camera; the test never calls surfaceDestroyed.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
	}
}
