package com.dalvirex.android.playService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import app.core.Mipmaps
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

    val handler = Handler(Looper.getMainLooper())

    /** Publishes the position once a second while the player plays. */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updatePlaybackState(player.isPlaying)
            if (player.isPlaying) handler.postDelayed(this, 1000)
        }
    }

    val mediaSession by lazy { MediaSessionCompat(this, "MusicService") }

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

    fun updatePlaybackState(isPlaying: Boolean) {
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder().setState(state, player.currentPosition.toLong(), 1f).build()
        )
    }

    /** Keeps the service in the foreground with the playing file's name. */
    fun startForegroundNotification() {
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("music_channel", "Music", NotificationManager.IMPORTANCE_LOW)
        )
        startForeground(
            1,
            NotificationCompat.Builder(this, "music_channel")
                .setSmallIcon(Mipmaps.ic_launcher)
                .setContentTitle(currentFile.value?.substringAfterLast('/'))
                .build()
        )
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressRunnable)
        DownloadUtils.service = null
        player.release()
        super.onDestroy()
    }
}
