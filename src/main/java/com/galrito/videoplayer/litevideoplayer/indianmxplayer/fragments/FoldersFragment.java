/*
 * Lists the video folders found by GalleryHelper.fetchGalleryVideo. The grid flag is read from the
 * arguments in onCreate, not in onCreateView as the sibling fragments do it, and it feeds both the
 * adapter and the span count. Tapping a folder row is handled in SimpleViewHolder_Folders, which
 * opens AllVideosFragment with that folder's videos.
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
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Folders_RecycleAdapter;

public class FoldersFragment extends Fragment {
    RecyclerView recycleview;
    Folders_RecycleAdapter folders_recycleAdapter;
    View view;
    boolean isGrid = false;

    public static FoldersFragment newInstance(boolean isGrid) {
        FoldersFragment fragment = new FoldersFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGrid", isGrid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isGrid = getArguments().getBoolean("isGrid", false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_folders, container, false);
        recycleview = view.findViewById(R.id.recycleview);
        // The gallery is scanned again on every view creation, so the folder list reflects the
        // current state of storage.
        GalleryHelper.GalleryData galleryData = new GalleryHelper().fetchGalleryVideo(getContext());
        // When the folder map is null, the RecyclerView gets no layout manager and no adapter, so
        // the screen stays empty without an error.
        if (galleryData.videoFolderMap != null) {
            folders_recycleAdapter = new Folders_RecycleAdapter((MainActivity) getActivity(), galleryData.videoFolderMap, isGrid);
            // Stable ids have to be enabled before setAdapter. RecyclerView.Adapter throws if this
            // is changed once an observer is registered.
            folders_recycleAdapter.setHasStableIds(true);
            // Uses two columns in grid mode and one otherwise.
            recycleview.setLayoutManager(new GridLayoutManager(getActivity(), isGrid ? 2 : 1));
            recycleview.setAdapter(folders_recycleAdapter);
            recycleview.getLayoutManager().setItemPrefetchEnabled(false);
        }
        return view;
    }
}
