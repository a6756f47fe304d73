package co.renlevex.oneboarding.util

import co.renlevex.oneboarding.model.InfoParams

class GlobalOption {

    /**
     * Shared by all callers for the life of the process. It is not persisted.
     */
    companion object {
        /**
         * Untuk menampung list feature di InfoOpsional
         */
        var infoParam = InfoParams()

    }
}
