/*
 * Static helpers the Robolectric tests share: reach the app, advance the paused main looper, and
 * start the app through its splash screen. `splash` grants storage permissions, runs
 * SplashActivity, lets its delayed work run and returns the intent it started. `startMain` builds
 * MainActivity from that intent, so the splash always runs first. `tab`, `list`, `row` and `urls`
 * then reach the shown fragment's RecyclerView, its rows and the adapter's static video list.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SplashActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Videos_RecycleAdapter;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does. */
public class TestApp {

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every main-looper task due within the given time, including delayed posts.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent splash(Intent intent) {
        // Permissions are granted before the splash is built, so it starts as on a device where
        // they were already allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // 800 ms of idling lets the splash's delayed start run; the result is null if nothing was
        // started.
        idle(800);
        return shadowOf(app()).getNextStartedActivity();
    }

    public static MainActivity startMain() {
        Intent next = splash(new Intent(app(), SplashActivity.class));
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Clicks the navigation item, then `list` idles 100 ms so the fragment change is applied
     * before its view is read.
     */
    public static RecyclerView tab(MainActivity main, int navigationId) {
        main.findViewById(navigationId).performClick();
        return list(main);
    }

    public static RecyclerView list(MainActivity main) {
        idle(100);
        // Looks in the fragment hosted in `R.id.content`; this fails with a NullPointerException
        // if no fragment or view is there yet.
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.recycleview);
    }

    /**
     * The caller chooses the holder type; the result is null when that position has no laid-out
     * row.
     */
    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Copies each model's URL in adapter order, keeping null entries as null so positions match
     * the list.
     */
    public static List<String> urls() {
        List<String> urls = new ArrayList<>();
        for (VideoDataModel video : Videos_RecycleAdapter.videoDataModels) {
            urls.add(video == null ? null : video.getUrl());
        }
        return urls;
    }
}
