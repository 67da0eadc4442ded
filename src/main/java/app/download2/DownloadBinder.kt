package app.download2

import android.os.Binder
import com.dalvirex.android.backend.DownloadService

/** What a client bound to the download service gets: the service itself. */
class DownloadBinder(val service: DownloadService) : Binder()
