/*
 * Exercises the main screen against three fake videos, two in the Movies bucket and one in Camera.
 * It covers folder rows and counts, all-videos rows with duration, size and thumbnail caching,
 * favourites, deletion, opening the player, the privacy tab, grid switching, back navigation and
 * the overflow menu. Each test starts from the state built in start().
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SettingActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.AllVideosFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.FoldersFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Folders;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Videos;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.AppConstants;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    FakeMediaStore store;
    /**
     * Absolute file paths of the three videos, which are also the urls the lists report.
     */
    String a, b, c;
    MainActivity main;

    @Before
    public void start() throws IOException {
        store = FakeMediaStore.install();
        // 61000 ms and 1536 bytes show as "1:01   1.5 KB"; 3723000 ms is 1 h 2 min 3 s, shown as
        // "1:02:03" with "10 B".
        a = store.add("Movies", "a.mp4", 61000, 1536);
        b = store.add("Movies", "b.mp4", 3723000, 10);
        c = store.add("Camera", "c.mp4", 5000, 10);
        main = TestApp.startMain();
    }

    /**
     * The fragment currently in the content container.
     */
    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void foldersListEachBucketAndOpenItsVideos() {
        RecyclerView list = TestApp.list(main);
        // Rows are keyed by folder title because the test does not fix the folder order.
        Map<String, SimpleViewHolder_Folders> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            SimpleViewHolder_Folders row = TestApp.row(list, i);
            rows.put(row.txtTitle.getText().toString(), row);
        }
        assertEquals(2, rows.size());
        assertEquals("2 Videos", rows.get("Movies").txtSize.getText().toString());
        assertEquals("1 Videos", rows.get("Camera").txtSize.getText().toString());
        // Every cursor opened while building the folder list must have been closed.
        for (Cursor cursor : store.cursors) assertTrue(cursor.isClosed());

        // Tapping a folder swaps in AllVideosFragment holding only that bucket's videos, here c
        // followed by the ad slot.
        rows.get("Camera").itemView.performClick();
        TestApp.list(main);
        assertTrue(shown() instanceof AllVideosFragment);
        assertEquals(asList(c, null), TestApp.urls());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void allVideosShowTitleDurationSizeAndCachedThumbnail() {
        // Runs AsyncTasks inline, so the thumbnail work finishes within the bind.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecyclerView list = TestApp.tab(main, R.id.navigation_allvideos);
        // The ad slot sits after the first video: a, null, b, c.
        assertEquals(asList(a, null, b, c), TestApp.urls());
        SimpleViewHolder_Videos row = TestApp.row(list, 0);
        assertEquals("a.mp4", row.txtTitle.getText().toString());
        assertEquals("1:01   1.5 KB", row.txtSize.getText().toString());
        assertEquals("1:02:03   10 B", ((SimpleViewHolder_Videos) TestApp.row(list, 2)).txtSize.getText().toString());
        // The first bind caches the thumbnail; the next shows it.
        assertNull(((BitmapDrawable) row.imgIcon.getDrawable()).getBitmap());
        // The first bind has written the thumbnail to its cache file, although its drawable still
        // has no bitmap.
        assertTrue(CommonMethods.getCacheFileForBitmap(main, Uri.parse(a)).exists());
        // Rebinding finds the cached file, so the second bind shows a bitmap.
        list.getAdapter().notifyDataSetChanged();
        row = TestApp.row(TestApp.list(main), 0);
        assertNotNull(((BitmapDrawable) row.imgIcon.getDrawable()).getBitmap());
    }

    @Test
    public void favouriteOptionMarksListsAndRemoves() {
        RecyclerView list = TestApp.tab(main, R.id.navigation_allvideos);
        ((SimpleViewHolder_Videos) TestApp.row(list, 2)).imageView_favoption.performClick();
        // Row 2 is b, because the ad slot occupies row 1.
        assertEquals(asList(b), TestApp.app().dbHelper.getAllFavUrls());
        list = TestApp.list(main);
        // After the list is fetched again, only the favourite row shows the heart.
        assertEquals(View.VISIBLE, ((SimpleViewHolder_Videos) TestApp.row(list, 2)).imageView_favvideo.getVisibility());
        assertEquals(View.GONE, ((SimpleViewHolder_Videos) TestApp.row(list, 0)).imageView_favvideo.getVisibility());

        list = TestApp.tab(main, R.id.navigation_fav);
        // The favourites tab lists b followed by an ad slot.
        assertEquals(asList(b, null), TestApp.urls());
        ((SimpleViewHolder_Videos) TestApp.row(list, 0)).imageView_favoption.performClick();
        assertTrue(TestApp.app().dbHelper.getAllFavUrls().isEmpty());
        // Removing the only favourite empties that list, ad slot included.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteOptionRemovesFileMediaStoreRowAndListRow() {
        RecyclerView list = TestApp.tab(main, R.id.navigation_allvideos);
        ((SimpleViewHolder_Videos) TestApp.row(list, 2)).imageView_deleteoption.performClick();
        // Deleting removes the file, its provider row (3 rows down to 2) and its list row, and the
        // ad slot stays after the first video.
        assertFalse(new File(b).exists());
        assertEquals(2, store.rows.size());
        assertEquals(asList(a, null, c), TestApp.urls());
    }

    @Test
    public void tappingAVideoOpensThePlayerWithIt() {
        RecyclerView list = TestApp.tab(main, R.id.navigation_allvideos);
        SimpleViewHolder_Videos row = TestApp.row(list, 3);
        row.toplinearcustom.performClick();
        Intent player = TestApp.next();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped video's model in the "videoclass" extra.
        assertEquals(c, ((VideoDataModel) player.getParcelableExtra("videoclass")).getUrl());
        // A second tap before the list is laid out again does nothing.
        row.toplinearcustom.performClick();
        assertNull(TestApp.next());
    }

    @Test
    public void privacyTabShowsThePrivacyText() {
        TestApp.tab(main, R.id.navigation_privacy);
        // The privacy text is the first child of the fragment's root view.
        TextView text = (TextView) ((ViewGroup) shown().getView()).getChildAt(0);
        assertEquals(main.getString(R.string.privacy_text), text.getText().toString());
    }

    @Test
    public void gridControlSwitchesTheNextTabBetweenTwoColumnsAndOne() {
        // Each tap toggles the layout, which applies to the next tab opened: the first tap gives 2
        // columns, the second tap gives 1 again.
        main.findViewById(R.id.imageView_gridlist).performClick();
        assertEquals(2, ((GridLayoutManager) TestApp.tab(main, R.id.navigation_allvideos).getLayoutManager()).getSpanCount());
        main.findViewById(R.id.imageView_gridlist).performClick();
        assertEquals(1, ((GridLayoutManager) TestApp.tab(main, R.id.navigation_fav).getLayoutManager()).getSpanCount());
    }

    @Test
    public void backReturnsToFoldersThenFinishes() {
        TestApp.tab(main, R.id.navigation_privacy);
        // The first back from another tab returns to folders after 100 ms and does not finish; a
        // second back from folders finishes.
        main.onBackPressed();
        TestApp.idle(100);
        assertTrue(shown() instanceof FoldersFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuSharesOpensTheStoreAndSettings() {
        // Opens the popup menu; its items are then invoked directly through onMenuItemClick.
        main.findViewById(R.id.imageView_menu).performClick();
        main.onMenuItemClick(new RoboMenuItem(R.id.share));
        Intent chooser = TestApp.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the store page link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        main.onMenuItemClick(new RoboMenuItem(R.id.moreapps));
        Intent store = TestApp.next();
        assertEquals(Uri.parse(AppConstants.AppLink), store.getData());
        // "More apps" targets the Play Store app package with AppConstants.AppLink.
        assertEquals("com.android.vending", store.getPackage());
        // No store app: nothing opens.
        shadowOf(TestApp.app()).checkActivities(true);
        // With checkActivities on, Robolectric refuses intents that no installed activity
        // resolves, so no start is recorded.
        main.onMenuItemClick(new RoboMenuItem(R.id.moreapps));
        assertNull(TestApp.next());

        main.onMenuItemClick(new RoboMenuItem(R.id.setting));
        // The settings item opens SettingActivity.
        assertEquals(SettingActivity.class.getName(), TestApp.next().getComponent().getClassName());
    }
}
