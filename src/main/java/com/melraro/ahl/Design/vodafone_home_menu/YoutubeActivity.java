/*
 * Shows a banner's video full-width inside the Drawer layout. The "banner_url" extra is trimmed,
 * passed through MelraroApplication.rewriteUrl and played in a VideoView with a standard
 * MediaController. A missing or blank address, or a playback error, ends in a short toast instead
 * of playback.
 */
package com.melraro.ahl.Design.vodafone_home_menu;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.melraro.ahl.Drawer;
import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

/**
 * Plays the video of a home banner ("banner_url", the banner's mb_url), opened by ViewPagerAdapter
 * once putBannerReport has been accepted.
 */
public class YoutubeActivity extends Drawer {

    VideoView youtube_vv;
    String banner_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout is only set in DrawerActivity.onCreate, so this must follow super.onCreate.
        getLayoutInflater().inflate(R.layout.activity_youtube, frameLayout);

        banner_url = getIntent().getStringExtra("banner_url");
        Log.i("YoutubeActivity", "banner_url: " + banner_url);

        youtube_vv = (VideoView) findViewById(R.id.youtube_vv);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(youtube_vv);
        youtube_vv.setMediaController(mediaController);
        youtube_vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "This video cannot be played", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and does not report completion.
                return true;
            }
        });
        // A null, empty or blank value such as "  " (trimmed to "") skips playback and shows the
        // toast instead.
        if (banner_url != null && !banner_url.trim().isEmpty()) {
            youtube_vv.setVideoURI(Uri.parse(MelraroApplication.rewriteUrl(banner_url.trim())));
            youtube_vv.start();
        } else {
            Toast.makeText(getApplicationContext(), "No video for this banner", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void menu_title() {
        // DrawerActivity calls this from onPostCreate and on each drawer open, close or group
        // collapse, so the header goes back to "Video" after showing a drawer name.
        header_menu_title.setText("Video");
    }
}
