/*
 * Gives scan feedback by playing a short beep and vibrating, each gated by a user preference. The
 * constructor prepares one MediaPlayer from the raw beep resource at low volume, and playFeedback
 * reuses it for each scan. close, or a playback error, releases it. The methods are synchronized
 * so a release cannot interleave with start.
 */
package app.scan.page;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.Closeable;
import java.io.IOException;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;

public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {
    public final Activity activity;
    /**
     * Null when preparation failed or after close; playFeedback then skips the sound but can still
     * vibrate.
     */
    public MediaPlayer player;

    public BeepVibrator(FragmentActivity activity) {
        this.player = null;
        this.activity = activity;
        activity.setVolumeControlStream(3);
        MediaPlayer player = new MediaPlayer();
        try {
            // The descriptor is closed as soon as prepare returns, and the player is stored only
            // if every step succeeded.
            try (AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep)) {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                player.setOnErrorListener(this);
                player.setAudioStreamType(3);
                player.setLooping(false);
                player.setVolume(0.1f, 0.1f);
                player.prepare();
            }
            this.player = player;
        } catch (IOException e) {
            // On failure the player is released and the field stays null.
            Log.w("zxa02", e);
            player.release();
        }
    }

    public final synchronized void playFeedback() {
        boolean playSound;
        boolean vibrate;
        // Preferences are read from the default shared-preferences file on every call, so a
        // changed setting applies to the next scan; resource booleans supply the defaults.
        playSound = BarcodeApplication.instance
                .getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", 0)
                .getBoolean(BarcodeApplication.instance.getString(R.string.key_beep), BarcodeApplication.instance.getResources().getBoolean(R.bool.beep_pref_default_val));
        if (playSound) {
            AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Only beep when the ringer is in normal mode
            if (audioService.getRingerMode() != 2) {
                playSound = false;
            }
        }
        vibrate = BarcodeApplication.instance
                .getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", 0)
                .getBoolean(BarcodeApplication.instance.getString(R.string.key_vibrate), BarcodeApplication.instance.getResources().getBoolean(R.bool.vibrate_pref_default_val));
        if (playSound && player != null) {
            player.start();
        }
        if (vibrate) {
            long durationMs = 200L;
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(durationMs);
        }
    }

    @Override
    public final synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Error code 100 finishes the whole activity, while any other error just releases the
        // player and silences later beeps. Returning true marks the error as handled.
        if (what == 100) {
            activity.finish();
        } else {
            close();
        }
        return true;
    }
}
