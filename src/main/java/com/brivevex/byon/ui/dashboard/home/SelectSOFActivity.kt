package com.brivevex.byon.ui.dashboard.home

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.RequestSof
import sof.SofRegistry
import sof.SofSelectionFragment
import sofselection.SofType

class SelectSOFActivity: BaseToolbarActivity() {

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // Takes the type and the callback from the shared SofRegistry, so both must be set before
        // this activity starts. QRIS requests with ["IDR"] and "IFT", while other types send an
        // empty list. The chosen item goes back through the registry callback together with this
        // activity.
        val content =
            SofSelectionFragment.getInstance(
                sofType = SofRegistry.sofType,
                requestSof = if (SofRegistry.sofType == SofType.QRIS) RequestSof(
                    listOf("IDR"),
                    "IFT"
                ) else RequestSof(emptyList()),
                callback = {
                    SofRegistry.sofCallback.selected(this, it)
                })
        addFragmentWithRandomTag(content)
    }
}
