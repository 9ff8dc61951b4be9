/*
 * Plays one gallery video full screen and applies the saved auto hide, loop and autoplay settings.
 * onCreate builds the controller and the player listeners first and sets the path last. Once the
 * player is prepared, it gets its loop flag, a Subtitle_Helper is built from it, and playback
 * starts. The subtitle flow goes through subtitleClick and then onActivityResult, and both do
 * nothing until the player is prepared. miniScreenClick passes the video and its position to
 * FloatingScreenService, and the floating window plays from there.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.MediaPlayer_Helper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.Subtitle_Helper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.service.FloatingScreenService;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

/**
 * Plays the "videoclass" extra. Next and previous open the gallery's neighbour in a new player.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoView videoView;
    TextView textView_subtitle;
    VideoDataModel videoDataModel;
    MediaController mediaController;
    /**
     * Handles the next and previous buttons and autoplay, each time starting from the video
     * playing here.
     */
    MediaPlayer_Helper mediaPlayer_helper;
    /**
     * Stays null until onPrepared runs, so every user of it checks for null first.
     */
    Subtitle_Helper subtitle_helper;
    MyPrefrences myPrefrences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        myPrefrences = new MyPrefrences(this);
        mediaPlayer_helper = new MediaPlayer_Helper(this);
        // Without the "videoclass" extra this is null, and setVideoPath at the end of onCreate
        // then throws.
        videoDataModel = getIntent().getParcelableExtra("videoclass");
        videoView = findViewById(R.id.videoView);
        textView_subtitle = findViewById(R.id.textView_subtitle);

        // With auto hide off, the controls stay shown until they are tapped away.
        mediaController = new MediaController(this) {
            @Override
            public void show(int timeout) {
                // MediaController treats a timeout of 0 as no timeout. The setting is read on
                // every show, so a change applies without rebuilding the controller.
                super.show(myPrefrences.getAUTOCONTROLHIDE() ? timeout : 0);
            }
        };
        // The first listener is next and the second is previous, in the order setPrevNextListeners
        // takes them.
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer_helper.nextVideoPlay(getApplicationContext(), videoDataModel);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer_helper.preVideoPlay(getApplicationContext(), videoDataModel);
            }
        });
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Read on each prepare, so every new video picks up the current loop setting.
                mediaPlayer.setLooping(myPrefrences.getISREPEATLOOPING());
                // Subtitles need the prepared player, so the helper is built here.
                subtitle_helper = new Subtitle_Helper(VideoPlayerActivity.this, mediaPlayer);
                videoView.start();
                // With no argument, show uses the default timeout, and the override above turns
                // that into 0 when auto hide is off.
                mediaController.show();
            }
        });
        // A looping player never completes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // With autoplay off, playback stops at the end and the screen stays open.
                if (myPrefrences.getISAUTOPLAY()) {
                    mediaPlayer_helper.nextVideoPlay(getApplicationContext(), videoDataModel);
                }
            }
        });
        // Preparing happens asynchronously; playback starts only in onPrepared above.
        videoView.setVideoPath(videoDataModel.getUrl());
    }

    /**
     * A tap before the player is prepared is ignored, because no helper exists yet.
     */
    public void subtitleClick(View view) {
        if (subtitle_helper != null) {
            subtitle_helper.subtitlesDialog(videoView, textView_subtitle);
        }
    }

    /**
     * The subtitle file picked from the dialog's file chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is the request code this screen accepts as the subtitle pick. Results for any
        // other code, a cancel, or a tap before the helper exists all fall through unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null && subtitle_helper != null) {
            Uri uri = data.getData();
            // A content URI is resolved through the provider's _data column, which can give null.
            // Any other URI uses its path directly.
            subtitle_helper.setFilesubtitle("content".equals(uri.getScheme()) ? CommonMethods.getContentPath(this, uri) : CommonMethods.getFilePath(uri));
            // Refreshes the open dialog so it shows the chosen file.
            subtitle_helper.updateUIDialog();
        }
    }

    /**
     * Goes on in the floating mini screen from the current position and closes this screen. From
     * API 23 the user must first allow drawing over other apps.
     */
    public void miniScreenClick(View view) {
        // Without the permission, only the settings screen opens, and the user must tap mini
        // screen again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        Intent intent = new Intent(this, FloatingScreenService.class);
        intent.putExtra("videoclass", videoDataModel);
        // The position is in milliseconds, and the service seeks to it before starting.
        intent.putExtra("position", videoView.getCurrentPosition());
        startService(intent);
        // Closing this screen leaves the floating window as the only player.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MyApplication) getApplicationContext()).setRunningActivity(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApplication) getApplicationContext()).setCurrentActivity(this);
    }
}
