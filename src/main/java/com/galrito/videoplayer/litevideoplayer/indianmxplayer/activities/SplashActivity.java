/*
 * Starts the app, either by launching the player for a video handed in through the intent's data
 * or by opening the home screen. After each resume a delayed task checks storage permissions. Once
 * they are granted, directly or through onRequestPermissionsResult, allPermissionGranted prepares
 * the application, starts the next screen and finishes the splash.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.MyApplication;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.models.VideoDataModel;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.CommonMethods;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.GPermission;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    Intent intent;
    /**
     * True when the launching intent carries a data URI, meaning another app asked to play a
     * video.
     */
    boolean isGalleryRequestToPlay=false;
    public static final int REQUESTCODE_WRITE = 200;
    MyPrefrences myPrefrences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        intent = getIntent();
        if(intent.getDataString()!=null){
            isGalleryRequestToPlay=true;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        ((MyApplication)getApplicationContext()).setCurrentActivity(this);
        myPrefrences=new MyPrefrences(this);

        // The top bar uses the saved primary colour, read again on each resume.
        findViewById(R.id.layout_top).setBackgroundColor(myPrefrences.getPRIMARYCOLOR());

        // This runs 800 ms after every resume, including the resume that follows the permission
        // dialog closing. It is skipped once the permission result has opened the next screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) permissionCheck();
            }
        },800);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MyApplication)getApplicationContext()).setRunningActivity(false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Proceeds only when GPermission reports success; otherwise the splash stays open and the
        // next resume checks again.
        if (GPermission.onActivityResult(this,requestCode, permissions, grantResults)) {
            allPermissionGranted();
        }
    }

    public void permissionCheck() {
        // Runtime permission requests exist from API 23 (Marshmallow); below that, storage
        // permissions are granted at install and the app proceeds at once. If the helper returns
        // false, continuing waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (GPermission.checkAndRequestPermissions(this, permissions)) {
                allPermissionGranted();
            }
        } else {
            allPermissionGranted();
        }
    }

    public void allPermissionGranted() {
        ((MyApplication)getApplication()).thingsBeforeStartApp();
        if(isGalleryRequestToPlay){
            String uripath=intent.getData().toString().replace("%20"," ");
            boolean isfile=uripath.startsWith("file://");
            Uri inputuri=Uri.parse(uripath);
            String actulPath=null;
            if(isfile)actulPath=CommonMethods.getFilePath(inputuri);
            else actulPath=CommonMethods.getContentPath(this,inputuri);

            VideoDataModel dataModel=null;
            if(actulPath!=null)dataModel=CommonMethods.getDataModelFromUrl(getApplicationContext(),actulPath);

            // If the path could not be resolved or no data model was built, a toast is shown and
            // the crash report screen opens with the path, which may be null.
            if(dataModel!=null){
                Intent i=new Intent(getApplicationContext(),VideoPlayerActivity.class);
                i.putExtra("videoclass",dataModel);
                startActivity(i);
            }else {
                Toast.makeText(getApplicationContext(),"Issue While Loading. Report it",Toast.LENGTH_SHORT).show();
                Intent i=new Intent(getApplicationContext(),CrashReportActivity.class);
                i.putExtra("data",actulPath);
                startActivity(i);

            }
        }else {
            Intent i=new Intent(SplashActivity.this,MainActivity.class);
            startActivity(i);
        }

        // Finishing in every branch keeps the splash out of the back stack.
        finish();

    }
}
