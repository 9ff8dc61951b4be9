/*
 * Tests the floating video window service and the player button that opens it. The service is
 * created and started with an intent holding a video model and a 3000 ms start position. The tests
 * then check playback, closing, a two-finger pinch resize and tap-to-toggle by feeding
 * MotionEvents to its floating view. `miniScreenClick` must send the user to overlay settings
 * while the permission is missing; once it is granted, it starts the service with the player's
 * current position and finishes.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.TestApp;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatingScreenTest {

    Intent intent = new Intent().putExtra("videoclass", new VideoDataModel(1, "/v.mp4", "v", "", "", null, "")).putExtra("position", 3000);
    /**
     * `create` then `startCommand(0, 1)` delivers the intent through `onStartCommand`. JUnit makes
     * a new test instance per test, so each test gets a fresh service.
     */
    FloatingScreenService service = Robolectric.buildService(FloatingScreenService.class, intent).create().startCommand(0, 1).get();

    /**
     * Builds an event with pointer ids 0 and 1. Pointer 0 stays at (0, 0) and pointer 1 sits at
     * the given x; `pointers` sets how many of them the event carries.
     */
    void touch(int action, int pointers, float x) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = x;
        service.floatingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void windowPlaysUntilClosed() {
        assertEquals("/v.mp4", shadowOf(service.vodView).getVideoPath());
        assertEquals(3000, service.vodView.getCurrentPosition());
        service.floatingView.findViewById(R.id.imageView_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Robolectric's `stopSelf` only records the stop, so `onDestroy` is called by hand; idling
        // then lets the view removal it posts run.
        service.onDestroy();
        TestApp.idle(9);
        assertFalse(service.vodView.isAttachedToWindow());
    }

    @Test
    public void pinchResizes() {
        touch(MotionEvent.ACTION_DOWN, 1, 0);
        // Pointer index 1 goes in the action's index bits (shift 8), marking the second finger as
        // the one that went down.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 2, 200);
        // The second finger moves from 200 to 240 to 300 while the first stays at 0, widening the
        // spread; after layout the window is expected to be 200 px wide and the video 112 px tall.
        touch(MotionEvent.ACTION_MOVE, 2, 240);
        touch(MotionEvent.ACTION_MOVE, 2, 300);
        TestApp.idle(9);
        assertEquals(200, service.floatingView.getWidth());
        assertEquals(112, service.vodView.getHeight());
    }

    @Test
    public void tapPausesAndResumes() {
        // Playback starts on creation, so the first tap should pause and the second resume. The
        // 400 ms idle lets any delayed tap handling finish before each check.
        for (boolean playing : new boolean[] {false, true}) {
            touch(MotionEvent.ACTION_DOWN, 1, 0);
            touch(MotionEvent.ACTION_UP, 1, 0);
            TestApp.idle(400);
            assertEquals(playing, service.vodView.isPlaying());
        }
    }

    @Test
    public void miniScreenClick() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ((VideoView) player.findViewById(R.id.videoView)).seekTo(2000);
        player.miniScreenClick(null);
        // Overlay permission is off by default, so the first click opens the system overlay
        // settings screen and leaves the player open.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", TestApp.next().getAction());
        assertFalse(player.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        player.miniScreenClick(null);
        // After the permission is granted, the service intent carries the same model and the 2000
        // ms seek position instead of the original 3000.
        Intent started = shadowOf(player).getNextStartedService();
        assertEquals("/v.mp4", started.<VideoDataModel>getParcelableExtra("videoclass").getUrl());
        assertEquals(2000, started.getIntExtra("position", 0));
        assertTrue(player.isFinishing());
    }
}
