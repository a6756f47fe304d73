/*
 * Hosts the office search screen and returns the office the user picks. The office and branch city
 * already chosen are read from the launching intent and handed to the search fragment as
 * arguments. When the fragment reports a pick through the listener callback, that office goes back
 * to the caller as an OK result and the activity closes.
 */
package com.brivevex.byon.ui.product.goldsavings.verification.pegadaianoffice

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import extras.IntentExtras
import officenavigation.PegadaianOfficeListener

internal class GoldSavingsSearchPegadaianOfficeActivity :
    BaseToolbarActivity(), PegadaianOfficeListener {

    /**
     * If the extra is absent, a default-constructed office is used, so the fragment never receives
     * a null office.
     */
    private val selectedOffice by lazy {
        IntentExtras.getParcelableExtraCompat(intent, ".selectedPegadaianOffice", PegadaianOffice::class.java)
            ?: PegadaianOffice()
    }
    private val branchCity by lazy { intent.getStringExtra(".selectedBranchCity") ?: "" }

    /**
     * The result extra uses the same key as the incoming extra, so the caller reads it back the
     * way it sent it.
     */
    override fun onOfficeSelected(selectedPegadaianOffice: PegadaianOffice) {
        Intent().apply {
            putExtra(".selectedPegadaianOffice", selectedPegadaianOffice)
        }.run {
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        addFragmentWithRandomTag(
            PegadaianOfficeSearchFragment().apply {
                arguments = bundleOf(
                    ".selectedPegadaianOffice" to selectedOffice,
                    ".selectedBranchCity" to branchCity
                )
            }
        )
    }

    companion object {
        const val NO_RESULT = 0
    }
}
