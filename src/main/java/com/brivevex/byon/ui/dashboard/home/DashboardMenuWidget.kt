/*
 * Base view for a dashboard menu section that inflates its layout into itself. It exposes the view
 * binding and a list adapter helper to subclasses.
 */
package com.brivevex.byon.ui.dashboard.home

import adapter.ListAdapterHelper
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.DashboardMenuBinding

open class DashboardMenuWidget : ConstraintLayout {

    lateinit var binding: DashboardMenuBinding

    protected val helper = ListAdapterHelper()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.dashboard_menu_section, this)

        // This must come after inflate, because binding to this finds the children only once the
        // layout is attached.
        binding = DashboardMenuBinding.bind(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
