package nationalid

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment

/** The ID card photo just taken, sent with the registration's reference number once confirmed. */
class NationalIdFragment : SimpleDetailFragment() {

    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = requireArguments().getString(".nationalIdentityCardImage").orEmpty()
        val referenceNumber = requireArguments().getString(".nationalIdentityReferenceNumber").orEmpty()
        val screen = requireActivity() as UploadNtiView
        show(getString(R.string.document_ktp), listOf(getString(R.string.upload_document_camera)), getString(R.string.confirm)) {
            screen.setBackPressEnabled(false)
            callServer({ repository.submitSection(referenceNumber, "KTP", image) }) {
                screen.setBackPressEnabled(true)
                screen.navigateToSection("KTP", referenceNumber)
            }
        }
    }
}
