package com.dalvirex.android.playService

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import app.db.AudioItem
import app.ui.DownloadUtils
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Plays the library's files with one MediaPlayer. It is started with ACTION_PLAY (EXTRA_FILE_PATH
 * names the file; without it the paused track resumes) or ACTION_PAUSE, and bound by
 * PlayerViewModel, which follows [currentFile] and [isPlayingState].
 */
class MusicService : Service() {

    private val player = MediaPlayer()

    /** The order next and previous step through. */
    var playList: List<AudioItem>? = null

    @JvmField
    val isPlayingState = MutableStateFlow(false)

    /** Path of the loaded file, null until one is played. */
    val currentFile = MutableStateFlow<String?>(null)

    inner class MusicBinder : Binder() {
        val service: MusicService get() = this@MusicService
    }

    override fun onCreate() {
        super.onCreate()
        DownloadUtils.service = this
    }

    override fun onBind(intent: Intent?): IBinder = MusicBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_PLAY" -> {
                val path = intent.getStringExtra("EXTRA_FILE_PATH")
                if (path != null) {
                    play(path)
                } else if (currentFile.value != null) {
                    player.start()
                    isPlayingState.value = true
                }
            }
            "ACTION_PAUSE" -> {
                player.pause()
                isPlayingState.value = false
            }
        }
        return START_NOT_STICKY
    }

    fun getPlayer(): MediaPlayer = player

    fun playNext() = step(1)

    fun playPrevious() = step(-1)

    /** Plays the track [offset] places from the current one in [playList]; nothing past either end. */
    private fun step(offset: Int) {
        val list = playList ?: return
        val index = list.indexOfFirst { it.filePath == currentFile.value }
        if (index < 0) return
        list.getOrNull(index + offset)?.let { play(it.filePath) }
    }

    private fun play(path: String) {
        player.reset()
        player.setDataSource(path)
        player.prepare()
        player.start()
        currentFile.value = path
        isPlayingState.value = true
    }

    override fun onDestroy() {
        DownloadUtils.service = null
        player.release()
        super.onDestroy()
    }
}
