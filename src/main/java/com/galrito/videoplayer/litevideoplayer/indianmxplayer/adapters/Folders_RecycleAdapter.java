/*
 * Lists folders from a map of folder name to its videos, one row per key. The constructor replaces
 * both static fields, so the latest adapter decides what every holder sees. Each holder is given
 * the main activity and this adapter.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Folders;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per folder, with its name and its number of videos. hashList and keyslist are static and
 * set together, so a row's position indexes keyslist and its key indexes hashList.
 */
public class Folders_RecycleAdapter extends RecyclerView.Adapter<SimpleViewHolder_Folders> {

    public static HashMap<String, ArrayList<VideoDataModel>> hashList = new HashMap<>();
    public static ArrayList<String> keyslist = new ArrayList<>();
    MainActivity mainActivity;
    boolean isGrid;

    public Folders_RecycleAdapter(MainActivity mainActivity, HashMap<String, ArrayList<VideoDataModel>> hashList, boolean isGrid) {
        this.mainActivity = mainActivity;
        this.isGrid = isGrid;
        Folders_RecycleAdapter.hashList = hashList;
        // A HashMap keeps no set order, so the rows follow the map's iteration order, not the
        // names. Whenever hashList is replaced, keyslist must be rebuilt from it, or rows and
        // counts drift apart.
        keyslist = new ArrayList<>(hashList.keySet());
    }

    @Override
    public SimpleViewHolder_Folders onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder_Folders(mainActivity, this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false), isGrid);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder_Folders holder, int position) {
        String key = keyslist.get(position);
        holder.txtTitle.setText(key);
        // The count is the size of the folder's list. For example, a folder holding 3 entries
        // shows "3 Videos".
        holder.txtSize.setText(hashList.get(key).size() + " Videos");
    }

    @Override
    public int getItemCount() {
        return keyslist.size();
    }
}
