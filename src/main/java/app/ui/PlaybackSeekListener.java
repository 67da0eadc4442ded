/*
 * Drives a music service's player from a SeekBar. Touching the bar pauses playback if it is
 * running, and releasing it seeks to the chosen percentage of host.lastTick and resumes.
 * onProgressChanged does nothing, so dragging never seeks until release.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.log.Logger;
import app.login.PlayerViewModel;
import app.playback.SeekCompleteListener;
import com.dalvirex.android.playService.MusicService;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerBottomSheetFragment host;

    public PlaybackSeekListener(PlayerBottomSheetFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // With no music service, touching the bar leaves playback untouched.
        MusicService ms = host.getViewModel().musicService;
        if (ms != null) {
            MediaPlayer player = ms.getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A null bar ends the call without seeking.
        if (seekBar == null) {
            return;
        }
        int progress = seekBar.getProgress();
        Logger.info("onStopTrackingTouch: " + progress);

        PlayerViewModel vm = host.getViewModel();
        long total = host.lastTick;
        MusicService ms = vm.musicService;
        // The product is a long, so it does not overflow before the division; progress 25 of total
        // 240000 gives seekToMs 60000.
        if (ms != null) {
            // Progress is a percentage of the total duration.
            int seekToMs = (int) ((progress * total) / 100);
            int curPos = ms.getPlayer().getCurrentPosition();
            boolean isPlaying = ms.getPlayer().isPlaying();
            Logger.info("seekTo: " + seekToMs + ", currentPos=" + curPos + ", isPlaying=" + isPlaying);
            // The listener is set before seekTo so it sees this seek's completion.
            ms.getPlayer().setOnSeekCompleteListener(new SeekCompleteListener(ms));
            ms.getPlayer().seekTo(seekToMs);
            // Playback starts even if it was paused before the touch.
            ms.getPlayer().start();
            ms.isPlayingState.setValue(Boolean.TRUE);
        }
    }
}
