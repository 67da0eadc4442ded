package com.dalvirex.android

import android.app.Application
import app.core.AppConfig
import app.core.CrashLogHandler
import app.core.SessionTracker
import app.core.TraceUploader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.mainContext = this
        Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler())
        SessionTracker.getInstance(this)
        // Posted to the main thread, so it runs once start-up returns; upload() does its requests on IO.
        MainScope().launch { TraceUploader(this@App).upload() }
    }
}
