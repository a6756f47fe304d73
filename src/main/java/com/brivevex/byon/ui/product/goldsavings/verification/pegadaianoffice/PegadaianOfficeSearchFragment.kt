package com.brivevex.byon.ui.product.goldsavings.verification.pegadaianoffice

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.onemobileapp.R
import officenavigation.PegadaianOfficeListener
import org.koin.android.ext.android.inject
import simplepage.SimpleListFragment

/** The Pegadaian offices of the branch city the customer is in; choosing one hands it back. */
class PegadaianOfficeSearchFragment : SimpleListFragment() {

    private val repository: InvestmentRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val city = requireArguments().getString(".selectedBranchCity").orEmpty()
        toolbarActivity.setToolbarTitle(getString(R.string.pegadaian_office))
        callServer({ repository.pegadaianOffices(city) }) { offices ->
            showList(offices.map { "${it.outletName}\n${it.address.street}" }) { position ->
                (requireActivity() as PegadaianOfficeListener).onOfficeSelected(offices[position])
            }
        }
    }
}
