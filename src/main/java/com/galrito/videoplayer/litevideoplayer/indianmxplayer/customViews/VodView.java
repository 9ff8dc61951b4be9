/*
 * Lets its caller set the view's size directly, and keeps VideoView's own measuring until both
 * sides are positive.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that takes the size given to setFixedVideoSize instead of fitting the video.
 */
public class VodView extends VideoView {

    int fixedWidth, fixedHeight;

    public VodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // Asks for a new layout pass so that onMeasure applies the size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either side is 0 or negative, for example (0, 300), VideoView's own measuring is
        // used. A fixed size ignores the parent's measure specs.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
