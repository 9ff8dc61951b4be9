package com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project;

public class AppConstants {

    /**
     * The store page of the developer's apps, opened by "More apps". The id is a placeholder, like
     * the ad placement ids, to be set before release.
     */
    public static final String AppLink = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID";
}
