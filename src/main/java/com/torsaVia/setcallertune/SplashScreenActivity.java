/*
 * Shows a spinner while an interstitial ad loads, then moves on to ApplicationListScreen. After a
 * 3-second delay, the Runnable stores the target intent in a field and either shows the ad or
 * starts the list screen at once. onAdClosed reads that same field, which is always set by then
 * because show() is called only after the assignment.
 */
package com.torsaVia.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        // The SpinKit DoubleBounce sprite replaces the progress bar's default indeterminate
        // drawable.
        Sprite doubleBounce = new DoubleBounce();
        progressBar.setIndeterminateDrawable(doubleBounce);

        mInterstitialAd = new InterstitialAd(this);
        // The interstitial's ad unit ID comes from a string resource.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.google_Interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed acts; the other callbacks are empty, so a failed load is handled only by
        // the delayed isLoaded check.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // intent was assigned in the delayed Runnable just before show(), so it is set
                // here.
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdClicked() {
            }
        });

        // After 3 s, the interstitial is shown if it has loaded. Otherwise the app goes straight
        // to ApplicationListScreen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                intent = new Intent(SplashScreenActivity.this, ApplicationListScreen.class);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }
}
