/*
 * Plays one audio source given by the audio_url extra in a MediaPlayer and acts itself as the
 * MediaPlayerControl behind an on-screen MediaController. onCreate checks and trims the source,
 * sends web addresses through rewriteUrl and starts preparation in the background. onPrepared sets
 * the prepared flag, attaches the controller and starts playback. The flag guards the player
 * queries the controller makes, onStop pauses, and onDestroy releases the player.
 */
package com.melraro.ahl.mediaPlayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;
import com.melraro.ahl.controller.MelraroApplication;

import java.io.IOException;

/**
 * Plays the "audio_url" extra, a local file path or a web address (some callers put a space in
 * front of it), with a MediaPlayer and a MediaController; a tap shows the controls again.
 */
public class AudioPlayer extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl {

    private static final String TAG = "AudioPlayer";

    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * False until onPrepared; MediaPlayer does not allow duration, position or isPlaying queries
     * before preparation.
     */
    private boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        String audioUrl = getIntent().getStringExtra("audio_url");
        if (audioUrl == null || audioUrl.trim().isEmpty()) {
            Toast.makeText(this, "No audio to play", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Trimming drops the leading space some callers add, so the scheme check below can match.
        audioUrl = audioUrl.trim();
        if (audioUrl.startsWith("http://") || audioUrl.startsWith("https://")) {
            audioUrl = MelraroApplication.rewriteUrl(audioUrl);
        }
        Log.d(TAG, "audio_url: " + audioUrl);
        ((TextView) findViewById(R.id.audio_title)).setText(audioUrl.substring(audioUrl.lastIndexOf('/') + 1));

        mediaController = new MediaController(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "Playback error " + what + "/" + extra);
                Toast.makeText(AudioPlayer.this, "This audio cannot be played", Toast.LENGTH_SHORT).show();
                // Returning true marks the error handled, so the player does not also report
                // completion.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(audioUrl);
            // Preparation runs in the background so loading a web source does not block the UI;
            // onPrepared follows when it is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open " + audioUrl + ": " + e);
            Toast.makeText(this, "This audio cannot be played", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // The controller is attached only here, so start, pause and seekTo, which are unguarded,
        // are reached from its buttons only after preparation.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(findViewById(R.id.audio_view));
        mp.start();
        // A timeout of 0 keeps the controls shown until hide is called.
        mediaController.show(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (prepared) {
            mediaController.show();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaController != null) {
            mediaController.hide();
        }
        // The null and prepared checks cover an early finish and a source that never prepared.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // No buffering progress is tracked, so the controller shows none.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }
}
