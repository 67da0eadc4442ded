// Placeholder (see placeholders/README.md) for the download service, written in issue 7.
// StateCollector's notification branch drives it.
package com.dalvirex.android.backend

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

class DownloadService : Service() {
    var foregroundStarted = false

    fun buildNotification(noneRunning: Boolean): Notification = throw UnsupportedOperationException("issue 7")

    fun updateNotification(noneRunning: Boolean) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
