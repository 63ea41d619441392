package us.BrisaFen.CatCatching;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: a button for each level and one for the collection. Level 1 is always open, and
 * level N opens once the "levelN" preference written by CatchActivity on a win is true.
 */
public class HEclbktbUrfCvSEBhZrDJYNUS extends Activity {

	private final int[] levelButtons = {R.id.level1, R.id.level2, R.id.level3, R.id.level4};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);

		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
		}

		for (int i = 0; i < levelButtons.length; i++) {
			final int level = i + 1;
			findViewById(levelButtons[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), CatchActivity.class);
					intent.putExtra("level", level);
					startActivity(intent);
				}
			});
		}

		findViewById(R.id.collection).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getApplicationContext(), CatListActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every return, so that a level won a moment ago is open.
		SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		for (int i = 1; i < levelButtons.length; i++) {
			findViewById(levelButtons[i]).setEnabled(prefs.getBoolean("level" + (i + 1), false));
		}
	}
}
