package npwp

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import com.brivevex.onemobileapp.R
import document.DocumentType
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment

/**
 * The tax card (NPWP) step of the investor registration: the number the bank holds, which the
 * customer confirms; with none on file, a photo of the card is asked for.
 */
class NpwpFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val npwp = BundleCompat.getParcelable(requireArguments(), ".npwpKey", Npwp::class.java) ?: Npwp()
        val referenceNumber = requireArguments().getString(".numberKey").orEmpty()
        val screen = requireActivity() as UploadNtiView
        toolbarActivity.setToolbarTitle(getString(R.string.document_npwp))
        if (!npwp.isExistsNpwp) {
            show(getString(R.string.document_npwp), listOf(npwp.notes), getString(R.string.take_photo)) {
                screen.showDocumentUpload(DocumentType.NPWP)
            }
            return
        }
        show(npwp.number, npwp.descriptions.map { "${it.title}: ${it.value}" } + npwp.notes, getString(R.string.confirm)) {
            callServer({ repository.submitSection(referenceNumber, "NPWP", npwp.number) }) {
                screen.navigateToSection("NPWP", npwp.number)
            }
        }
    }
}
