/*
 * Shows a crash-report screen for a video path passed in the "data" extra; tapping report opens an
 * email app chooser with that path in the subject line.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;

public class CrashReportActivity extends AppCompatActivity {

    String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_report);

        path= getIntent().getStringExtra("data");

    }

    public void reportClick(View view) {
        sendEmail();
    }

    public void sendEmail() {


        // Uri.encode escapes spaces and reserved characters so the mailto subject parses; a
        // missing extra is joined in as the text "null".
        String encodedPath=Uri.encode("error while loading such pattern of video path : "+path);

        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:support@videoplayer.example?subject="+encodedPath)), "Report issue to developer...");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
