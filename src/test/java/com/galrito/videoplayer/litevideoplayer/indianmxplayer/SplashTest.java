/*
 * Covers splash start-up. With permissions granted it initialises the Audience Network SDK, loads
 * the interstitial and opens MainActivity on the folders screen. Without them it requests
 * permissions and opens MainActivity once after they are granted.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.facebook.ads.AudienceNetworkAds;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SplashActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.FoldersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void grantedPermissionsStartPushAndAdsAndOpenTheFoldersScreen() {
        MainActivity main = TestApp.startMain();
        assertTrue(AudienceNetworkAds.isInitialized(main));
        // The interstitial is already loaded by the time the main screen is up.
        assertTrue(TestApp.app().mFbInterstitial.isAdLoaded());
        assertEquals(MainActivity.class.getName(), main.getIntent().getComponent().getClassName());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FoldersFragment);
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantingThemOpensMainOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // After 800 ms the splash has asked for permissions, including storage read.
        TestApp.idle(800);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // The permission request is the only activity started so far.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestApp.next().getAction());
        assertNull(TestApp.next());
        shadowOf(TestApp.app()).grantPermissions(request.requestedPermissions);
        // A result of 0 is PERMISSION_GRANTED for both permissions.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // After the grant, a pause and resume plus 800 ms lead to one MainActivity start and no
        // second one.
        controller.pause().resume();
        TestApp.idle(800);
        assertEquals(MainActivity.class.getName(), TestApp.next().getComponent().getClassName());
        assertNull(TestApp.next());
    }
}
