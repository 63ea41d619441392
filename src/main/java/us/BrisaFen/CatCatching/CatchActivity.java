/*
 * Runs one catching round. A random cat appears in one of four vertical slots, and swiping on the
 * receiver area throws a ball whose flight length comes from the vertical swipe distance. Each
 * throw spends a ball, saved at once under "balls"; one second later the flight length is compared
 * with the slot's band, and a hit sets "cat<index>", spawns a new cat and raises the count. The
 * "level" extra sets the target and the reward. Reaching the target grants the reward and unlocks
 * the next level, while running out of balls ends the round; both outcomes start another activity
 * and close this one.
 */
package us.BrisaFen.CatCatching;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class CatchActivity extends Activity {

	private float firstY=0, lastY=0;
	/**
	 * The defaults match level 1. pokeballs is replaced by the stored count in onCreate, and
	 * tocatch and reward are replaced according to the level extra.
	 */
	private int currentHeight = 0, catchedCreatures = 0, pokeballs=10, tocatch=10, reward=30, level=1;
	/**
	 * currentCat indexes CatListActivity.imagesOn, while currentHeight indexes creaturesViews (0
	 * to 3), with slot 0 matching the shortest throw band.
	 */
	private int currentCat = 0;
	private HnynS preview;
	private ImageView pokeball;
	private LinearLayout receiver;
	private TextView pokeballText, catchedText;
	private SharedPreferences prefs;
	private ImageView [] creaturesViews = new ImageView[4];
	private Context context = this;

	Activity activity = this;
	@Override
	protected void onPause() {
		// The preview is released on every pause.
		if (preview != null) preview.removeCamera();
		super.onPause();

	}

	private void ads(){
		long start=1610517600000L; //13 Jan 2021, 06:00 UTC
		long now=System.currentTimeMillis();
		if (now>start){
			if (UnityAds.isReady("video")) {
				UnityAds.show(activity, "video");
			}
			else {
				StartAppAd.showAd(activity);
			}
		}
	}

	@Override
	public void onBackPressed() {
		long start=1610517600000L; //13 Jan 2021, 06:00 UTC
		long now=System.currentTimeMillis();
		if (now>start) {
			if (UnityAds.isReady("video")) {
				UnityAds.addListener(new UnityAdsListener());
				UnityAds.show(activity, "video");
			}
			else {
				StartAppAd.onBackPressed(this);
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.nqxhbvhxxlje);

		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.build(this, "YOUR_FLURRY_API_KEY");
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();

		Bundle extras = getIntent().getExtras();
		// getInt yields 0 when the key is missing. Any level outside 1 to 4 keeps the level-1
		// reward and target, although level still takes that value.
		if(extras != null) {
			level = extras.getInt("level");
			if ( level ==1) {
				reward=30;
				tocatch=10;
			}
			else if ( level ==2 ){
				reward=60;
				tocatch=30;
			} else if ( level ==3 ){
				reward=100;
				tocatch=60;
			} else if ( level ==4 ){
				reward=200;
				tocatch=100;
			}
		}

		prefs=getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// When no count has been saved, the default is 15, the same default the reward dialog
		// uses.
		pokeballs = prefs.getInt("balls", 15);

		preview = findViewById(R.id.xxxjpnz);
		pokeball = findViewById(R.id.vgekrqlogphvlifzsix);
		receiver = findViewById(R.id.oiajbrjhesycgnpnvhbvrycjjk);

		pokeballText = findViewById(R.id.faasyjdirayhokgdxzxrkyrzjdk);
		catchedText = findViewById(R.id.czdplhu);

		creaturesViews[0] = findViewById(R.id.omjuitomvgdeijxquvisnsiyfmbbfja);
		creaturesViews[1] = findViewById(R.id.zxysdkeljhjaeoeguxmvoqd);
		creaturesViews[2] = findViewById(R.id.pikuoysyvtvfinplphqhubhmqbk);
		creaturesViews[3] = findViewById(R.id.innzpppnhsfpkufqgrjumvtya);

		// All slots start hidden, and generateCreature then reveals exactly one.
		creaturesViews[0].setVisibility(View.INVISIBLE);
		creaturesViews[1].setVisibility(View.INVISIBLE);
		creaturesViews[2].setVisibility(View.INVISIBLE);
		creaturesViews[3].setVisibility(View.INVISIBLE);

		receiver.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Only vertical positions are recorded: firstY when the press starts and lastY
				// when it ends. Returning true consumes the down event, so the matching up event
				// is still delivered here.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					firstY = event.getY();
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					lastY = event.getY();
					throwPokeball();
				}
				return true;
			}
		});

		generateCreature();
		refreshInfo();
	}

	private void refreshInfo(){
		catchedText.setText("Result: "+catchedCreatures+"/"+tocatch);
		pokeballText.setText("Balls: "+pokeballs);
		// The ball count is written on every refresh, so a spent ball stays spent even if the
		// screen is left.
		prefs.edit().putInt("balls", pokeballs).commit();
		// catchedCreatures only ever rises by one and refreshInfo follows each rise, so the count
		// meets tocatch before it could pass it. The win check comes before the out-of-balls
		// check.
		if (catchedCreatures==tocatch) {
			ads();
			new AlertDialog.Builder(context)
					.setTitle("FINISH")
					.setMessage("Congratulations!\nYou have " + (reward) + " balls more!")
					.setCancelable(false)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The reward is added to the count that refreshInfo has just saved.
							// For example, 4 balls left at level 2 saves 64.
							prefs.edit().putInt("balls", reward + prefs.getInt("balls", 15)).commit();
							// Unlocks the next level: winning level 1 sets "level2" to true.
							prefs.edit().putBoolean("level" + (level + 1), true).commit();
							Intent i = new Intent(getApplicationContext(), HEclbktbUrfCvSEBhZrDJYNUS.class);
							startActivity(i);
							finish();
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}
		else if (pokeballs==0){
			ads();
			new AlertDialog.Builder(context)
					.setTitle("POKEBALLS")
					.setMessage("Earn Balls and try again!")
					.setCancelable(false)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent i = new Intent(getApplicationContext(), HEclbktbUrfCvSEBhZrDJYNUS.class);
							startActivity(i);
							finish();
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}
	}

	private void generateCreature(){

		creaturesViews[0].setVisibility(View.INVISIBLE);
		creaturesViews[1].setVisibility(View.INVISIBLE);
		creaturesViews[2].setVisibility(View.INVISIBLE);
		creaturesViews[3].setVisibility(View.INVISIBLE);
		// The slot and the cat are each drawn uniformly, so a cat that was already caught can
		// appear again.
		currentHeight = new Random().nextInt(creaturesViews.length);
		creaturesViews[currentHeight].setVisibility(View.VISIBLE);
		currentCat = new Random().nextInt(CatListActivity.imagesOn.length);
		creaturesViews[currentHeight].setImageResource(CatListActivity.imagesOn[currentCat]);
	}

	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String s) {

		}

		@Override
		public void onUnityAdsStart(String s) {

		}

		@Override
		public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			UnityAds.removeListener(this);
			finish();
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

		}
	}

	/**
	 * The ball is deducted and saved before the flight. refreshInfo can therefore open the
	 * out-of-balls dialog while this throw's hit check is still pending.
	 */
	private void throwPokeball(){
		pokeballs--;
		refreshInfo();
		// An upward swipe makes firstY greater than lastY, so the distance is negative, meaning an
		// upward move, scaled by four. A 200 px upward swipe gives -800.
		final float throwDistance = (firstY - lastY) * -4;
		// The display height times -4 is divided as an int before conversion. A 1000 px display
		// gives -4000/5 = -800, so the band edges fall at -1600, -2400 and -3200.
		final float jumpForEveryHeight = (getWindowManager().getDefaultDisplay()
				.getHeight() * -4 ) / 5;

		// Passing true makes all three animations share the interpolator that is set further down.
		AnimationSet animationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, throwDistance);

		translateAnimation.setDuration(1000);
		translateAnimation.setFillAfter(true);

		animationSet.addAnimation(translateAnimation);

		// Over the same second the ball shrinks to 20% and fades to 30%. fillAfter keeps that end
		// state until the next throw starts the set again.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		pokeball.startAnimation(animationSet);

		// The check runs after 1000 ms, matching the animation length, against whatever slot is
		// current at that moment.
		new Handler().postDelayed(new Runnable(){
			// With bands of -800, slot 0 hits at any distance above -1600, including downward
			// swipes. Slot 1 hits between -2400 and -1600, slot 2 between -3200 and -2400, and
			// slot 3 below -3200. A distance exactly on an edge misses.
			@Override
			public void run() {
				// The throw hits when its distance falls into the band of the row the creature is in
				if (((throwDistance > jumpForEveryHeight*2) && currentHeight==0) || (throwDistance < jumpForEveryHeight*2 && throwDistance > jumpForEveryHeight*3 && currentHeight==1)  || (throwDistance < jumpForEveryHeight*3 && throwDistance > jumpForEveryHeight*4 && currentHeight==2)  || (throwDistance < jumpForEveryHeight*4 && currentHeight==3)) {
					// This flag is the one CatListActivity reads to show the cat as caught.
					prefs.edit().putBoolean("cat"+currentCat, true).commit();
					// A new cat is placed before counting, so the next throw targets the new slot.
					// refreshInfo can then end the round.
					generateCreature();
					catchedCreatures++;
					refreshInfo();
				}
            }
        }, 1000);
	}
}
