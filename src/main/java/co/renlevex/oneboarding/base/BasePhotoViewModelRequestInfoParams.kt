package co.renlevex.oneboarding.base

/**
 * Runs the retrieveParam use case with Unit as input and returns its result, suspending until it
 * completes.
 */
internal suspend fun BasePhotoViewModel.requestParam() = retrieveParam.execute(Unit)
