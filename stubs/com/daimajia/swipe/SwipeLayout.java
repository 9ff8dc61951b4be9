package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Small working replacement for the SwipeLayout widget library, which no registry serves. The
 * first child lies below and holds the option buttons; the last child is the surface. A
 * horizontal swipe slides the surface aside by up to the width of the options, and it stays open
 * when let go past half of that.
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downTranslation;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Taps go on to the children; a horizontal move past the touch slop becomes a swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downTranslation = getSurfaceView().getTranslationX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        int openWidth = getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(Math.max(-openWidth, Math.min(0, downTranslation + event.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (surface.getTranslationX() < -openWidth / 2f) {
                    surface.animate().translationX(-openWidth);
                } else {
                    close(true);
                }
                break;
        }
        return true;
    }

    /**
     * Slides the surface back over the options, animated when smooth.
     */
    public void close(boolean smooth) {
        if (smooth) {
            getSurfaceView().animate().translationX(0);
        } else {
            getSurfaceView().setTranslationX(0);
        }
    }
}
