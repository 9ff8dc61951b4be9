package com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.GalleryHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

public class CommonMethods {

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour up.
     */
    public static String getDuration(long duration) {
        long seconds = duration / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, e.g. "1.5 MB".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static String getFilePath(Uri uri) {
        return uri.getPath();
    }

    /**
     * The file path that a content URI stands for, from its _data column; null when the provider
     * does not tell.
     */
    public static String getContentPath(Context context, Uri uri) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The gallery's entry for this file path, or null when the gallery does not hold it.
     */
    public static VideoDataModel getDataModelFromUrl(Context context, String path) {
        for (VideoDataModel videoDataModel : new GalleryHelper().fetchGalleryVideo(context).allVideos) {
            if (path.equals(videoDataModel.getUrl())) {
                return videoDataModel;
            }
        }
        return null;
    }

    public static boolean isActivityRunning(Activity activity, Class activityClass) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
            if (task.topActivity != null && activityClass.getName().equals(task.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the file and its MediaStore row, so the gallery no longer lists it.
     */
    public static void deletingfromMemory(Activity activity, String path) {
        new File(path).delete();
        String[] selectionArgs = {path};
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?", selectionArgs);
        activity.getContentResolver().delete(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "_data = ?", selectionArgs);
    }

    /**
     * The thumbnail cache file of a video, named after its URI.
     */
    public static File getCacheFileForBitmap(Context context, Uri uri) {
        return new File(context.getCacheDir(), "thumb_" + uri.toString().hashCode() + ".jpg");
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void putBitmapInDiskCache(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The MediaStore thumbnail of the video with this id, or null when there is none.
     */
    public static Bitmap bitmapSet(Context context, long id) {
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
