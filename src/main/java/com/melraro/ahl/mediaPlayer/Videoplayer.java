/*
 * Plays one video from the video_url extra in a VideoView with attached media controls. Web
 * addresses go through rewriteUrl, and any other value goes to setVideoPath as a local path.
 * onPause saves the position, and onPrepared seeks to it before starting, so playback that is
 * prepared again resumes there.
 */
package com.melraro.ahl.mediaPlayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

/**
 * Plays the "video_url" extra, a local file path or a web address (trimmed), in a VideoView with a
 * MediaController.
 */
public class Videoplayer extends AppCompatActivity {

    private static final String TAG = "Videoplayer";

    private VideoView myVideoView;
    private MediaController mediaControls;
    /**
     * Milliseconds into the video; it stays 0 until the first pause, so the first playback starts
     * at the beginning.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);

        String videoUrl = getIntent().getStringExtra("video_url");
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            Toast.makeText(this, "No video to play", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoUrl = videoUrl.trim();
        Log.d(TAG, "video_url: " + videoUrl);

        myVideoView = (VideoView) findViewById(R.id.video_view);
        mediaControls = new MediaController(this);
        mediaControls.setAnchorView(myVideoView);
        myVideoView.setMediaController(mediaControls);
        if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
            // Only http and https values are rewritten and parsed as URIs; anything else, such as
            // a stored file path, is opened as a path.
            myVideoView.setVideoURI(Uri.parse(MelraroApplication.rewriteUrl(videoUrl)));
        } else {
            myVideoView.setVideoPath(videoUrl);
        }
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                myVideoView.seekTo(position);
                myVideoView.start();
                mediaControls.show();
            }
        });
        myVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "Playback error " + what + "/" + extra);
                Toast.makeText(Videoplayer.this, "This video cannot be played", Toast.LENGTH_SHORT).show();
                // Returning true stops VideoView from showing its own error dialog; the screen
                // stays open after the toast.
                return true;
            }
        });
        myVideoView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when onCreate finished early for a missing source.
        if (myVideoView != null) {
            position = myVideoView.getCurrentPosition();
            myVideoView.pause();
        }
    }
}
