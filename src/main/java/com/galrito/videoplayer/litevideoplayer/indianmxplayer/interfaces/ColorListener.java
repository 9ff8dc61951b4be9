package com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces;

import android.view.View;

public interface ColorListener {
    /**
     * position identifies which color item in the view received the click.
     */
    void OnColorClick(View view, int position);
}
