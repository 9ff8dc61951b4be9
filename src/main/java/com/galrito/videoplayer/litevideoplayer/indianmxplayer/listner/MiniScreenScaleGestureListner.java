/*
 * Resizes a floating video window with a pinch. onScaleBegin stores the video view's current size
 * in mW/mH, and each onScale call multiplies that running size by the step's factor and writes it
 * to both the video and the root layout params. Because mW/mH carry state between calls,
 * onScaleBegin must run first. A new size is applied only while its width stays between a third of
 * the shorter screen side and that side.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.listner;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.customViews.VodView;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.service.FloatingScreenService;

/**
 * onScaleBegin  ,    onScale  ,    onScaleEnd
 */

public class MiniScreenScaleGestureListner implements ScaleGestureDetector.OnScaleGestureListener {

    ViewGroup.LayoutParams mRootParam;
    VodView mVodView;

    private int mW;
    private int mH;
    int width, height;
    FloatingScreenService floatingScreenService;

    public MiniScreenScaleGestureListner(ViewGroup.LayoutParams layoutParams, VodView vodView, FloatingScreenService floatingScreenService) {
        mRootParam = layoutParams;
        mVodView = vodView;
        this.floatingScreenService = floatingScreenService;
        DisplayMetrics dm;
        dm = floatingScreenService.getApplicationContext().getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The bound uses the shorter side, so it is the same in portrait and landscape.
        width = Math.min(width, height);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Example: 600x338 with a factor of 1.1 becomes 660x371, since 371.8 is truncated.
        int temW = (int) (mW * detector.getScaleFactor());
        int temH = (int) (mH * detector.getScaleFactor());
        // The running size is updated even when it falls out of range, so resizing resumes once
        // the gesture brings it back within bounds.
        mW = temW;
        mH = temH;
        // Example: with a shorter side of 1080, only widths from 361 to 1079 are applied.
        if (temW < width && temW > width / 3) {//限制大小
            mVodView.setFixedVideoSize(mW, mH);
            mRootParam.width = mW;
            mRootParam.height = mH;
        }
        return true;//如果返回false表示不参与本次缩放(在下次触摸时继续计算)，true表示本次有效(将本次缩放因子用来计算),系统默认返回false
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {//开始缩放
        mW = mVodView.getWidth();//存放好当前的大小
        mH = mVodView.getHeight();
        Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
        return true;//返回false，后面不会再有动作,true可以继续接受触摸事件让后面还可以有动作
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {//结束缩放
        Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
    }
}
