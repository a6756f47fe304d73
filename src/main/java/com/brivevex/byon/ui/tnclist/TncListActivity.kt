/*
 * Reads a code and a journey type from the launching intent and, when the code is non-empty, adds
 * a TncDetailFragment that receives both under the same keys; with an empty code no fragment is
 * added.
 */
package com.brivevex.byon.ui.tnclist

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import extras.IntentExtras
import journey.JourneyType
import tnc.TncDetailFragment

class TncListActivity : BaseToolbarActivity() {

    companion object {
        private const val codeKey = ".codeKey"
        private const val journeyKey = ".journeyKey"
    }

    private val codeLazy = lazy {
        intent.getStringExtra(codeKey).orEmpty()
    }

    private val journeyLazy = lazy {
        // When the helper returns null, the journey falls back to UNSPECIFIED, so the fragment
        // never receives a null journey.
        IntentExtras.getSerializable(intent, journeyKey, JourneyType::class.java)
            ?: JourneyType.UNSPECIFIED
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)

        val code = codeLazy.value
        val journey = journeyLazy.value

        if (code.isNotEmpty()) {
            addFragmentWithRandomTag(
                TncDetailFragment().apply {
                    arguments = bundleOf(codeKey to code, journeyKey to journey)
                }
            )
        }
    }
}
