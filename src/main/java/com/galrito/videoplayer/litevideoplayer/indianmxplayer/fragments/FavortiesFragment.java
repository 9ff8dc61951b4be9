/*
 * Shows the user's favourite videos in list or grid form. Only the layout flag travels through the
 * arguments. The video list itself is fetched again through GalleryHelper.fetchFavourteVideos each
 * time the view is created, so a recreated view picks up favourites changed since the last one.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper.GalleryHelper;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Videos_RecycleAdapter;

public class FavortiesFragment extends Fragment {


    RecyclerView recycleview;
    Videos_RecycleAdapter videos_recycleAdapter;
    View view;
    boolean isGrid = false;

    /**
     * No list is passed in, unlike AllVideosFragment, because onCreateView loads the favourites
     * itself.
     */
    public static FavortiesFragment newInstance(boolean isGrid) {
        FavortiesFragment fragment = new FavortiesFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGrid", isGrid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            isGrid = getArguments().getBoolean("isGrid", false);
        }
        view = inflater.inflate(R.layout.fragment_favorties, container, false);
        recycleview = view.findViewById(R.id.recycleview);

        // The true argument marks this adapter as the favourites screen. Per
        // SimpleViewHolder_Videos, unfavouriting a row then removes it from the list.
        videos_recycleAdapter = new Videos_RecycleAdapter((MainActivity) getActivity(), isGrid,true,new GalleryHelper().fetchFavourteVideos(getContext()));
        // A span count of 2 gives two columns in grid mode, and 1 gives a single-column list.
        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), isGrid?2:1));
        recycleview.setAdapter(videos_recycleAdapter);
        recycleview.getLayoutManager().setItemPrefetchEnabled(false);
        return view;
    }


}
