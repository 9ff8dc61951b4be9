/*
 * Adds a 50 dp high banner to the calling activity's linear_bannerads container and starts loading
 * it.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

public class BannerAd {

    /**
     * Places a banner in the activity's linear_bannerads container and loads it.
     */
    public void loadBannerAd(Activity activity) {
        // The banner is sized by AdSize.BANNER_HEIGHT_50, so it is 50 dp high.
        AdView adView = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((ViewGroup) activity.findViewById(R.id.linear_bannerads)).addView(adView);
        // Loading starts only after the view is in the layout, so the ad fills a view that is
        // already placed.
        adView.loadAd();
    }
}
