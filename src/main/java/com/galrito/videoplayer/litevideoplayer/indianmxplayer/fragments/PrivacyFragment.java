/*
 * Inflates the fragment_privacy layout and displays it, with no logic of its own. The factory
 * takes the same "isGrid" flag as the other fragments' factories, so it can be created through the
 * same pattern.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

public class PrivacyFragment extends Fragment {

    private static final String ARG_PARAM = "param";

    View view;

    /**
     * Stores the flag under the "isGrid" key, matching the other fragments' newInstance methods.
     */
    public static PrivacyFragment newInstance(boolean isGrid) {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGrid", isGrid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_privacy, container, false);


        return view;
    }

}
