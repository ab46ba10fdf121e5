/*
 * Process-wide singleton around one MediaPlayer that plays either a bundled asset or a file path.
 * Both play methods reset and reuse the same player, so starting one sound stops whatever was
 * playing.
 */
package app.resource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音频播放处理
 */

public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    public void playAsset(Context ctx, String fileName) {
        try (AssetFileDescriptor afd = ctx.getAssets().openFd(fileName)) {
            if (player == null) {
                player = new MediaPlayer();
            }
            // reset returns a reused player to idle so a new data source can be set. The
            // completion listener is cleared so that one left by playFile does not fire for this
            // asset.
            player.reset();
            player.setOnCompletionListener(null);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void playFile(Context ctx, String path, MediaPlayer.OnCompletionListener l) {
        if (player == null) {
            player = new MediaPlayer();
            // This error listener is attached only when this method creates the player.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    player.reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //注册一个监听器
            player.setOnCompletionListener(l);
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the caller's listener is still invoked, so code waiting for
            // completion carries on.
            if (l != null) {
                l.onCompletion(player);
            }
        }
    }

    public void stop(Context ctx) {
        // Does nothing if no sound has been played yet.
        if (player == null) return;

        player.stop();
    }
}
