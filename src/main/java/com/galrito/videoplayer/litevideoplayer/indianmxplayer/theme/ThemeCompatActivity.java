package com.galrito.videoplayer.litevideoplayer.indianmxplayer.theme;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

/**
 * Applies the saved theme and colours. Subclasses call setLayout before super.onCreate, which sets
 * that layout as the content.
 */
public class ThemeCompatActivity extends AppCompatActivity {

    int layout;

    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyPrefrences myPrefrences = new MyPrefrences(this);
        setTheme(myPrefrences.getINVERTTHEME() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(layout);

        findViewById(R.id.layout_top).setBackgroundColor(myPrefrences.getPRIMARYCOLOR());
        // Only activity_main has a bottom bar.
        View bottombar = findViewById(R.id.bottombar);
        if (bottombar != null) {
            bottombar.setBackgroundColor(myPrefrences.getACCENTCOLOR());
        }
        // Bar colours exist from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(myPrefrences.getPRIMARYCOLOR());
            if (myPrefrences.getNAVTHEME()) {
                getWindow().setNavigationBarColor(myPrefrences.getPRIMARYCOLOR());
            }
        }
    }
}
