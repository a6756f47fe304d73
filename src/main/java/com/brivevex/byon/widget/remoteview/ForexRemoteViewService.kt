/*
 * Gives a home-screen widget its list data: each onGetViewFactory call creates a new
 * ForexRemoteViewsFactory from the application context and a shared, Koin-injected ForexService.
 */
package com.brivevex.byon.widget.remoteview

import android.content.Intent
import android.widget.RemoteViewsService
import fm.ForexService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import wz.ForexRemoteViewsFactory

class ForexRemoteViewService : RemoteViewsService(), KoinComponent {

    /**
     * Resolved lazily by Koin on first access.
     */
    private val forexService: ForexService by inject()

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ForexRemoteViewsFactory(
            applicationContext,
            forexService
        )
    }
}
