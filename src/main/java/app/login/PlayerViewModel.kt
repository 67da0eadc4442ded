package app.login

import android.app.Application
import android.content.Context
import android.content.Intent
import app.ui.BoundServiceConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.db.AudioItem
import app.db.DownloadRecordDao
import app.ui.PlayerBottomSheetFragment
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PlayerViewModel(application: Application) : AndroidViewModel(application) {
    var isBound = false
    @JvmField
    var musicService: MusicService? = null
    private val application: Application = getApplication()
    internal val songDao: DownloadRecordDao =
        AppDatabase.getInstance(application).downloadRecordDao()
    val sortOrder = MutableStateFlow(SortOrder.DESCENDING)
    val searchQuery = MutableStateFlow("")
    val currentIndex = MutableStateFlow(0)
    /** The track the service has loaded, null until one plays. */
    val currentSong = MutableStateFlow<AudioItem?>(null)
    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = _isPlaying
    private val _playingName = MutableLiveData<String?>()
    /** The loaded track's name, which the player sheet finds its track by. */
    val playingName = _playingName.asFlow().filterNotNull()
    /** Player.STATE_READY once the service has a track loaded, else STATE_IDLE. */
    val playerState = MutableLiveData(Player.STATE_IDLE)

    private val _playbackEvents = MutableLiveData<Any?>()
    val playbackEventsLive: MutableLiveData<Any?> = _playbackEvents
    /** The path of each track the service starts. */
    val playbackEvents: LiveData<Any?> = _playbackEvents
    internal val _songs = MutableStateFlow<List<AudioItem>>(emptyList())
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
    val songs get() = filteredSongs
    val audioItems get() = filteredSongs
    val song get() = filteredSongs

    /** The service's play order; null clears it. */
    var playList: List<AudioItem>?
        get() = musicService?.playList
        set(value) {
            musicService?.playList = value
        }
    private val serviceConnection = BoundServiceConnection(2, this)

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

    /**
     * Called once the service is bound: from then on the current track, its place in the list
     * (currentIndex), the player state and the playing flag follow what the service plays, including
     * steps made on the service directly.
     */
    internal fun attach(service: MusicService) {
        musicService = service
        isBound = true
        viewModelScope.launch {
            service.currentFile.filterNotNull().collect { path ->
                val song = service.playList?.firstOrNull { it.filePath == path }
                currentSong.value = song
                currentIndex.value = service.playList?.indexOf(song) ?: 0
                playerState.value = Player.STATE_READY
                _playingName.value = song?.name
                _playbackEvents.value = path
            }
        }
        viewModelScope.launch { service.isPlayingState.collect { _isPlaying.value = it } }
    }

    fun search(query: String) {
        searchQuery.value = query
    }

    fun isAtStart() = isFirstSongPlaying()

    fun isAtEnd() = isLastSongPlaying()

    fun next() {
        musicService?.playNext()
    }

    fun previous() {
        musicService?.playPrevious()
    }

    fun play() = playSong(null)

    fun pause() = playSong(null)

    /** The order shuffle() chose; playSong keeps it while the list on screen has the same tracks. */
    private var shuffledList: List<AudioItem>? = null

    /**
     * Shuffles the order the service steps through; the list on screen keeps its order. The playing
     * track's place and the ends of the list are then judged in the new order.
     */
    fun shuffle() {
        shuffledList = playList?.shuffled()
        playList = shuffledList
        currentIndex.value = playList?.indexOf(currentSong.value) ?: 0
        _playingName.value = _playingName.value
        _playbackEvents.value = _playbackEvents.value
    }

    fun seekTo(positionMs: Long) {
        musicService?.getPlayer()?.seekTo(positionMs.toInt())
    }

    fun openFullPlayer(activity: FragmentActivity) {
        PlayerBottomSheetFragment().show(activity.supportFragmentManager, "PlayerBottomSheet")
    }

    fun isFirstSongPlaying(): Boolean {
        val current = currentSong.value?.filePath
        val list = playList ?: filteredSongs.value

        // Matches the current song by path or by name; false on an empty list.
        return list.isNotEmpty() && (
                list.first().filePath == current ||
                list.first().name == current
        )
    }

    fun isLastSongPlaying(): Boolean {
        val current = currentSong.value?.filePath
        val list = playList ?: filteredSongs.value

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

                _playingName.value = song.name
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
        // Runs on every branch, so a bound service's playList follows the current filtered list,
        // or the shuffled order of the same tracks.
        musicService?.playList = filteredSongs.value
        shuffledList = shuffledList?.takeIf { it.toSet() == filteredSongs.value.toSet() }
        shuffledList?.let { playList = it }
    }
}
