package com.brivevex.byon

import android.app.Application
import dk.PendingLinks
import com.brivevex.byon.di.byonModule
import com.brivevex.byon.di.applyModule
import com.brivevex.byon.di.investModule
import com.brivevex.byon.di.byonSettingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts the dependency container the screens inject from, and restores the
 * web link the app was asked to open before it last stopped.
 */
class ByonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // A new application instance (a test's, or after a restart in the same process) gets a
        // fresh container.
        stopKoin()
        startKoin {
            androidContext(this@ByonApplication)
            modules(byonModule, applyModule, byonSettingModule, investModule)
        }
        PendingLinks.store.init(this)
    }
}
