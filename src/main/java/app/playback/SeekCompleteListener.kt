package app.playback

import android.media.MediaPlayer
import app.log.Logger
import com.dalvirex.android.playService.MusicService

/** Once a seek lands, the service's playing state follows the player again. */
class SeekCompleteListener(private val service: MusicService) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        Logger.d("seek complete at ${mp.currentPosition}")
        service.isPlayingState.value = mp.isPlaying
    }
}
