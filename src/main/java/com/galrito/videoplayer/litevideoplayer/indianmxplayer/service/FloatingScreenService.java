/*
 * Builds a window over other apps from floating_screen and routes every touch to a scale detector
 * and a tap detector. Both detectors share this window's LayoutParams and VodView. The video path
 * is then set, playback seeks to the given position and starts. onDestroy stops playback and
 * removes the window.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.customViews.VodView;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.listner.MiniScreenScaleGestureListner;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.listner.MiniScreenSimpleGestureListener;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

/**
 * Plays the "videoclass" extra from its "position" in a small window over other apps. A pinch
 * resizes the window, a tap pauses or resumes, and the close control ends the service.
 */
public class FloatingScreenService extends Service {

    WindowManager windowManager;
    WindowManager.LayoutParams params;
    View floatingView;
    VodView vodView;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoDataModel videoDataModel = intent.getParcelableExtra("videoclass");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_screen, null);
        vodView = floatingView.findViewById(R.id.vodView);
        ImageView imageView_playpause = floatingView.findViewById(R.id.imageView_playpause);

        // The window starts 16:9 at half the shorter screen side.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, on a 1080 by 2340 screen, width is 540 and height is 540 * 9 / 16 = 303
        // after integer division.
        int width = Math.min(dm.widthPixels, dm.heightPixels) / 2;
        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before that.
        // FLAG_NOT_FOCUSABLE leaves key input with the app behind.
        params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP and START gravity, the params' x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;

        // The scale listener changes this same params object, and the next updateViewLayout
        // applies those changes.
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, new MiniScreenScaleGestureListner(params, vodView, this));
        final GestureDetector gestureDetector = new GestureDetector(this, new MiniScreenSimpleGestureListener(this, vodView, imageView_playpause));
        floatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event reaches both detectors, and returning true keeps the rest of the
                // gesture coming here.
                scaleGestureDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // A pinch changes params; the window takes the new size here.
                windowManager.updateViewLayout(floatingView, params);
                return true;
            }
        });
        floatingView.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSelf();
            }
        });
        // Adding the window needs the overlay permission, which the player screen asks for before
        // starting this service.
        windowManager.addView(floatingView, params);

        vodView.setVideoPath(videoDataModel.getUrl());
        // An intent without "position" starts from the beginning.
        vodView.seekTo(intent.getIntExtra("position", 0));
        vodView.start();
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when no window was added. Clearing the field stops a
        // second removal.
        if (floatingView != null) {
            vodView.stopPlayback();
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }
}
