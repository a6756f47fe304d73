package xt

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment
import ut.VerificationNavigator

/** The Pegadaian office chosen for the gold savings verification; confirming records it. */
class OfficeSelectionFragment : SimpleDetailFragment() {

    private val repository: InvestmentRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val referenceNumber = requireArguments().getString(".referenceNumber").orEmpty()
        val office = BundleCompat.getParcelable(requireArguments(), ".selectedPegadaianOffice", PegadaianOffice::class.java) ?: PegadaianOffice()
        show(office.outletName, listOf(office.address.street, office.address.city), getString(R.string.confirm)) {
            callServer({ repository.selectGoldOffice(referenceNumber, office) }) {
                (requireActivity() as VerificationNavigator).restart()
            }
        }
    }
}
