/*
 * Holds a row's linear_ads container as a public field for the adapter to use. It registers no
 * click handling.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

public class ViewHolder_Ads extends RecyclerView.ViewHolder {

    public LinearLayout linear_ads;

    public ViewHolder_Ads(View view) {
        super(view);

        linear_ads = view.findViewById(R.id.linear_ads);

    }
}
