package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does: the splash with the storage permissions granted, then the
 * screen it opens.
 */
public class TestApp {

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The intent of the screen that the splash opens for this start intent.
     */
    public static Intent splash(Intent intent) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        idle(800);
        return shadowOf(app()).getNextStartedActivity();
    }

    public static MainActivity startMain() {
        Intent next = splash(new Intent(app(), SplashActivity.class));
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
