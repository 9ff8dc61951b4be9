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
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void grantedPermissionsStartPushAndAdsAndOpenTheFoldersScreen() {
        MainActivity main = TestApp.startMain();
        assertTrue(AudienceNetworkAds.isInitialized(main));
        assertTrue(TestApp.app().mFbInterstitial.isAdLoaded());
        assertEquals(MainActivity.class.getName(), main.getIntent().getComponent().getClassName());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FoldersFragment);
    }

    @Test
    public void missingPermissionsAreRequestedAndNoScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idle(800);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.REQUESTCODE_WRITE, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
