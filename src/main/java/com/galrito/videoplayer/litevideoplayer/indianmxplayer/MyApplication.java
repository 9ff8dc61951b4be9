/*
 * Holds app-wide state for the player: preferences, the URL database, an interstitial ad and a
 * shared native ad wrapper. onCreate only starts OneSignal push notifications; myPrefrences and
 * dbHelper stay null until thingsBeforeStartApp runs, so it must be called before anything reads
 * them, such as GalleryHelper.fetchFavourteVideos. Interstitials follow a load-then-show order:
 * loadInterstitialFB requests an ad, and showAd displays it only once it has loaded.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.DBHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.AdStatus;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper.FBNativeAd;
import com.onesignal.OneSignal;

public class MyApplication extends MultiDexApplication {

    public int interstitialCount = 0;
    boolean isRunning = false;
    private Activity mCurrentActivity = null;
    public MyPrefrences myPrefrences;
    public DBHelper dbHelper;

    InterstitialAd mFbInterstitial;
    FBNativeAd fbNativeAds;

    @Override
    public void onCreate() {
        super.onCreate();


        // Notifications received while the app is in focus are shown as system notifications, and
        // the device is unsubscribed when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

    }

    /**
     * Recording an activity also marks the app as running; setRunningActivity(false) clears the
     * flag but keeps the stored activity.
     */
    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
        setRunningActivity(true);
    }

    public void setRunningActivity(boolean isRunning) {
        this.isRunning = isRunning;
    }


    public void thingsBeforeStartApp() {

        myPrefrences = new MyPrefrences(this);
        dbHelper = new DBHelper(this);

        AudienceNetworkAds.initialize(this);
        // This unloaded instance remains only when ads are stopped; showAd then finds no loaded ad
        // and never shows one.
        mFbInterstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        if (myPrefrences.getISADSTOSTOP() == false) {
            loadInterstitialFB();
        }

    }


    public FBNativeAd getFBNativeClass() {
        return fbNativeAds;
    }

    public void setFBNativeClass(FBNativeAd fBNativeAdsWrapper) {
        this.fbNativeAds = fBNativeAdsWrapper;

    }


    /**
     * When no ad is loaded nothing happens and adStatus is never called, so a caller waiting on
     * interstitialFocusClosed to continue would wait forever. The listener set here replaces the
     * one attached at load time.
     */
    public void showAd(final AdStatus adStatus) {
        if (mFbInterstitial != null && mFbInterstitial.isAdLoaded()) {

            mFbInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Only dismissal is reported back to the caller; display, click and error
                    // events are not.
                    adStatus.interstitialFocusClosed();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    System.out.println();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            mFbInterstitial.show();
        }


    }


    public void loadInterstitialFB() {
        // A fresh ad object replaces any previous one, so an ad that was already shown is not
        // reused.
        mFbInterstitial = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mFbInterstitial.loadAd();
        // The listener is attached after loadAd and acts on no event, so the load result can only
        // be seen through isAdLoaded.
        mFbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }


}
