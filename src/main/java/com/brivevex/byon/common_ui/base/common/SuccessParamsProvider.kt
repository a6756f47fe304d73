package com.brivevex.byon.common_ui.base.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Provides the parameters of the view model of [SuccessActivity].
 */
class SuccessParamsProvider(private val activity: SuccessActivity) : () -> ParametersHolder {

    /**
     * Reads the activity's view model parameter on each call, not at construction.
     */
    override fun invoke() = parametersOf(activity.getViewModelParameter())
}
