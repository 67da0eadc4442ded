/*
 * Hands Android's bind callbacks to one owner picked by kind. On connect, kind 1 stores the
 * service from its binder and sets isServiceRunning, and kind 2 passes its service to attach. On
 * disconnect both clear their running or bound state. Any other kind does nothing.
 */
package app.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.download2.DownloadBinder
import app.login.PlayerViewModel
import com.dalvirex.android.playService.MusicService

/**
 * The service connections, one class for several owners; kind picks
 * the owner. Kind 1: DownloadListFragment bound to DownloadService. Kind 2: PlayerViewModel bound to
 * MusicService.
 */
class BoundServiceConnection(private val kind: Int, private val owner: Any) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            1 -> {
                val fragment = owner as DownloadListFragment
                // This cast throws on any other binder; kind 2 uses a safe cast, so it ignores a
                // binder of the wrong type.
                fragment.downloadService = (service as DownloadBinder).service
                fragment.isServiceRunning = true
            }
            2 -> (service as? MusicService.MusicBinder)?.let { (owner as PlayerViewModel).attach(it.service) }
        }
    }

    /**
     * Android calls this when the connection drops, not on unbind.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            // downloadService keeps the last service; only the flag is cleared.
            1 -> (owner as DownloadListFragment).isServiceRunning = false
            2 -> {
                val viewModel = owner as PlayerViewModel
                viewModel.musicService = null
                viewModel.isBound = false
            }
        }
    }
}
