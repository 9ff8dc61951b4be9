/*
 * Shows the player and theme preferences, reading each from MyPrefrences into its switch, checkbox
 * or colour swatch and writing any change straight back. initialize finds the views, then setting
 * fills them and attaches listeners, so setting must run after initialize. Every change, whether a
 * toggle or a colour picked in the dialog, saves the value and then restarts this activity without
 * animation, so the screen is rebuilt from the saved preferences. Like the other screens, it
 * reports pause and resume to the application object.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.customViews.ColorChooserDialog;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.ColorListener;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.theme.ThemeCompatActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

public class SettingActivity extends ThemeCompatActivity implements CompoundButton.OnCheckedChangeListener{

    MyPrefrences myPrefrences;
    /**
     * Bound in initialize; null until onCreate reaches that call.
     */
    Switch switch_autocontrollerhide,switch_autoplay,switch_repeatlooping;
    CheckBox checkBox_inverttheme,checkBox_navtheme;
    ImageButton imageView_primarycolor,imageView_accentcolor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.activity_setting);

        super.onCreate(savedInstanceState);
        initialize();
        setting();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MyApplication)getApplicationContext()).setRunningActivity(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApplication)getApplicationContext()).setCurrentActivity(this);

    }
    private void initialize(){
        myPrefrences=new MyPrefrences(this);
        switch_autocontrollerhide=findViewById(R.id.switch_autocontrollerhide);
        switch_autoplay=findViewById(R.id.switch_autoplay);
        switch_repeatlooping=findViewById(R.id.switch_repeatlooping);
        checkBox_inverttheme=findViewById(R.id.checkBox_inverttheme);
        checkBox_navtheme=findViewById(R.id.checkBox_navtheme);
        imageView_primarycolor=findViewById(R.id.imageView_primarycolor);
        imageView_accentcolor=findViewById(R.id.imageView_accentcolor);
    }
    private void setting() {
        // Saved values are applied before any listener is attached, so these setChecked calls
        // never reach onCheckedChanged. Attaching listeners first would make each restored true
        // value call refreshActivity on every launch, and the restarted activity would repeat it.
        switch_autocontrollerhide.setChecked(myPrefrences.getAUTOCONTROLHIDE());
        switch_autoplay.setChecked(myPrefrences.getISAUTOPLAY());
        switch_repeatlooping.setChecked(myPrefrences.getISREPEATLOOPING());
        checkBox_navtheme.setChecked(myPrefrences.getNAVTHEME());
        checkBox_inverttheme.setChecked(myPrefrences.getINVERTTHEME());


        switch_autocontrollerhide.setOnCheckedChangeListener(this);
        switch_autoplay.setOnCheckedChangeListener(this);
        switch_repeatlooping.setOnCheckedChangeListener(this);
        checkBox_inverttheme.setOnCheckedChangeListener(this);
        checkBox_navtheme.setOnCheckedChangeListener(this);

        // View.setBackground exists from API 16 (Jelly Bean); older devices use
        // setBackgroundDrawable through ColorizeOld.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Colorize(imageView_primarycolor,myPrefrences.getPRIMARYCOLOR());
            Colorize(imageView_accentcolor,myPrefrences.getACCENTCOLOR());
        }else {
            ColorizeOld(imageView_primarycolor,myPrefrences.getPRIMARYCOLOR());
            ColorizeOld(imageView_accentcolor,myPrefrences.getACCENTCOLOR());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes its own preference, chosen by view id, and then restarts the screen;
        // ids not listed are ignored.
        switch (buttonView.getId()){
            case R.id.switch_autocontrollerhide:
                myPrefrences.set_AUTOCONTROLHIDE(isChecked);
                refreshActivity();
                break;
            case R.id.switch_autoplay:
                myPrefrences.setISAUTOPLAY(isChecked);
                refreshActivity();
                break;
            case R.id.switch_repeatlooping:
                myPrefrences.setISREPEATLOOPING(isChecked);
                refreshActivity();
                break;
            case R.id.checkBox_inverttheme:
                myPrefrences.setINVERTTHEME(isChecked);
                refreshActivity();
                break;
            case R.id.checkBox_navtheme:
                myPrefrences.setNAVTHEME(isChecked);
                refreshActivity();
                break;

        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.imageView_primarycolor:
                // Both colour dialogs follow the same steps: a styled window background, the app
                // name as title, and a listener that saves the picked colour as primary or accent
                // and restarts the screen.
                final ColorChooserDialog primarycolorchooser = new ColorChooserDialog(this);
                primarycolorchooser.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_colordialog));
                primarycolorchooser.setTitle(R.string.app_name);
                primarycolorchooser.setColorListener(new ColorListener() {
                    @Override
                    public void OnColorClick(View v, int color) {
                        myPrefrences.setPRIMARYCOLOR(color);
                        refreshActivity();
                    }
                });
                primarycolorchooser.show();
                break;
            case R.id.imageView_accentcolor:
                ColorChooserDialog accentcolorchooser = new ColorChooserDialog(this);
                accentcolorchooser.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_colordialog));
                accentcolorchooser.setTitle(R.string.app_name);
                accentcolorchooser.setColorListener(new ColorListener() {
                    @Override
                    public void OnColorClick(View v, int color) {
                        myPrefrences.setACCENTCOLOR(color);
                        refreshActivity();
                    }
                });
                accentcolorchooser.show();
                break;

        }
    }


    /**
     * Reuses the launching intent, finishes this instance and starts a fresh one, so onCreate runs
     * again and setting reads the new preference values.
     */
    public void refreshActivity() {
        Intent intent = getIntent();
        // overridePendingTransition(0, 0) around finish removes the exit animation;
        // FLAG_ACTIVITY_NO_ANIMATION on the intent removes the entry one.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);

    }
    /**
     * Paints the swatch as a filled oval in colour c, which Paint reads as a packed ARGB int, as
     * stored by setPRIMARYCOLOR or setACCENTCOLOR.
     */
    private void Colorize(View v, int c){
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.setBounds((int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton));
        sd.getPaint().setStyle( Paint.Style.FILL);
        sd.getPaint().setColor(c);
        v.setBackground(sd);
    }
    /**
     * Draws the same filled oval swatch for devices below API 16, set through
     * setBackgroundDrawable.
     */
    private void ColorizeOld(View v, int c){
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.getPaint().setStrokeWidth(1);
        sd.setBounds((int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton), (int) getResources().getDimension(R.dimen.miniroundbutton));
        sd.getPaint().setStyle( Paint.Style.FILL);
        sd.getPaint().setColor(c);
        v.setBackgroundDrawable(sd);
    }

}
