package app.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.support.v4.media.i_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.db.AudioItem
import app.db.DownloadRecordDao
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PlayerViewModel(application: Application) : AndroidViewModel(application) {
    var isBound = false
    var musicService: MusicService? = null
    private val application: Application = getApplication()
    private val songDao: DownloadRecordDao =
        AppDatabase.getInstance(application).downloadRecordDao()
    val sortOrder = MutableStateFlow(SortOrder.DESCENDING)
    val searchQuery = MutableStateFlow("")
    val pageIndex = MutableStateFlow(0)
    val currentSong = MutableStateFlow("")
    private val _isPlaying = MutableLiveData(false)
    private val _playingId = MutableLiveData<String?>()

    private val _playbackEvents = MutableLiveData<Any?>()
    val playbackEventsLive: MutableLiveData<Any?> = _playbackEvents
    private val _songs = MutableStateFlow<List<AudioItem>>(emptyList())
    /**
     * Recomputes when songs, sort order or query change, and stays collected 5 s after the last
     * subscriber leaves so short gaps don't restart it.
     */
    val filteredSongs = combine(
        _songs,
        sortOrder,
        searchQuery,
        FilterSongsTask()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList()
    )
    private val serviceConnection = i_2(2, this)

    init {
        val intent = Intent(
            application, MusicService::class.java
        )
        // BIND_AUTO_CREATE creates the service if needed; onCleared unbinds only when isBound is
        // true.
        application.bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        // Loading runs on the IO dispatcher and is cancelled with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) { LoadSongsTask(this@PlayerViewModel).load() }
    }

    override fun onCleared() {
        if (isBound) {
            application.unbindService(serviceConnection)
        }
    }

    fun reloadSongs() {
        viewModelScope.launch(Dispatchers.IO) {
            StaleRecordCleaner(this@PlayerViewModel).clean()
        }
    }

    fun isFirstSongPlaying(): Boolean {
        val current = currentSong.value
        val list = filteredSongs.value

        // Matches the current song by path or by name; false on an empty list.
        return list.isNotEmpty() && (
                list.first().filePath == current ||
                list.first().name == current
        )
    }

    fun isLastSongPlaying(): Boolean {
        val current = currentSong.value
        val list = filteredSongs.value

        return list.isNotEmpty() && (
                list.last().filePath == current ||
                list.last().name == current
        )
    }

    fun playSong(song: AudioItem?) {
        // A null song pauses while playing; while not playing it resumes with a bare ACTION_PLAY.
        if (_isPlaying.value == true && song == null) {
            _isPlaying.value = false
            val context = application.applicationContext
            val serviceIntent = Intent(context, MusicService::class.java)
            serviceIntent.action = "ACTION_PAUSE"
            context.startService(serviceIntent)
        } else {
            if (song != null) {
                val context =
                    application.applicationContext

                _playingId.value = song.name
                val serviceIntent = Intent(
                    context,
                    MusicService::class.java
                )
                serviceIntent.action = "ACTION_PLAY"
                // Falls back to the name when the item has no file path.
                serviceIntent.putExtra("EXTRA_FILE_PATH", song.filePath ?: song.name)
                serviceIntent.putExtra("Title", song.title)
                serviceIntent.putExtra("Artist", song.artist)

                context.startService(serviceIntent)
            } else {
                val context =
                    application.applicationContext

                val serviceIntent = Intent(
                    context,
                    MusicService::class.java
                )
                serviceIntent.action = "ACTION_PLAY"

                context.startService(serviceIntent)
            }

            _isPlaying.value = true
        }
        // Runs on every branch, so a bound service's playList follows the current filtered list.
        musicService?.playList = filteredSongs.value
    }
}
