package com.belsaro

import android.app.Application
import app.api.AppConfig
import app.api.ClientConfig

class App : Application() {
    /**
     * Assigns the config before any activity starts, as ApiClient and ClientViewModel read it.
     */
    override fun onCreate() {
        super.onCreate()
        AppConfig.getInstance().config = ClientConfig(this)
    }
}
