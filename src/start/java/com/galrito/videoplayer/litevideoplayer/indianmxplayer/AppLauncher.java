/*
 * Prints, when run as a Robolectric test, the activity and fragment that come up after start-up
 * and then one line per row of that fragment's list. It can first fill the fake media store with
 * the files of a chosen folder. The rows are added before TestApp.startMain so that the first
 * screen's queries already see them.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.holder.SimpleViewHolder_Folders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (see README), not a test: prints the screen shown after the splash and what
 * it lists. -Dvideos=DIR makes that folder's files the phone's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // Set with -Dvideos=DIR; without it no fake store is installed here.
        String videos = System.getProperty("videos");
        if (videos != null) {
            FakeMediaStore store = FakeMediaStore.install();
            File dir = new File(videos).getAbsoluteFile();
            for (File file : dir.listFiles()) {
                // Each file becomes one row in FakeMediaStore.COLUMNS order, with ids counting up
                // from 1. The resolution is null, the duration is 0 and the bucket is the folder's
                // name, so all files fall into one folder row.
                store.rows.add(new Object[]{store.rows.size() + 1L, file.getPath(), file.getName(), null, 0L, dir.getName()});
            }
        }
        MainActivity main = TestApp.startMain();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", tab " + shown.getClass().getSimpleName());
        RecyclerView list = shown.getView().findViewById(R.id.recycleview);
        RecyclerView.Adapter adapter = list.getAdapter();
        System.out.println(adapter.getItemCount() + " folder(s)");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is cast to a folder holder, so the fragment shown first is expected to
            // list folders.
            SimpleViewHolder_Folders row = (SimpleViewHolder_Folders) adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("  " + row.txtTitle.getText() + " - " + row.txtSize.getText());
        }
    }
}
