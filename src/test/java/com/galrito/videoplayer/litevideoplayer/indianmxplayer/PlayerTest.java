/*
 * Drives VideoPlayerActivity with a two-video Movies gallery. It covers next and prev on the media
 * controller; the loop, autoplay and control-hiding preferences; and VIEW intents from other apps
 * arriving through SplashActivity, including unresolved ones that lead to the crash report and its
 * e-mail. Robolectric does no real playback, so prepared() plants a MediaPlayer in the VideoView
 * and fires the prepared callback by hand.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.CrashReportActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SplashActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    String a, b;
    /**
     * One player shared by every prepared() call in a test, so the looping the activity sets can
     * be read back from it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Before
    public void gallery() throws IOException {
        FakeMediaStore store = FakeMediaStore.install();
        a = store.add("Movies", "a.mp4", 5000, 10);
        b = store.add("Movies", "b.mp4", 5000, 10);
    }

    ActivityController<VideoPlayerActivity> play(String url) {
        // Builds the same model the app passes in the "videoclass" extra from a file path.
        VideoDataModel video = CommonMethods.getDataModelFromUrl(TestApp.app(), url);
        return Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(TestApp.app(), VideoPlayerActivity.class).putExtra("videoclass", video)).setup();
    }

    VideoView prepared(VideoPlayerActivity player) {
        VideoView videoView = player.findViewById(R.id.videoView);
        // VideoView's private fields are set by reflection because no real preparation happens.
        // attachMediaController then hooks up the controller the activity gave the view.
        ReflectionHelpers.setField(videoView, "mMediaPlayer", mediaPlayer);
        ReflectionHelpers.callInstanceMethod(videoView, "attachMediaController");
        // Fires the activity's prepared listener, where its playback settings are applied and
        // playback starts.
        shadowOf(videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        return videoView;
    }

    static MediaController controller(VideoView videoView) {
        // The activity's controller, read from the VideoView's private field.
        return ReflectionHelpers.getField(videoView, "mMediaController");
    }

    /**
     * Asserts that the next started activity is the player and returns the url it was given.
     */
    static String nextPlayerUrl() {
        Intent next = TestApp.next();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        return ((VideoDataModel) next.getParcelableExtra("videoclass")).getUrl();
    }

    @Test
    public void playsAndSkipsToTheGalleryNeighbours() {
        ActivityController<VideoPlayerActivity> controller = play(a);
        VideoPlayerActivity player = controller.get();
        assertTrue(TestApp.app().isRunning);
        VideoView videoView = prepared(player);
        assertEquals(a, shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
        // The next and prev buttons are framework ids inside MediaController, looked up by name.
        int next = Resources.getSystem().getIdentifier("next", "id", "android");
        int prev = Resources.getSystem().getIdentifier("prev", "id", "android");
        // a is the first video of the gallery, so prev starts nothing.
        controller(videoView).findViewById(prev).performClick();
        assertNull(TestApp.next());
        controller(videoView).findViewById(next).performClick();
        // Next opens b in a new player and finishes this one.
        assertEquals(b, nextPlayerUrl());
        assertTrue(player.isFinishing());
        controller.pause();
        // Pausing the activity clears the app's isRunning flag.
        assertFalse(TestApp.app().isRunning);

        VideoView last = prepared(play(b).get());
        // b is the last video: next starts nothing, while prev goes back to a.
        controller(last).findViewById(next).performClick();
        assertNull(TestApp.next());
        controller(last).findViewById(prev).performClick();
        assertEquals(a, nextPlayerUrl());
    }

    @Test
    public void playbackSettingsLoopAutoplayAndKeepControlsShown() {
        VideoView videoView = prepared(play(a).get());
        // By default the player does not loop, the controls hide within 5000 ms and completion
        // starts nothing.
        assertFalse(mediaPlayer.isLooping());
        TestApp.idle(5000);
        assertFalse(controller(videoView).isShowing());
        shadowOf(videoView).getOnCompletionListener().onCompletion(mediaPlayer);
        assertNull(TestApp.next());

        MyPrefrences prefs = new MyPrefrences(TestApp.app());
        prefs.setISREPEATLOOPING(true);
        prefs.setISAUTOPLAY(true);
        prefs.set_AUTOCONTROLHIDE(false);
        // With looping and autoplay on and auto-hide off, the player loops, the controls stay
        // shown and completion opens the next video, b.
        videoView = prepared(play(a).get());
        assertTrue(mediaPlayer.isLooping());
        TestApp.idle(5000);
        assertTrue(controller(videoView).isShowing());
        shadowOf(videoView).getOnCompletionListener().onCompletion(mediaPlayer);
        assertEquals(b, nextPlayerUrl());
    }

    @Test
    public void videoFromAnotherAppOpensInThePlayer() {
        Intent file = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + a), "video/mp4");
        // Media id 2 is the second row added, b.
        Intent content = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/2"), "video/mp4");
        for (Intent view : new Intent[]{file, content}) {
            // Both file and content VIEW intents resolve to SplashActivity.
            assertEquals(SplashActivity.class.getName(), TestApp.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        }
        assertEquals(a, ((VideoDataModel) TestApp.splash(file).getParcelableExtra("videoclass")).getUrl());
        assertEquals(b, ((VideoDataModel) TestApp.splash(content).getParcelableExtra("videoclass")).getUrl());
    }

    @Test
    public void unresolvedVideoOpensTheCrashReport() {
        // A file path with no media row brings a toast and a crash report carrying the decoded
        // path, with %20 turned into a space.
        Intent report = TestApp.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/gone%20away.mp4")));
        assertEquals("Issue While Loading. Report it", ShadowToast.getTextOfLatestToast());
        assertEquals(CrashReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("/sdcard/gone away.mp4", report.getStringExtra("data"));
        // A content uri of an unknown authority still leads to a report, but one without a "data"
        // extra.
        assertNull(TestApp.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("content://nobody/1"))).getStringExtra("data"));

        // Reporting starts a chooser wrapping a SENDTO mail whose subject holds the encoded
        // message and path.
        Robolectric.buildActivity(CrashReportActivity.class, report).setup().get().reportClick(null);
        Intent mail = TestApp.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().endsWith("?subject=" + Uri.encode("error while loading such pattern of video path : /sdcard/gone away.mp4")));
    }
}
