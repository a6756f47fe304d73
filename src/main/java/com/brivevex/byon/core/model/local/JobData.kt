/*
 * Holds a job's identifier, loader, cancel and active flags and its coroutine Job.
 */
package com.brivevex.byon.core.model.local

import kotlinx.coroutines.Job

data class JobData(
    val identifier: Long,
    val isReloadWhenFail: Boolean,
    val loadData: suspend (identifier: Long) -> Unit = {},
    var isCancel: Boolean = false,
    var isActive: Boolean = true,
    var job: Job? = null
) {
    // Restores both flags to their defaults; identifier, loader and job stay unchanged.
    fun resetJobData() {
        isCancel = false
        isActive = true
    }
}
