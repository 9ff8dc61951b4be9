/*
 * Runs the home screen. A bottom row of tabs swaps list fragments into the content container, and
 * the toolbar toggles grid or list layout and opens an options menu. Ads load unless a stored
 * preference turns them off. navClick builds each fragment with the current isGrid value and hands
 * it to openFragment, which replaces the container and records a back-stack entry. The application
 * object holds the native-ad loader and is told on every resume and pause which activity is in
 * front. Back on any tab but folders returns to folders; back on folders closes the activity.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.GalleryHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.AllVideosFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.FavortiesFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.FoldersFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.PrivacyFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.AdStatus;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.theme.ThemeCompatActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.AppConstants;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper.BannerAd;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper.FBNativeAd;

public class MainActivity extends ThemeCompatActivity implements PopupMenu.OnMenuItemClickListener{

    /**
     * Layout mode passed to every fragment built in navClick; setStyle changes it.
     */
    public boolean isGrid=false;
    FragmentManager fragmentManager;
    MyPrefrences myPrefrences;
    /**
     * Set from the native-ad callback; read once, when banner loading is scheduled.
     */
    boolean isAnyNativeAdLoaded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setLayout runs before super.onCreate, so the base class already holds the layout id when
        // its own onCreate executes.
        setLayout(R.layout.activity_main);

        super.onCreate(savedInstanceState);
        activity=this;
        fragmentManager = getSupportFragmentManager();
        // Clicking the folders tab in code runs its click handler, so the folders list is the
        // first screen; onBackPressed uses the same path.
        findViewById(R.id.navigation_folders).performClick();

        myPrefrences = new MyPrefrences(this);

        // Ads load only when the stop-ads preference is false.
        boolean isShowAd=!myPrefrences.getISADSTOSTOP();
        if(isShowAd){
            loadNativeAds();
            loadBannerAds();
        }


    }

    private void loadBannerAds() {
        // The flag is checked when this method runs, not when the delayed task fires five seconds
        // later, so a native ad arriving during the delay does not cancel the banner.
        if(!isAnyNativeAdLoaded){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new BannerAd().loadBannerAd(MainActivity.this);
                }
            }, 5000);

        }

    }
    private void loadNativeAds() {
        ((MyApplication)getApplicationContext()).setFBNativeClass(new FBNativeAd(new AdStatus() {
            @Override
            public void nativeAdLoaded() {
                findViewById(R.id.linear_bannerads).setVisibility(View.GONE);
                isAnyNativeAdLoaded = true;
            }

            @Override
            public void interstitialFocusClosed() {

            }
        }));

        ((MyApplication)getApplicationContext()).getFBNativeClass().loadNewAds(MainActivity.this,"FB_NATIVE_PLACEMENT_ID_1");
        ((MyApplication)getApplicationContext()).getFBNativeClass().loadNewAds(MainActivity.this,"FB_NATIVE_PLACEMENT_ID_2");
    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.imageView_menu:
                showMenuOptions(view);
                break;
            case R.id.imageView_gridlist:
                setStyle(!isGrid);
                break;
        }
    }

    public void showMenuOptions(View view) {
        PopupMenu popupMenu = new PopupMenu(MainActivity.this, view);
        popupMenu.getMenuInflater().inflate(R.menu.mainactivity_options, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    public void navClick(View view){


        int id = view.getId();
        fragmentManager.beginTransaction();
        if (id == R.id.navigation_folders) {
            Fragment frag = FoldersFragment.newInstance(isGrid);
            openFragment(frag);
        }
        else if (id == R.id.navigation_allvideos) {
            // The all-videos tab scans the gallery here on each tap and passes the resulting video
            // list into the fragment along with the layout flag.
            Fragment frag = AllVideosFragment.newInstance(new GalleryHelper().fetchGalleryVideo(getApplicationContext()).allVideos,isGrid);
            openFragment(frag);
        }
        else if (id == R.id.navigation_fav) {
            Fragment frag = FavortiesFragment.newInstance(isGrid);
            openFragment(frag);
        }
        else if (id == R.id.navigation_privacy) {
            Fragment frag = PrivacyFragment.newInstance(isGrid);
            openFragment(frag);
        }

    }
    /**
     * Each call replaces whatever fragment sits in R.id.content and pushes a back-stack entry;
     * onBackPressed below does not pop that stack.
     */
    public void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * Stores the new mode, then replaces the content container with the fragment already showing
     * in it.
     */
    public void setStyle(boolean isGrid) {
        this.isGrid=isGrid;
        openFragment(getSupportFragmentManager().findFragmentById(R.id.content));
    }


    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        String shareBody = "https://play.google.com/store/apps/details?id=com.galrito.videoplayer.litevideoplayer.indianmxplayer";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Player");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    Activity activity;
    /**
     * Opens AppConstants.AppLink restricted to the store app's package; if no activity can handle
     * it, the exception is caught and nothing happens.
     */
    private void moreapps() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.AppLink));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);

        } catch (ActivityNotFoundException anfe) {

        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.share:
                share();
                return true;
            case R.id.moreapps:
                moreapps();
                return true;
            case R.id.setting:
                startActivity(new Intent(MainActivity.this,SettingActivity.class));
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The application is told this screen stopped on pause and is set as the current activity
        // on resume, keeping its shared record of the foreground screen up to date.
        super.onPause();
        ((MyApplication)getApplicationContext()).setRunningActivity(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApplication)getApplicationContext()).setCurrentActivity(this);

    }

    @Override
    public void onBackPressed() {
        Fragment frag=getSupportFragmentManager().findFragmentById(R.id.content);
        if(frag instanceof FoldersFragment){
            finish();
        }else {
            findViewById(R.id.navigation_folders).performClick();
        }
    }
}
