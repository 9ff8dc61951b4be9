/*
 * Drives the video player's subtitle flow under Robolectric and checks what the user would see.
 * `pick` fires the VideoView's prepared listener with a recording MediaPlayer subclass, opens the
 * file picker through `subtitleClick`, answers it with a file written to the cache directory, and
 * keeps the dialog that appears. The tests then read that dialog's views by id. They check that
 * .srt files go through `addTimedTextSource` and `selectTrack`, while .vtt files land in the
 * VideoView's own pending subtitle list. The fields `path`, `timed`, `selected` and `dialog` are
 * shared between `pick`, the overridden player methods and the assertions.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {

    /**
     * `path` is the absolute cache path of the last file `pick` wrote; `timed` is whatever the
     * activity passed to `addTimedTextSource`, and stays null until then.
     */
    String path, timed;
    /**
     * Stays 0 until the activity calls `selectTrack`.
     */
    int selected;
    Dialog dialog;
    /**
     * Handed to the prepared listener so the activity's subtitle calls land in the test's fields.
     */
    MediaPlayer mediaPlayer = new MediaPlayer() {
        public void addTimedTextSource(String path, String mimeType) {
            timed = path;
        }

        public TrackInfo[] getTrackInfo() {
            // Calls TrackInfo's non-public constructor with track type 3, the platform's
            // timed-text type, and no format.
            TrackInfo text = ReflectionHelpers.callConstructor(TrackInfo.class, from(int.class, 3), from(MediaFormat.class, null));
            // Embedded, then the added file.
            return new TrackInfo[]{text, text};
        }

        public void selectTrack(int index) {
            selected = index;
        }
    };
    /**
     * Fields initialise in declaration order, so the activity is fully set up before the two view
     * lookups below run.
     */
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent()
            .putExtra("videoclass", new VideoDataModel(1, null, null, null, null, null, null))).setup().get();
    VideoView video = player.findViewById(R.id.videoView);
    TextView subtitle = player.findViewById(R.id.textView_subtitle);

    /**
     * The prepared listener must fire before `subtitleClick`, so the activity already holds
     * `mediaPlayer` when Done is tapped. Each call rewrites `path` and replaces `dialog` with the
     * newest one.
     */
    void pick(String name) throws Exception {
        shadowOf(video).getOnPreparedListener().onPrepared(mediaPlayer);
        player.subtitleClick(null);
        // The picker must be started with request code 10, the code whose result the activity
        // handles.
        ShadowActivity.IntentForResult picker = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        // The file's content is its own name, so reading it back later shows which file the player
        // received.
        path = Files.writeString(player.getCacheDir().toPath().resolve(name), name).toString();
        // Delivers `RESULT_OK` with a file URI to the activity's result handling, which opens the
        // subtitle dialog.
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + path)));
        dialog = ShadowDialog.getLatestDialog();
    }

    String text() {
        return ((TextView) dialog.findViewById(R.id.textView_subtitlefile)).getText().toString();
    }

    void tap(int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void pickShowsTheFile() throws Exception {
        // An .srt pick shows Done and hides `linearsetting`; a .vtt pick shows `linearsetting`;
        // any other extension puts the warning text in the label.
        pick("a.srt");
        assertEquals("File Selected : " + path, text());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textView_done).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linearsetting).getVisibility());
        pick("a.vtt");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearsetting).getVisibility());
        pick("a.txt");
        assertEquals("File Selected : Not Supported ,only select srt/vtt extention subtitle files", text());
        tap(R.id.textView_Cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doneLoadsTheFile() throws Exception {
        pick("a.srt");
        tap(R.id.textView_done);
        // For .srt, the chosen path reaches `addTimedTextSource` unchanged, and track 1, the added
        // file, is selected.
        assertEquals(path, timed);
        assertEquals(1, selected);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        pick("a.vtt");
        tap(R.id.textView_done);
        // Reads VideoView's private pending-track list by reflection; its first stream holding
        // "a.vtt" shows the .vtt file was handed to the VideoView rather than the MediaPlayer.
        List<Pair<InputStream, ?>> pending = ReflectionHelpers.getField(video, "mPendingSubtitleTracks");
        assertEquals("a.vtt", new String(pending.get(0).first.readAllBytes()));
        assertEquals(View.GONE, subtitle.getVisibility());
        assertFalse(dialog.isShowing());
    }
}
