/*
 * Checks how often the interstitial shows when videos are opened, where native and banner ads sit
 * on the all-videos screen, and how DBHelper stores online and favourite URLs. It also checks that
 * a version-one database is dropped on upgrade. Each test installs its own fake media store before
 * starting the main screen.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.DBHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Videos;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.ViewHolder_Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AdsAndDatabaseTest {

    @Test
    public void firstOfEveryThreeOpensShowsTheInterstitialAndTheThirdPreloads() throws IOException {
        FakeMediaStore.install().add("Movies", "a.mp4", 5000, 10);
        MainActivity main = TestApp.startMain();
        TestApp.tab(main, R.id.navigation_allvideos);
        // One entry per open, recording whether the interstitial is loaded right after that open.
        boolean[] loaded = new boolean[7];
        for (int open = 0; open < loaded.length; open++) {
            ((SimpleViewHolder_Videos) TestApp.row(TestApp.list(main), 0)).toplinearcustom.performClick();
            assertNotNull(TestApp.next());
            loaded[open] = TestApp.app().mFbInterstitial.isAdLoaded();
        }
        // The pattern repeats every three opens. After the third open of each cycle (indices 2 and
        // 5) the ad is loaded again, ready for the first open of the next cycle, which uses it up.
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false}, loaded);
        // When the ad is due but not loaded, nothing opens.
        TestApp.app().interstitialCount = 0;
        TestApp.app().mFbInterstitial = new InterstitialAd(TestApp.app(), "id");
        ((SimpleViewHolder_Videos) TestApp.row(TestApp.list(main), 0)).toplinearcustom.performClick();
        assertNull(TestApp.next());
    }

    @Test
    public void nativeAdsHideTheBannerAndFillAdSlotsWhileTheBannerComesAfterFiveSeconds() throws IOException {
        FakeMediaStore store = FakeMediaStore.install();
        String a = store.add("Movies", "a.mp4", 5000, 10);
        String b = store.add("Movies", "b.mp4", 5000, 10);
        MainActivity main = TestApp.startMain();
        RecyclerView list = TestApp.tab(main, R.id.navigation_allvideos);
        ViewGroup banner = main.findViewById(R.id.linear_bannerads);
        assertEquals(View.GONE, banner.getVisibility());
        // An ad slot, whose url is null, follows the first video, so two videos list as a, null,
        // b.
        assertEquals(asList(a, null, b), TestApp.urls());
        ViewHolder_Ads ad = TestApp.row(list, 1);
        // The ad row is filled with a text view carrying the native-ad placeholder text, while the
        // banner below stays hidden and empty.
        assertTrue(((TextView) ad.linear_ads.getChildAt(0)).getText().toString().startsWith("Ad placeholder FB_NATIVE_PLACEMENT_ID_"));
        assertEquals(0, banner.getChildCount());
        // The banner is added only after 5000 ms of idle main-looper time.
        TestApp.idle(5000);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void databaseKeepsFavouritesAndOnlineUrls() {
        DBHelper db = new DBHelper(TestApp.app());
        db.inserOnlinetUrl("u1");
        db.inserOnlinetUrl("u2");
        db.insertFavUrl("f1");
        // Id 1 belongs to the first inserted online URL, so "u1" becomes "x" and keeps its place
        // ahead of "u2".
        db.updateUrl(1, "x");
        assertEquals(asList("x", "u2"), db.getAllOnlineUrls());
        assertEquals(asList("f1"), db.getAllFavUrls());
        assertTrue(db.isUrlFavourite("f1"));
        assertFalse(db.isUrlFavourite("x"));
        // Each delete returns the number of rows it removed, here 1.
        assertEquals(1, (int) db.deleteOnlineUrl("u2"));
        assertEquals(1, (int) db.deleteFavUrl("f1"));
        assertEquals(asList("x"), db.getAllOnlineUrls());
        assertTrue(db.getAllFavUrls().isEmpty());
    }

    @Test
    public void versionOneDatabaseIsDroppedAndRecreated() {
        // Builds the old single-table schema by hand at version 1, so that opening DBHelper runs
        // its upgrade path, which leaves both lists empty.
        SQLiteDatabase old = TestApp.app().openOrCreateDatabase("videoplayer.db", 0, null);
        old.execSQL("create table urlsaved(id integer primary key,onlineAddressUrl text)");
        old.execSQL("insert into urlsaved(onlineAddressUrl) values('old')");
        old.setVersion(1);
        old.close();
        DBHelper db = new DBHelper(TestApp.app());
        assertTrue(db.getAllOnlineUrls().isEmpty());
        assertTrue(db.getAllFavUrls().isEmpty());
    }
}
