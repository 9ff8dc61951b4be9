/*
 * Shows video rows with native ad rows mixed in. The constructor stores the given list and may
 * then swap it for a copy that holds null ad slots. getItemViewType turns null into the ad type
 * and onCreateViewHolder inflates the matching row. onBindViewHolder then either asks the app's
 * native ad wrapper to fill the slot or fills in the title, the duration and size text, the cached
 * thumbnail and the favourite mark.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.GalleryHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Videos;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.ViewHolder_Ads;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.wrapper.FBNativeAd;

import java.util.ArrayList;

/**
 * Rows of videos, with a null entry wherever a native ad is shown. videoDataModels is static, so
 * the holders read the list of the adapter built last.
 */
public class Videos_RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries that are null become TYPE_AD rows, and all others become TYPE_VIDEO rows.
     */
    static final int TYPE_VIDEO = 0, TYPE_AD = 1;
    public static ArrayList<VideoDataModel> videoDataModels = new ArrayList<>();
    Activity activity;
    boolean isGrid, isForFavouriteScreen;

    public Videos_RecycleAdapter(Activity activity, boolean isGrid, boolean isForFavouriteScreen, ArrayList<VideoDataModel> videoDataModels) {
        this.activity = activity;
        this.isGrid = isGrid;
        this.isForFavouriteScreen = isForFavouriteScreen;
        // The static list must be set before getSpaceForAds, which reads it.
        setVideoDataModels(videoDataModels);
        getSpaceForAds();
    }

    public void setVideoDataModels(ArrayList<VideoDataModel> videoDataModels) {
        Videos_RecycleAdapter.videoDataModels = videoDataModels;
    }

    /**
     * Once a native ad has loaded, and unless ads are stopped, a null ad slot follows the 1st
     * video and every 5th one after it. The list must hold no slots yet.
     */
    public void getSpaceForAds() {
        MyApplication myApplication = (MyApplication) activity.getApplicationContext();
        FBNativeAd fbNativeAd = myApplication.getFBNativeClass();
        if (myApplication.myPrefrences.getISADSTOSTOP() || fbNativeAd == null || fbNativeAd.nativeAds.isEmpty()) {
            return;
        }
        ArrayList<VideoDataModel> listWithAds = new ArrayList<>();
        // For example, with 7 videos the checks at i 0 and 5 match, giving v0, ad, v1, v2, v3, v4,
        // v5, ad, v6: 9 rows.
        for (int i = 0; i < videoDataModels.size(); i++) {
            listWithAds.add(videoDataModels.get(i));
            if (i % 5 == 0) {
                listWithAds.add(null);
            }
        }
        // The caller's list is not changed; only the static field points to the new list with its
        // slots.
        setVideoDataModels(listWithAds);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions count the ad rows, because every lookup goes against the list that holds them.
        return videoDataModels.get(position) == null ? TYPE_AD : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new ViewHolder_Ads(inflater.inflate(R.layout.row_ad, parent, false));
        }
        return new SimpleViewHolder_Videos(activity, this, inflater.inflate(R.layout.row_video, parent, false), isGrid, isForFavouriteScreen);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyApplication myApplication = (MyApplication) activity.getApplicationContext();
        VideoDataModel videoDataModel = videoDataModels.get(position);
        if (videoDataModel == null) {
            // The position passed is the row's place in the list with ads.
            myApplication.getFBNativeClass().showNativeAd(((ViewHolder_Ads) holder).linear_ads, position);
            return;
        }
        SimpleViewHolder_Videos videoHolder = (SimpleViewHolder_Videos) holder;
        videoHolder.txtTitle.setText(videoDataModel.getTitle());
        videoHolder.txtSize.setText(videoDataModel.getDuration() + "   " + videoDataModel.getSize());
        // The thumbnail comes from the disk cache; a missing one is made in the background.
        Bitmap thumbnail = CommonMethods.getBitmap(CommonMethods.getCacheFileForBitmap(activity, Uri.parse(videoDataModel.getUrl())).getAbsolutePath());
        // Setting null clears any image left from a recycled row while a new thumbnail is made.
        videoHolder.thumbImage.setImageBitmap(thumbnail);
        if (thumbnail == null) {
            // A row bound before the background task finishes shows no thumbnail.
            new GalleryHelper.BitmapSet(activity).execute(videoDataModel);
        }
        // The favourite flag is looked up in the database on every bind.
        videoHolder.imageView_favvideo.setVisibility(myApplication.dbHelper.isUrlFavourite(videoDataModel.getUrl()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return videoDataModels.size();
    }
}
