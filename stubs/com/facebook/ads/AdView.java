package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network banner, which no registry serves: a plain grey placeholder of
 * the banner's height that names its placement once loaded.
 */
public class AdView extends TextView {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFDDDDDD);
        setTextColor(0xFF333333);
        setHeight((int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        setText("Ad placeholder " + placementId);
    }
}
