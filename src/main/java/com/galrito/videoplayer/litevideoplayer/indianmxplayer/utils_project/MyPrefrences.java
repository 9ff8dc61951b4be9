/*
 * Wraps one SharedPreferences file, with a typed getter for each key that gives the default used
 * before anything is saved. Setters write with apply, which updates memory at once and the disk in
 * the background, so any instance reads a change straight away.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Colours are ARGB ints.
 */
public class MyPrefrences {

    SharedPreferences sharedPreferences;

    public MyPrefrences(Context context) {
        // Every instance opens the same private file by name, so all of them share the same
        // values.
        sharedPreferences = context.getSharedPreferences("videoplayer_settings", Context.MODE_PRIVATE);
    }

    private void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Nothing in the app sets this flag, so ads always run.
     */
    public boolean getISADSTOSTOP() {
        return sharedPreferences.getBoolean("ISADSTOSTOP", false);
    }

    public boolean getAUTOCONTROLHIDE() {
        // Defaults to true, so controls hide on a timeout until the user turns this off.
        return sharedPreferences.getBoolean("AUTOCONTROLHIDE", true);
    }

    public void set_AUTOCONTROLHIDE(boolean autoControlHide) {
        putBoolean("AUTOCONTROLHIDE", autoControlHide);
    }

    public boolean getISAUTOPLAY() {
        return sharedPreferences.getBoolean("ISAUTOPLAY", false);
    }

    public void setISAUTOPLAY(boolean isAutoPlay) {
        putBoolean("ISAUTOPLAY", isAutoPlay);
    }

    public boolean getISREPEATLOOPING() {
        return sharedPreferences.getBoolean("ISREPEATLOOPING", false);
    }

    public void setISREPEATLOOPING(boolean isRepeatLooping) {
        putBoolean("ISREPEATLOOPING", isRepeatLooping);
    }

    public boolean getNAVTHEME() {
        return sharedPreferences.getBoolean("NAVTHEME", false);
    }

    public void setNAVTHEME(boolean navTheme) {
        putBoolean("NAVTHEME", navTheme);
    }

    public boolean getINVERTTHEME() {
        return sharedPreferences.getBoolean("INVERTTHEME", false);
    }

    public void setINVERTTHEME(boolean invertTheme) {
        putBoolean("INVERTTHEME", invertTheme);
    }

    public int getPRIMARYCOLOR() {
        // Fully opaque ARGB, with alpha 0xFF.
        return sharedPreferences.getInt("PRIMARYCOLOR", 0xFF3F51B5);
    }

    public void setPRIMARYCOLOR(int primaryColor) {
        // Int settings write directly instead of through putBoolean, but also use apply.
        sharedPreferences.edit().putInt("PRIMARYCOLOR", primaryColor).apply();
    }

    public int getACCENTCOLOR() {
        return sharedPreferences.getInt("ACCENTCOLOR", 0xFFE91E63);
    }

    public void setACCENTCOLOR(int accentColor) {
        sharedPreferences.edit().putInt("ACCENTCOLOR", accentColor).apply();
    }
}
