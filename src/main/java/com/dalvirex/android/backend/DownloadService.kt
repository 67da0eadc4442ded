/*
 * Runs a foreground service that mirrors the shared download task list in a single notification
 * with id 2, and turns taps on that notification's button back into pause or resume jobs. onCreate
 * registers a silent channel and collects the task list on the main thread. Each new list rebuilds
 * the notification and then checks whether the service should stop. onStartCommand puts the
 * service in the foreground on its first call and reposts the notification after that. It also
 * starts the PAUSE_DOWNLOAD or RESUME_DOWNLOAD job on the IO dispatcher. foregroundStarted links
 * these steps: it is set after startForeground and cleared when stopServiceIfIdle stops the
 * service.
 */
package com.dalvirex.android.backend

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.download.TrackListFetcher
import app.download2.DownloadBinder
import app.download2.PauseAllJob
import app.download2.ResumeAllJob
import app.download2.TaskState

import app.core.DrawableResourceIds
import app.core.Ids
import app.core.Layouts
import app.core.Mipmaps
import app.core.Strings

import app.log.Logger

import com.dalvirex.android.ui.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadService : Service() {

    /**
     * onBind returns this same binder to every client that binds.
     */
    @JvmField
    val binder = DownloadBinder(this)

    /**
     * Tells onStartCommand whether to call startForeground or only repost the notification.
     */
    @JvmField
    var foregroundStarted = false


    /**
     * Reads a snapshot of the tasks and picks one state by priority: running or waiting first,
     * then paused, then failed, then complete.
     */
    fun buildNotification(noneRunning: Boolean = false): Notification {
        // 1. Get current state
        val tasks = TrackListFetcher.taskManager.tasks.value

        val activeTasks = tasks.filter { it.status == TaskState.RUNNING }
        val queuedTasks = tasks.filter { it.status == TaskState.WAITING }
        val failedTasks = tasks.filter { it.status == TaskState.FAILED }
        val pausedTasks = tasks.filter { it.status == TaskState.PAUSED }

        // For example, 1 running task and 2 waiting tasks give 3, which is passed to
        // only_downloading, and the notification shows a pause button.
        val pendingAndActive = activeTasks.size + queuedTasks.size
        getString(Strings.downloading)
        getString(Strings.only_downloading, pendingAndActive)

        val title: String
        val text: String
        val showResumeButton: Boolean
        val downloadComplete: Boolean

        // 2. Determine title, text, and button logic
        if (pendingAndActive > 0) {
            title = getString(Strings.downloading)
            text = getString(Strings.only_downloading,pendingAndActive)
            showResumeButton = false //only pause
            downloadComplete = false
        } else if (pausedTasks.isNotEmpty()) {
            title = getString(Strings.status_paused)
            text =  getString(Strings.only_paused,pausedTasks.size)
            showResumeButton = true //resume
            downloadComplete = false
        } else if (failedTasks.isNotEmpty()) {
            title = getString(Strings.status_completed)
            text =  getString(Strings.failed, failedTasks.size)
            showResumeButton = true //resume
            downloadComplete = false
        } else {
            title = getString(Strings.status_completed)
            text =  getString(Strings.status_completed)
            showResumeButton = false
            downloadComplete = true
        }
        Logger.d("updateNotification $downloadComplete $showResumeButton")
        // 3. Build remote view
        val remoteViews = RemoteViews(packageName, Layouts.notification_download).apply {
            setTextViewText(Ids.notification_title, title)
            setTextViewText(Ids.notification_text, text)
        }

        // Pause/resume button

        val (icon, action) = when {
            // downloadComplete is checked before showResumeButton. A complete state yields a null
            // action, so no click intent is attached to the button.
            downloadComplete -> {
                Logger.d("Setting icon: download_complete")
                DrawableResourceIds.download_complete2 to null
            }
            showResumeButton -> {
                Logger.d("Setting icon: continue_download")
                DrawableResourceIds.notifi_down to "RESUME_DOWNLOAD"
            }
            else -> {
                Logger.d("Setting icon: pause_download")
                DrawableResourceIds.notifi_pause to "PAUSE_DOWNLOAD"
            }
        }

        remoteViews.setImageViewResource(
            Ids.pauseOrDownload,
            icon
        )
        remoteViews.setImageViewResource(
            Ids.pauseOrDownload,
            icon
        )

        // The intent targets this service, so a tap reaches onStartCommand carrying the action
        // string.
        action?.let {
            remoteViews.setOnClickPendingIntent(
                Ids.pauseOrDownload,
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, DownloadService::class.java).apply { this.action = it },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        // Notification click → go to the download page, or the audio page once complete
        val intent = Intent(this, MainActivity::class.java).apply {
            // The value is "audio" once everything is complete and "download" in every other
            // state.
            putExtra("navigate_to", if (downloadComplete) "audio" else "download")
        }

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 4. Build final notification
        Logger.d("DownloadService NotificationCompat Builder")
        // This channel id must match the channel created in onCreate, or the notification has no
        // channel to post to.
        return NotificationCompat.Builder(this, "download_channel")
            .apply {
                setCustomContentView(remoteViews)
                setContentIntent(pendingIntent)
                setSmallIcon(Mipmaps.ic_launcher)
                // Auto-cancel is on only when complete, so tapping a finished notification
                // dismisses it.
                setAutoCancel(downloadComplete)
            }
            .build()
    }

    fun stopServiceIfIdle() {
        val tasks = TrackListFetcher.taskManager.tasks.value
        // all returns true for an empty list. Any waiting, running, paused or failed task keeps
        // the service alive.
        val allCompleteOrCancelled = tasks.all { it.status == TaskState.COMPLETED   }

        if (allCompleteOrCancelled) {
            // From API R the flag overload removes the notification; older versions use the
            // deprecated boolean form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            stopSelf()

            // Resetting the flag makes the next onStartCommand call startForeground again.
            foregroundStarted = false
        }
    }

    fun updateNotification(forceUpdate: Boolean) {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Reusing id 2, the id given to startForeground, replaces the foreground notification
        // instead of adding a second one.
        nm.notify(2, buildNotification())
        // Once every task is complete (or none is left) the service stops.
        stopServiceIfIdle()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Low importance, with sound, vibration and lights off, keeps the frequent progress
        // updates silent.
        val channel = NotificationChannel(
            "download_channel",
            "Download Notifications",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
        }


        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)

        // Runs on the main dispatcher for each emitted task list. The Job is kept so onDestroy can
        // cancel it.
        collector = CoroutineScope(Dispatchers.Main).launch {

            TrackListFetcher.taskManager.tasks.collect { updateNotification(false) }
        }
    }

    private var collector: Job? = null

    override fun onDestroy() {
        // Cancelling stops notification updates after the service is destroyed.
        collector?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The first start must promote the service to the foreground with the built notification.
        if (!foregroundStarted) {
            Logger.d("DownloadService onStartCommand")
            startForeground(2, buildNotification())
            foregroundStarted = true
        } else {
            updateNotification(false)
        }

        // On a START_STICKY restart the intent is null, so no job is started.
        when (intent?.action) {
            "PAUSE_DOWNLOAD" -> CoroutineScope(Dispatchers.IO).launch {

                // These jobs run in their own IO scope, which is separate from the collector, so
                // onDestroy does not cancel them.
                PauseAllJob.PauseAllJob(this@DownloadService).run()
            }

            "RESUME_DOWNLOAD" -> CoroutineScope(Dispatchers.IO).launch {

                ResumeAllJob.ResumeAllJob(this@DownloadService).run()
            }
        }
        // The jobs above run asynchronously, so task states may not have changed yet. The
        // collector checks again on the next emission.
        stopServiceIfIdle()

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

}
