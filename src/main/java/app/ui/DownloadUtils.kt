package app.ui

import android.media.MediaPlayer
import com.dalvirex.android.playService.MusicService

/** Playback figures for the player sheet, read from the running MusicService. */
object DownloadUtils {

    /** Set by MusicService while it runs. */
    internal var service: MusicService? = null

    /** Duration in ms of the track at [index] in the play list, while it is the loaded one. */
    fun getAudioDuration(index: Int): Long? = loaded(index)?.duration?.toLong()

    /** Position in ms of the track at [index] in the play list, while it is the loaded one. */
    fun getCurrentTimestamp(index: Int): Long? = loaded(index)?.currentPosition?.toLong()

    /** Read flags by item id; collectResults marks a succeeded item unread. */
    private val readStatus = HashMap<String, Boolean>()

    fun setReadStatus(id: String, read: Boolean) { readStatus[id] = read }

    private fun loaded(index: Int): MediaPlayer? {
        val service = service ?: return null
        val path = service.currentFile.value ?: return null
        return if (service.playList?.indexOfFirst { it.filePath == path } == index) service.getPlayer() else null
    }
}
