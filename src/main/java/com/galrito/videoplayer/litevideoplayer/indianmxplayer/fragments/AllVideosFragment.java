/*
 * Shows a given list of videos as one or two columns of rows. newInstance puts the list under
 * "arraydata" and the layout flag under "isGrid" in the arguments, and onCreateView reads both
 * back before building the Videos_RecycleAdapter. A GridLayoutManager serves both modes, with a
 * span count of 2 for grid and 1 for a plain list. SimpleViewHolder_Folders opens this fragment
 * with one folder's videos.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Videos_RecycleAdapter;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import java.util.ArrayList;

public class AllVideosFragment extends Fragment {



    RecyclerView recycleview;

    Videos_RecycleAdapter videos_recycleAdapter;
    ArrayList<VideoDataModel> arrayList = new ArrayList<>();
    View view;
    /**
     * Defaults to list mode when the fragment has no arguments.
     */
    boolean isGrid = false;

    /**
     * The list is stored as a parcelable list, so VideoDataModel must be Parcelable for the
     * arguments to be saved and restored with the fragment.
     */
    public static AllVideosFragment newInstance(ArrayList<VideoDataModel> simpleItemList, boolean isGrid) {
        AllVideosFragment fragment = new AllVideosFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arraydata", simpleItemList);
        args.putBoolean("isGrid", isGrid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // With no arguments, arrayList keeps the empty list created at the field, and the
            // adapter gets zero rows.
            arrayList = getArguments().getParcelableArrayList("arraydata");
            isGrid = getArguments().getBoolean("isGrid", false);
        }

        view = inflater.inflate(R.layout.fragment_all_videos, container, false);
        recycleview = view.findViewById(R.id.recycleview);
        ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);


        // The third argument is false here, while FavortiesFragment passes true for its favourites
        // screen.
        videos_recycleAdapter = new Videos_RecycleAdapter((MainActivity) getActivity(),isGrid,false, arrayList);

        recycleview.setLayoutManager(new GridLayoutManager(getActivity(), isGrid?2:1));
        recycleview.setAdapter(videos_recycleAdapter);
        // Item prefetch is turned off on whichever layout manager was just set, so this must run
        // after setLayoutManager.
        recycleview.getLayoutManager().setItemPrefetchEnabled(false);
        return view;
    }

}
