/*
 * Moves playback to the neighbouring video in the order that GalleryHelper.fetchGalleryVideo
 * builds, by starting VideoPlayerActivity with that video under the extra videoclass and finishing
 * the stored activity. The gallery is re-read on each call, and the current video is matched by
 * URL at its first occurrence.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

public class MediaPlayer_Helper {

    public Activity activity;


    public MediaPlayer_Helper(Activity activity) {
        this.activity = activity;

    }

    public void nextVideoPlay(Context context, VideoDataModel videoDataModel) {

        GalleryHelper.GalleryData galleryData = new GalleryHelper().fetchGalleryVideo(context);
        if (galleryData.allVideos != null) {
            // Stopping one short of the end leaves the last video without a successor: with three
            // videos and the current one at index 2, no match is found and nothing happens.
            for (int i = 0; i < galleryData.allVideos.size() - 1; i++) {
                if (galleryData.allVideos.get(i) != null && galleryData.allVideos.get(i).getUrl() != null && galleryData.allVideos.get(i).getUrl().equals(videoDataModel.getUrl())) {
                    Intent intent = new Intent(activity.getApplicationContext(), VideoPlayerActivity.class);
                    intent.putExtra("videoclass", galleryData.allVideos.get(i + 1));
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
            }
        }
    }


    public void preVideoPlay(Context context, VideoDataModel videoDataModel) {
        GalleryHelper.GalleryData galleryData = new GalleryHelper().fetchGalleryVideo(context);
        if (galleryData.allVideos != null) {
            // Starting at 1 gives the first video no predecessor, so calling this on it does
            // nothing.
            for (int i = 1; i < galleryData.allVideos.size(); i++) {
                if (galleryData.allVideos.get(i) != null && galleryData.allVideos.get(i).getUrl() != null && galleryData.allVideos.get(i).getUrl().equals(videoDataModel.getUrl())) {
                    Intent intent = new Intent(activity.getApplicationContext(), VideoPlayerActivity.class);
                    intent.putExtra("videoclass", galleryData.allVideos.get(i - 1));
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
            }
        }
    }


}
