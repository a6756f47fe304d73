/*
 * Hosts a terms and conditions screen. It reads the type, title and journey from intent extras,
 * sets the toolbar, and adds a TncDetailFragment that carries the type and journey as arguments. A
 * back press first runs a shared pending action, then either pops the fragment back stack or
 * closes the activity.
 */
package com.brivevex.byon.common_ui.tnc

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.onemobileapp.R
import androidx.core.os.bundleOf
import dialog.DialogHelper
import extras.IntentExtras
import journey.JourneyType
import tnc.TncDetailFragment

class TncActivity : BaseToolbarActivity() {

    private val tncType by lazy { intent.getStringExtra(".tncType") ?: "" }
    private val titleRes by lazy { intent.getStringExtra(".titleRes") ?: "" }
    private val tncJourney: JourneyType? by lazy { IntentExtras.getSerializable(intent, ".tncJourney", JourneyType::class.java) }

    override fun setupViews() {
        setToolbarBackAction { onBackPressed() }
        // A missing or empty title extra falls back to the generic terms string.
        val title = titleRes.ifEmpty {
            getString(R.string.tnc)
        }
        setToolbarTitle(title)
        addFragmentWithRandomTag(
            TncDetailFragment().apply { arguments = bundleOf(".codeKey" to tncType, ".journeyKey" to tncJourney) }
        )
    }

    override fun onBackPressed() {
        // Run the pending back action once, then reset it to a no-op
        DialogHelper.backAction.invoke()
        DialogHelper.backAction = {}

        // DEFAULT_VALUE plus 1 is 1, so a fragment is popped only when the back stack holds two or
        // more entries; with zero or one, the activity finishes.
        if (supportFragmentManager.backStackEntryCount > DEFAULT_VALUE.plus(1)) {
            super.onBackPressed()
            supportFragmentManager.fragments[supportFragmentManager.backStackEntryCount.minus(1)].onResume()
        } else
            finish()
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
