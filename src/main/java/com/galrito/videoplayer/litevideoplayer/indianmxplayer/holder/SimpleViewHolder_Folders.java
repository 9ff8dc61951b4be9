/*
 * A folder row in the folder list, with title, size and icon views that the adapter fills. A tap
 * anywhere on the row resolves its position to a folder key. It does this through the static
 * Folders_RecycleAdapter.keyslist and hashList, then asks MainActivity to open AllVideosFragment
 * with that folder's videos.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters.Folders_RecycleAdapter;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments.AllVideosFragment;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import java.util.ArrayList;

public class SimpleViewHolder_Folders extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txtTitle, txtSize;
    public ImageView imgIcon;
    public LinearLayout toplinearcustom;
    MainActivity mainActivity;
    boolean isGridStyle = false;
    /**
     * The adapter and isGridStyle are kept here, but the layout flag for the opened fragment comes
     * from mainActivity.isGrid.
     */
    RecyclerView.Adapter recyclerAdapter;

    public SimpleViewHolder_Folders(MainActivity mainActivity, RecyclerView.Adapter recyclerAdapter, View view, boolean isGridStyle) {
        super(view);
        this.mainActivity = mainActivity;
        this.isGridStyle = isGridStyle;
        this.recyclerAdapter = recyclerAdapter;
        txtTitle = view.findViewById(R.id.txtTitle);
        txtSize = view.findViewById(R.id.txtSize);
        imgIcon = view.findViewById(R.id.imgIcon);
        toplinearcustom = view.findViewById(R.id.toplinearcustom);
        // The whole item view is the click target, unlike the video holder, which listens on
        // individual child views.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This can be RecyclerView.NO_POSITION (-1) while a layout is pending. The range check in
        // onitemclick rejects it.
        final int position = getAdapterPosition();
        onitemclick(position);
    }


    public void onitemclick(int position) {
        System.gc();
        // The bound comes from hashList, but the index goes into keyslist. Both static lists must
        // therefore describe the same folders, with keyslist holding one key per map entry in
        // display order.
        if (position >= 0 && position < Folders_RecycleAdapter.hashList.size()) {
            ArrayList<VideoDataModel> videoDataModels = Folders_RecycleAdapter.hashList.get(Folders_RecycleAdapter.keyslist.get(position));
            // For example, position 1 takes keyslist.get(1) and then that key's video list from
            // hashList.
            mainActivity.openFragment(AllVideosFragment.newInstance(videoDataModels, mainActivity.isGrid));
        }
    }
}
