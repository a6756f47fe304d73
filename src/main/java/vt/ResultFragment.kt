package vt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice
import com.brivevex.byon.core.model.remote.goldsavings.verification.GoldSavingsVerificationDocumentsResponse
import com.brivevex.byon.ui.product.goldsavings.verification.pegadaianoffice.GoldSavingsSearchPegadaianOfficeActivity
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import simplepage.SimpleListFragment
import ut.VerificationNavigator

/**
 * Where the gold savings verification stands: each document still to give (choosing one starts
 * it), the Pegadaian office chosen, and the reference number to show there.
 */
class ResultFragment : SimpleListFragment() {

    private val officeSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val office = result.data?.getParcelable(".selectedPegadaianOffice", PegadaianOffice::class.java)
        if (result.resultCode == Activity.RESULT_OK && office != null) navigator().onOfficeSelected(office)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val response = BundleCompat.getParcelable(requireArguments(), ARG_RESPONSE, GoldSavingsVerificationDocumentsResponse::class.java)
            ?: GoldSavingsVerificationDocumentsResponse()
        toolbarActivity.setToolbarTitle(getString(R.string.gold_verification))
        val office = response.branch.outletName.ifEmpty { getString(R.string.pegadaian_office_choose) }
        val items = response.documents.map { documentTitle(it.docType) } +
            "${getString(R.string.pegadaian_office)}: $office" +
            "${getString(R.string.reference_number)}: ${response.referenceNumber}"
        showList(items) { position ->
            when (position - response.documents.size) {
                in Int.MIN_VALUE..-1 -> navigator().onDocumentTypeSelected(response.documents[position].docType)
                0 -> officeSearch.launch(
                    Intent(requireContext(), GoldSavingsSearchPegadaianOfficeActivity::class.java)
                        .putExtra(".selectedPegadaianOffice", response.branch)
                        .putExtra(".selectedBranchCity", response.branch.address.city)
                )
                else -> navigator().openReferenceNumberScreen(response.referenceNumber)
            }
        }
    }

    private fun documentTitle(code: String) = getString(if (code == "RSKTP") R.string.document_selfie_ktp else R.string.document_ktp)

    private fun navigator() = requireActivity() as VerificationNavigator

    companion object {
        private const val ARG_RESPONSE = ".verificationResponse"

        fun newInstance(response: GoldSavingsVerificationDocumentsResponse) = ResultFragment().apply {
            arguments = bundleOf(ARG_RESPONSE to response)
        }
    }
}
