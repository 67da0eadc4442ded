package app.download2

import com.dalvirex.android.backend.DownloadService

/** After a pause from the notification: show the paused state. */
fun showPausedState(service: DownloadService) = service.updateNotification(false)

/** After a resume from the notification: show the running state. */
fun showResumedState(service: DownloadService) = service.updateNotification(false)
