package com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SplashActivity;

import java.util.ArrayList;

public class GPermission {

    /**
     * Returns true when every permission is already granted. Otherwise the missing ones are
     * requested with SplashActivity.REQUESTCODE_WRITE and false is returned.
     */
    public static boolean checkAndRequestPermissions(Activity activity, ArrayList<String> permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), SplashActivity.REQUESTCODE_WRITE);
        return false;
    }

    /**
     * True only when the answer is to the request above and every permission in it was granted.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != SplashActivity.REQUESTCODE_WRITE || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
