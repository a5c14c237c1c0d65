/*
 * Plays one music asset slice, given by its offset and length in the asset file, through a
 * MediaPlayer prepared at construction. play and stop keep isPrepared in step with the player.
 */
package dp.android.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import dp.android.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    /** A stopped player has to be prepared again before it can start. */
    boolean isPrepared;

    AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
        mediaPlayer.prepare();
        isPrepared = true;
    }

    @Override
    public synchronized void play() {
        // Already playing, so nothing is done and the track does not restart.
        if (mediaPlayer.isPlaying()) return;
        try {
            // prepare is blocking and may throw IOException, which is rethrown unchecked.
            if (!isPrepared) mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public synchronized void stop() {
        // Stops only a playing player. Otherwise isPrepared stays true, and the next play skips
        // prepare.
        if (!mediaPlayer.isPlaying()) return;
        mediaPlayer.stop();
        isPrepared = false;
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        // The same volume is set for the left and right channels.
        mediaPlayer.setVolume(volume, volume);
    }
}
