/*
 * Returns a BasicDataSource for any flow, typed as BaseLocalDataSource.
 */
package co.renlevex.oneboarding.domain.local

import co.renlevex.oneboarding.util.Flow

class LocalDataSourceFactory {

    fun createLocalDataSource(flow: Flow): BaseLocalDataSource {
        return BasicDataSource(flow)
    }
}
