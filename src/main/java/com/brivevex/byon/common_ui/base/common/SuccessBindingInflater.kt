package com.brivevex.byon.common_ui.base.common

import androidx.appcompat.app.AppCompatActivity
import databinding.SuccessBinding
import com.brivevex.onemobileapp.R

/**
 * Inflates the layout of [SuccessActivity] and binds it to [SuccessBinding].
 */
class SuccessBindingInflater(private val activity: AppCompatActivity) : () -> SuccessBinding {

    override fun invoke(): SuccessBinding {
        val layoutInflater = activity.layoutInflater
        // Inflated with a null parent, so the root is not attached and its XML layout params are
        // dropped.
        return SuccessBinding.bind(layoutInflater.inflate(R.layout.success_activity, null, false))
    }
}
