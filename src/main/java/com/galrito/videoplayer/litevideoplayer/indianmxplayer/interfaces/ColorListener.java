package com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces;

import android.view.View;

public interface ColorListener {
    /**
     * color is the ARGB colour of the item that received the click.
     */
    void OnColorClick(View view, int color);
}
