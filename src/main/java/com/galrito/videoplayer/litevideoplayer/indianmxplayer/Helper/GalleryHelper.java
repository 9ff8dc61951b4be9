/*
 * Builds the device's video list from the system media store and derives favourites from it.
 * fetchGalleryVideo reads the external and then the internal video collections into one flat list
 * plus a map from bucket name to that bucket's videos, both wrapped in a GalleryData.
 * fetchFavourteVideos filters that list against the favourite URLs held by the application's
 * DBHelper, so MyApplication.thingsBeforeStartApp must have created the helper first. BitmapSet
 * fills a disk cache of thumbnails for one video on a background thread.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryHelper {

    public ArrayList<VideoDataModel> fetchFavourteVideos(Context context) {
        ArrayList<VideoDataModel> arrayList = new ArrayList<>();
        GalleryData galleryData = fetchGalleryVideo(context);
        if (galleryData.allVideos != null) {
            for (VideoDataModel video : galleryData.allVideos) {
                // The favourite list is read again for each video; a URL stored twice as a
                // favourite adds its video twice, and results follow gallery order, not favourites
                // order.
                for (String favUrl : ((MyApplication) context.getApplicationContext()).dbHelper.getAllFavUrls()) {
                    if (favUrl.equals(video.getUrl())) {
                        arrayList.add(video);
                    }
                }
            }
        }
        return arrayList;
    }


    public GalleryData fetchGalleryVideo(Context context) {
        HashMap<String, ArrayList<VideoDataModel>> hashMap = new HashMap<>();
        ArrayList<VideoDataModel> arrayList = new ArrayList<>();
        // No projection, selection or sort order is given, so every column of every row comes back
        // in the provider's default order.
        Cursor externalCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (externalCursor != null) {
            externalCursor.moveToFirst();
            if (externalCursor.getCount() > 0) {
                do {
                    long id = externalCursor.getLong(externalCursor.getColumnIndexOrThrow("_id"));
                    String path = externalCursor.getString(externalCursor.getColumnIndexOrThrow("_data"));
                    String displayName = externalCursor.getString(externalCursor.getColumnIndexOrThrow("_display_name"));
                    String resolution = externalCursor.getString(externalCursor.getColumnIndexOrThrow("resolution"));
                    long duration = externalCursor.getLong(externalCursor.getColumnIndexOrThrow("duration"));
                    String bucketName = externalCursor.getString(externalCursor.getColumnIndexOrThrow("bucket_display_name"));
                    // The format is the text after the last dot of the path, e.g.
                    // /sdcard/Movies/clip.mp4 gives mp4; a path with no dot yields the whole path
                    // because lastIndexOf returns -1 and the substring starts at 0. File.length
                    // gives 0 for a file missing on disk.
                    VideoDataModel videoDataModel = new VideoDataModel(id, path, displayName, CommonMethods.getDuration(duration), CommonMethods.getFileSize(new File(path).length()), resolution, path.substring(path.lastIndexOf(".") + 1));
                    // Only the list and map updates are guarded; an exception from reading a
                    // column, such as a missing one, escapes the method.
                    try {
                        arrayList.add(videoDataModel);
                        // Videos are grouped by bucket display name; HashMap accepts a null key,
                        // so videos without a bucket name share one group.
                        if (hashMap.containsKey(bucketName)) {
                            hashMap.get(bucketName).add(videoDataModel);
                        } else {
                            ArrayList<VideoDataModel> folderVideos = new ArrayList<>();
                            folderVideos.add(videoDataModel);
                            hashMap.put(bucketName, folderVideos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (externalCursor.moveToNext());

            }
            externalCursor.close();
        }
        // Internal-storage videos are appended after the external ones, so they come last in the
        // list and in next/previous navigation.
        Cursor internalCursor = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, null, null, null, null);
        if (internalCursor != null) {
            internalCursor.moveToFirst();
            if (internalCursor.getCount() > 0) {
                do {
                    long id = internalCursor.getLong(internalCursor.getColumnIndexOrThrow("_id"));
                    String path = internalCursor.getString(internalCursor.getColumnIndexOrThrow("_data"));
                    String displayName = internalCursor.getString(internalCursor.getColumnIndexOrThrow("_display_name"));
                    String resolution = internalCursor.getString(internalCursor.getColumnIndexOrThrow("resolution"));
                    long duration = internalCursor.getLong(internalCursor.getColumnIndexOrThrow("duration"));
                    String bucketName = internalCursor.getString(internalCursor.getColumnIndexOrThrow("bucket_display_name"));
                    VideoDataModel videoDataModel = new VideoDataModel(id, path, displayName, CommonMethods.getDuration(duration), CommonMethods.getFileSize(new File(path).length()), resolution, path.substring(path.lastIndexOf(".") + 1));
                    try {
                        arrayList.add(videoDataModel);
                        if (hashMap.containsKey(bucketName)) {
                            hashMap.get(bucketName).add(videoDataModel);
                        } else {
                            ArrayList<VideoDataModel> folderVideos = new ArrayList<>();
                            folderVideos.add(videoDataModel);
                            hashMap.put(bucketName, folderVideos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (internalCursor.moveToNext());

            }
            internalCursor.close();
        }
        return new GalleryData(hashMap, arrayList);

    }

    /**
     * An inner, non-static class, so creating one needs a GalleryHelper instance; the constructor
     * replaces the default empty collections with the given ones.
     */
    public class GalleryData {
        public ArrayList<VideoDataModel> allVideos = new ArrayList<>();
        public HashMap<String, ArrayList<VideoDataModel>> videoFolderMap = new HashMap<>();

        public GalleryData(HashMap<String, ArrayList<VideoDataModel>> hashMap, ArrayList<VideoDataModel> arrayList) {
            this.videoFolderMap = hashMap;
            this.allVideos = arrayList;
        }
    }

    /**
     * Run with execute and at least one video; only the first argument is used and the result is
     * always null.
     */
    public static class BitmapSet extends AsyncTask<VideoDataModel, String, String> {
        Context context;

        public BitmapSet(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(VideoDataModel... videoDataModels) {
            File cacheFileForBitmap = CommonMethods.getCacheFileForBitmap(this.context, Uri.parse(videoDataModels[0].getUrl()));
            Bitmap bitmap = CommonMethods.getBitmap(cacheFileForBitmap.getAbsolutePath());
            // The thumbnail is regenerated from the video id when the cache file is absent or
            // cannot be decoded into a bitmap; otherwise the existing file is left alone.
            if (!cacheFileForBitmap.exists() || bitmap == null) {
                CommonMethods.putBitmapInDiskCache(cacheFileForBitmap, CommonMethods.bitmapSet(this.context, videoDataModels[0].getId()));
            }
            return null;
        }
    }
}
