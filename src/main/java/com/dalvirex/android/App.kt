package com.dalvirex.android

import android.app.Application
import app.core.AppConfig

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.mainContext = this
    }
}
