/*
 * Shows the catch collection as a list in which each row holds three cat pictures. For each cat it
 * draws the imagesOn picture when the "cat<index>" flag is set in the preferences file named after
 * the package, and the imagesOff picture otherwise. CatchActivity sets those flags and picks its
 * cats from the same array indices. Tapping a row, or pressing back, tries to show a video ad once
 * a fixed time has passed, and falls back to an interstitial when no video is ready.
 */
package us.BrisaFen.CatCatching;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class CatListActivity extends Activity {

    private SharedPreferences prefs;
    /**
     * imagesOn and imagesOff are parallel: index i is the same cat in both, and the preference key
     * "cat"+i refers to that index. Both arrays must keep the same length and order. Their length
     * should be a multiple of three, because getCount divides it by three.
     */
    public static final Integer[] imagesOn = {
            R.drawable.elqyh, R.drawable.calbadoznjxblaxmvujm,
            R.drawable.hlesvxfubidaecsiuhpmdgul, R.drawable.qxyapanfcxdbilumrudo,
            R.drawable.eoargjhfajg, R.drawable.vrjielazpbbjdedznuqnf,
            R.drawable.agvsmczh, R.drawable.jeaspchdloah,
            R.drawable.mecltzakkp};

    public static final Integer[] imagesOff = {
            R.drawable.unnhzuuayzxrubjxgpalicip, R.drawable.jmcokicspteojky,
            R.drawable.teivzgsgyuzxo, R.drawable.qjzzoncthmpxojxbnaxlkuar,
            R.drawable.mekzmkaxuchfcdrdgeanbrsph, R.drawable.rouqynzbbyoezpgykvbpbzhivk,
            R.drawable.ycfhxoclexxnydxogg, R.drawable.dpnxexjnjmblac,
            R.drawable.jizohxlsedxugpmebakukqupo};

    Activity activity = this;

    /**
     * Nothing is shown until the clock passes the hard-coded epoch-millisecond threshold.
     */
    private void ads(){
        long start=1610517600000L; //13 Jan 2021, 06:00 UTC
        long now=System.currentTimeMillis();
        if (now>start){
            if (UnityAds.isReady("video")) UnityAds.show(activity, "video");
            else StartAppAd.showAd(activity);
        }
    }

    @Override
    public void onBackPressed() {
        long start=1610517600000L; //13 Jan 2021, 06:00 UTC
        long now=System.currentTimeMillis();
        // Before the threshold neither branch runs, so the press has no effect.
        if (now>start) {
            if (UnityAds.isReady("video")) {
                // When a video is ready, the back action is deferred: the listener closes the
                // activity once the ad ends, so super.onBackPressed is not called here. A new
                // listener is registered on each such press, and it removes itself when the ad
                // finishes.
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.heckllepgznecnitg);

        // Ad and analytics SDKs are started here, and both ads() and onBackPressed rely on this
        // having run.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, "YOUR_FLURRY_API_KEY");
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        // This is the same file in which CatchActivity stores the "cat<index>" flags and the ball
        // count.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        ListView lView = findViewById(R.id.maovybsz);

        // imagesOff mainly sets the row count through its length, because getView chooses each
        // picture from either array according to the saved flag.
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, imagesOff);
        lView.setAdapter(adapter);

        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                ads();
            }
        });

	}

    /**
     * Only the finish callback acts: it unregisters this listener and closes the activity, which
     * completes the back press that onBackPressed held back.
     */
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

    // Each row shows three cats
    class MySimpleArrayAdapter extends ArrayAdapter<Integer> {
        private final Context context;
        private final Integer[] values;

        public MySimpleArrayAdapter(Context context, Integer[] values) {
            // The resource id -1 is passed because getView inflates its own row layout and never
            // uses the adapter's default view creation.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public int getCount() {
            // Uses integer division, so 9 entries give 3 rows; a leftover 1 or 2 entries would
            // never be shown.
            return values.length/3;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.upjrrfrnmmgbrmcgikzcnuqxs, parent, false);

            ImageView imageView0 = rowView.findViewById(R.id.maovybsz);
            ImageView imageView1 = rowView.findViewById(R.id.dhkzndvztovnkd);
            ImageView imageView2 = rowView.findViewById(R.id.omjuitomvgdeij);

            // Row p covers cat indices 3p to 3p+2. For example, position 2 gives fst 6, which
            // reads keys cat6, cat7 and cat8 and uses array entries 6 to 8.
            int fst = position*3;

            if (prefs.getBoolean(("cat" + fst), false))
                imageView0.setImageResource(imagesOn[fst]);
            else
                imageView0.setImageResource(imagesOff[fst]);
            if (prefs.getBoolean(("cat" + (fst+1)), false))
                imageView1.setImageResource(imagesOn[fst+1]);
            else
                imageView1.setImageResource(imagesOff[fst+1]);
            if (prefs.getBoolean(("cat" + (fst+2)), false))
                imageView2.setImageResource(imagesOn[fst+2]);
            else
                imageView2.setImageResource(imagesOff[fst+2]);

            return rowView;
        }
    }
}
