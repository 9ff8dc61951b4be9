/*
 * Lets the user pick a subtitle file for the playing video and attaches it. subtitlesDialog shows
 * the dialog and launches a file picker with request code 10; the chosen path must then be passed
 * to setFilesubtitle, after which updateUIDialog shows it and the Done button attaches it. VTT
 * files go to the VideoView's own subtitle rendering, while SRT files are added to the MediaPlayer
 * as timed text and drawn into a caller-supplied TextView. The Handler binds to the thread that
 * builds the helper, so that thread needs a Looper, such as the main thread, for SRT text to
 * appear.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Subtitle_Helper {

    public Dialog dialog;
    /**
     * Path of the chosen subtitle file; null until setFilesubtitle is called.
     */
    String filesubtitle;
    public Handler handler = new Handler();
    Activity activity;
    private MediaPlayer mediaPlayer;

    public Subtitle_Helper(Activity activity, MediaPlayer mediaPlayer) {
        this.activity = activity;
        this.mediaPlayer = mediaPlayer;
    }

    public void showdialog() {
        dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_videoplayer_subtitledialog);
        dialog.show();
    }

    public void setFilesubtitle(String path) {
        filesubtitle = path;
    }

    public String getFileSubtitle() {
        return filesubtitle;
    }

    /**
     * Returns an open stream that the caller must close, or null when the file does not exist or
     * cannot be opened.
     */
    public InputStream getSubtitleSource(String path) {
        FileInputStream fileInputStream = null;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            fileInputStream = new FileInputStream(file);
        } catch (Exception ignored) {
        }
        return fileInputStream;
    }

    public void updateUIDialog() {
        try {
            // The extension is the text after the last dot, compared case-sensitively:
            // movie.en.srt gives srt, while movie.SRT is rejected. A null path or a dialog not yet
            // shown throws, and the exception is silently ignored.
            String extension = getFileSubtitle().substring(getFileSubtitle().lastIndexOf(".") + 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && extension != null) {
                if (extension.equals("vtt") || extension.equals("srt")) {
                    ((TextView) dialog.findViewById(R.id.textView_subtitlefile)).setText("File Selected : " + getFileSubtitle());
                    dialog.findViewById(R.id.textView_done).setVisibility(View.VISIBLE);
                    if (extension.equals("vtt")) {
                        dialog.findViewById(R.id.linearsetting).setVisibility(View.VISIBLE);
                    }
                } else if (extension.equals("srt")) {
                } else {
                    ((TextView) dialog.findViewById(R.id.textView_subtitlefile)).setText("File Selected : Not Supported ,only select srt/vtt extention subtitle files");
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void subtitlesDialog(final VideoView videoView, final TextView textView) {

        showdialog();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The picked file arrives in the activity's onActivityResult under request code 10; the
        // dialog is already showing, so it can be updated once a path is set.
        intent.setType("file/*");
        activity.startActivityForResult(intent, 10);
        dialog.findViewById(R.id.buttonsettingcaption).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.startActivity(new Intent(Settings.ACTION_CAPTIONING_SETTINGS));
            }
        });
        dialog.findViewById(R.id.textView_Cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.textView_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // If no file was chosen the null path throws here, the exception is swallowed,
                    // and the dialog still closes with nothing attached.
                    String extension = getFileSubtitle().substring(getFileSubtitle().lastIndexOf(".") + 1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (extension.equals("vtt")) {
                            // VTT is handed to the VideoView tagged as English, and the overlay is
                            // hidden because the view draws these subtitles itself.
                            videoView.addSubtitleSource(getSubtitleSource(getFileSubtitle()), MediaFormat.createSubtitleFormat(MediaFormat.MIMETYPE_TEXT_VTT, Locale.ENGLISH.getLanguage()));
                            textView.setVisibility(View.GONE);
                        } else if (extension.equals("srt")) {
                            textView.setVisibility(View.VISIBLE);
                            call_Srt_Subtitles(textView);
                        } else {
                            Toast.makeText(activity, "Only srt/vtt files supported", Toast.LENGTH_SHORT).show();
                            textView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored) {
                }
                // Reached in every case, failures included, so Done always closes the dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * If adding the SRT source fails, the user is told, the overlay is hidden and nothing is
     * selected.
     */
    public void call_Srt_Subtitles(final TextView textView) {
        VideoPlayer_Extras_Subtitles_Srtfiles videoPlayer_Extras_Subtitles_Srtfiles = new VideoPlayer_Extras_Subtitles_Srtfiles();
        try {
            mediaPlayer.addTimedTextSource(getFileSubtitle(), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not load this subtitle file", Toast.LENGTH_SHORT).show();
            textView.setVisibility(View.GONE);
            return;
        }
        // The track list is read after the source is added; if no timed-text track is found, the
        // listener is still installed but no track is selected.
        int trackIndex = videoPlayer_Extras_Subtitles_Srtfiles.findTrackIndexFor(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT, mediaPlayer.getTrackInfo());
        if (trackIndex >= 0) {
            mediaPlayer.selectTrack(trackIndex);
        }
        // Replaces any earlier timed-text listener on this player. The text is posted to the
        // helper's handler so the view is updated on that handler's thread; a null event leaves
        // the previous text on screen.
        mediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            public void onTimedText(MediaPlayer mediaPlayer, final TimedText timedText) {
                if (timedText != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            textView.setText(String.valueOf(timedText.getText()));
                        }
                    });
                }
            }
        });
    }

    public static class VideoPlayer_Extras_Subtitles_Srtfiles {
        /**
         * Returns the index of the last track of the given type, which is the most recently added
         * source, or -1 if there is none, including for an empty array.
         */
        public int findTrackIndexFor(int trackType, MediaPlayer.TrackInfo[] trackInfoArr) {
            for (int index = trackInfoArr.length - 1; index >= 0; index--) {
                if (trackInfoArr[index].getTrackType() == trackType) {
                    return index;
                }
            }
            return -1;
        }
    }
}
