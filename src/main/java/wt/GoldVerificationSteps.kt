package wt

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.onemobileapp.R
import ktpimage.showPhoto
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment
import ut.VerificationNavigator
import java.io.ByteArrayOutputStream

/** The photo of the ID card taken for the gold savings verification; sending it updates the verification. */
class NationalIdentityCaptureFragment : SimpleDetailFragment() {

    private val repository: InvestmentRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val referenceNumber = requireArguments().getString(".nationalIdentityReferenceNumber").orEmpty()
        val image = requireArguments().getString(".nationalIdentityCardImage").orEmpty()
        showPhoto(binding.root as android.view.ViewGroup, image)
        show(getString(R.string.document_ktp), listOf(getString(R.string.upload_document_check)), getString(R.string.upload)) {
            callServer({ repository.verifyGoldDocument(referenceNumber, "EKTP", image) }) {
                (requireActivity() as VerificationNavigator).restart()
            }
        }
    }
}

/** A photo of the customer holding the ID card, for the gold savings verification. */
class KtpVerificationFragment : SimpleDetailFragment() {

    private val repository: InvestmentRepository by inject()

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        val referenceNumber = requireArguments().getString(".referenceNumber").orEmpty()
        callServer({ repository.verifyGoldDocument(referenceNumber, "RSKTP", encode(bitmap)) }) {
            (requireActivity() as VerificationNavigator).restart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.document_selfie_ktp), listOf(getString(R.string.selfie_ktp_instructions)), getString(R.string.take_photo)) {
            camera.launch(null)
        }
    }

    private fun encode(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}

/** The verification's reference number, which the customer shows at the Pegadaian office. */
class TimeDepositInputFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.reference_number), listOf(requireArguments().getString(".referenceNumber").orEmpty(), getString(R.string.reference_number_instructions)))
    }
}
