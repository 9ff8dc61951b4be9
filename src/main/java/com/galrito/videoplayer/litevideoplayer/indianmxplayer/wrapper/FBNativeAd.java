package com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.AdStatus;

import java.util.ArrayList;

/**
 * Loads native ads, keeps the ones that arrive, and fills the ad rows of the video lists.
 */
public class FBNativeAd {

    AdStatus adStatus;
    public ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public FBNativeAd(AdStatus adStatus) {
        this.adStatus = adStatus;
    }

    /**
     * adStatus.nativeAdLoaded() is called each time an ad of this placement arrives.
     */
    public void loadNewAds(Activity activity, String placementId) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAds.add(nativeAd);
                adStatus.nativeAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Shows one of the loaded ads in the row's container; the loaded ads take turns by position.
     */
    public void showNativeAd(ViewGroup container, int position) {
        NativeAd nativeAd = nativeAds.get(position % nativeAds.size());
        TextView textView = new TextView(container.getContext());
        textView.setText(nativeAd.getAdvertiserName());
        container.removeAllViews();
        container.addView(textView);
    }
}
