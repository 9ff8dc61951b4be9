/*
 * A video row inside a SwipeLayout, with four click targets. The icon and the row open the player,
 * sometimes behind an interstitial. The delete icon removes the file and the row. The favourite
 * icon toggles the row's URL in dbHelper. Rows are found through the static
 * Videos_RecycleAdapter.videoDataModels by adapter position, so that list must match what the
 * adapter shows. After any handled click, favourites are fetched again, the swipe closes and the
 * whole adapter is redrawn.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.GalleryHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.VideoPlayerActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Videos_RecycleAdapter;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.AdStatus;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;

import java.util.ArrayList;

public class SimpleViewHolder_Videos extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txtTitle, txtSize;
    public ImageView imgIcon;
    public LinearLayout toplinearcustom;
    public SwipeLayout swipeRevealLayout;
    public ImageView thumbImage;
    public ImageView imageView_favvideo, imageView_deleteoption, imageView_favoption;

    public Activity activity;
    Videos_RecycleAdapter recyclerAdapter;
    boolean isForFavouriteScreen;

    public SimpleViewHolder_Videos(Activity activity, Videos_RecycleAdapter recyclerAdapter, View view, boolean isGridStyle, boolean isForFavouriteScreen) {
        super(view);
        this.activity = activity;
        this.recyclerAdapter = recyclerAdapter;
        this.isForFavouriteScreen = isForFavouriteScreen;
        imgIcon = view.findViewById(R.id.imgIcon);
        toplinearcustom = view.findViewById(R.id.toplinearcustom);
        swipeRevealLayout = view.findViewById(R.id.swipeRevealLayout);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtSize = view.findViewById(R.id.txtSize);
        // thumbImage and imgIcon are looked up from the same id, so both fields refer to one view.
        thumbImage = view.findViewById(R.id.imgIcon);
        imageView_favvideo = view.findViewById(R.id.imageView_favvideo);
        imageView_deleteoption = view.findViewById(R.id.imageView_deleteoption);
        imageView_favoption = view.findViewById(R.id.imageView_favoption);

         // Only these four views get the listener, so taps elsewhere in the swipe layout are not
         // routed through onClick.
         imgIcon.setOnClickListener(this);
         toplinearcustom.setOnClickListener(this);
        imageView_deleteoption.setOnClickListener(this);
        imageView_favoption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int position = getAdapterPosition();
        // NO_POSITION while the list waits for its next layout, e.g. right after a change.
        if (position == RecyclerView.NO_POSITION) return;

        switch (v.getId()) {



            case R.id.toplinearcustom:
                onitemclick(position);
                break;
            case R.id.imgIcon:
                onitemclick(position);
                break;

            case R.id.imageView_deleteoption:
                onitemdelete(position);
                break;

            case R.id.imageView_favoption:
                onitemfav(position);
                break;

        }


        new GalleryHelper().fetchFavourteVideos(this.activity);

        // Closes the swipe panel with animation, so the revealed delete and favourite icons are
        // hidden again after any action.
        swipeRevealLayout.close(true);

        // The full refresh rebinds every row, which also updates the favourite icon state after a
        // toggle. It runs even when the click has just started the player.
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     * Works from MyApplication.interstitialCount, which is raised once per call whatever branch
     * runs. At a count of 0, 3 or 6, showAd runs and the player opens only from
     * interstitialFocusClosed. At a count of 2 or 5, loadInterstitialFB runs and then the player
     * opens at once. At other counts the player opens at once. With ads stopped, a count of 0
     * fails the "% 3 == 2" test and opens directly.
     */
    public void onitemclick(int position) {

        // An interstitial is shown on every third video opened unless ads are stopped
        if (!((MyApplication) activity.getApplicationContext()).myPrefrences.getISADSTOSTOP()
                && ((MyApplication) activity.getApplicationContext()).interstitialCount % 3 == 0) {
            ((MyApplication) activity.getApplicationContext()).showAd(new AdStatus() {
                @Override
                public void interstitialFocusClosed() {
                    loadActivity(position);
                }

                @Override
                public void nativeAdLoaded() {

                }

            });

        } else if (((MyApplication) activity.getApplicationContext()).interstitialCount % 3 == 2) {
            ((MyApplication) activity.getApplicationContext()).loadInterstitialFB();
            loadActivity(position);
        } else {
            loadActivity(position);
        }

        ((MyApplication) activity.getApplicationContext()).interstitialCount++;

    }

    public void loadActivity(int position) {
        System.gc();
        // This is checked before startActivity so that the launch below does not count itself.
        boolean israning = CommonMethods.isActivityRunning(activity, VideoPlayerActivity.class);

        Intent intent = new Intent(activity.getApplicationContext(), VideoPlayerActivity.class);
        // The clicked model travels as the "videoclass" extra, read from the static list at the
        // adapter position.
        intent.putExtra("videoclass", Videos_RecycleAdapter.videoDataModels.get(position));
        activity.startActivity(intent);
        // If a VideoPlayerActivity was already running, the calling activity finishes after
        // starting the new one.
        if (israning) {
            activity.finish();
        }
    }


    private void onitemdelete(int position) {
        // The file is removed through its URL before the list is rebuilt.
        CommonMethods.deletingfromMemory(activity, Videos_RecycleAdapter.videoDataModels.get(position).getUrl());
        refreshListAfterDeleteItem(position);
    }

    /**
     * Builds a new list rather than editing the static one in place, then hands it to the adapter.
     * The removal happens by index before nulls are dropped, so position counts null entries too.
     * For example, [A, null, B] with position 2 gives [A, null] and then [A].
     */
    private void refreshListAfterDeleteItem(int position) {
        ArrayList<VideoDataModel> copylist = new ArrayList<>();
        for (VideoDataModel videodataModelCopy : Videos_RecycleAdapter.videoDataModels) {
            copylist.add(videodataModelCopy);
        }
        copylist.remove(position);

        ArrayList<VideoDataModel> list = new ArrayList<>();
        for (VideoDataModel videodataModel : copylist) {
            if (videodataModel != null) {
                list.add(videodataModel);
            }
        }
        recyclerAdapter.setVideoDataModels(list);
        // This runs after setVideoDataModels, so getSpaceForAds works on the shortened list before
        // the redraw.
        recyclerAdapter.getSpaceForAds();
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     * The row's URL is the key for all three dbHelper calls.
     */
    private void onitemfav(int position) {
        // Unfavouriting on the favourites screen also drops the row from the list. Favouriting
        // leaves the list unchanged.
        if (((MyApplication) activity.getApplicationContext()).dbHelper.isUrlFavourite(Videos_RecycleAdapter.videoDataModels.get(position).getUrl())) {
            ((MyApplication) activity.getApplicationContext()).dbHelper.deleteFavUrl(Videos_RecycleAdapter.videoDataModels.get(position).getUrl());
            if (isForFavouriteScreen) refreshListAfterDeleteItem(position);

        } else {
            ((MyApplication) activity.getApplicationContext()).dbHelper.insertFavUrl(Videos_RecycleAdapter.videoDataModels.get(position).getUrl());
        }

    }


}
