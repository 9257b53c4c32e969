/*
 * Shows the tutorial layout and puts a banner 50 dp high into its container, loading it at once;
 * AdLoadListener receives the outcome, and onDestroy releases the banner before the activity
 * itself goes.
 */
package com.dalsarix.babysleep;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * The drawer's instructions screen: how to use the app, above an ad banner that is loaded the way
 * MainActivity loads its own.
 */
public class TutorialClass extends Activity {

	RelativeLayout bannerContainer;
	TextView loadingView;
	AdView bannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);

		bannerContainer = findViewById(R.id.bannerAdContainer);
		loadingView = findViewById(R.id.txt_loading);
		bannerAd = new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
		// The listener must be set before loadAd, because the AdView here reports its result
		// inside loadAd, and a result reported before this line would reach no one.
		bannerAd.setAdListener(new AdLoadListener(this));
		bannerContainer.addView(bannerAd);
		bannerAd.loadAd();
	}

	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		super.onDestroy();
	}
}
