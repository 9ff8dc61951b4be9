/*
 * Toggles playback of a floating video on a confirmed single tap. It pauses the video if it is
 * playing and starts it otherwise, then swaps the overlay icon and plays an animation on that
 * icon. The gesture detector delivers this tap only after ruling out a double tap.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.listner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

public class MiniScreenSimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

    VideoView mVodView;
    ImageView imageViewminiscreenplaypause;
    Context context;

    public MiniScreenSimpleGestureListener(Context mcontext, VideoView videoView, ImageView imageViewplaypausemiscreen) {
        mVodView = videoView;
        imageViewminiscreenplaypause = imageViewplaypausemiscreen;
        this.context = mcontext;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {//单击
        // Without a video view the tap is reported as not consumed, and the icon is left alone.
        if (mVodView == null) {
            return false;
        }
        if (mVodView.isPlaying()) {
            mVodView.pause();
            // The icon shows the action just taken: pause after pausing, play after starting.
            imageViewminiscreenplaypause.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            mVodView.start();
            imageViewminiscreenplaypause.setImageResource(android.R.drawable.ic_media_play);
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.floatingscreen_playpause_anim);
        imageViewminiscreenplaypause.startAnimation(animation);
        return true;
    }

}
