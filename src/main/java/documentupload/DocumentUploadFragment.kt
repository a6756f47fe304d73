package documentupload

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import document.DocumentType
import document.NavigationMode
import simplepage.SimpleDetailFragment
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import uploadboview.UploadBoView
import ut.VerificationNavigator
import java.io.ByteArrayOutputStream
import org.koin.android.ext.android.inject

/** The camera, for a photo of the document; the photo goes on to its preview. */
class DocumentUploadFragment : SimpleDetailFragment() {

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        val image = encode(bitmap)
        when (val screen = requireActivity()) {
            is VerificationNavigator -> screen.onIdentityImageCaptured(image)
            is UploadNtiView -> if (type() == DocumentType.NPWP) sendNpwp(screen, image) else screen.showNationalIdUpload(image)
            is UploadBoView -> if (type() == DocumentType.KTP) screen.showKtpImageUpload(image) else screen.showPassportImageUpload(image)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(getString(R.string.upload_document), listOf(getString(R.string.upload_document_camera)), getString(R.string.take_photo)) {
            camera.launch(null)
        }
    }

    private val investors: InvestorRepository by inject()

    /** The tax card's photo, for an investor registration with no tax card on file: its NPWP section. */
    private fun sendNpwp(screen: UploadNtiView, image: String) =
        callServer({ investors.applyInquiry().inquiry.referenceNumber.also { investors.submitSection(it, "NPWP", image) } }) {
            screen.navigateToSection("NPWP", it)
        }

    private fun type() = (requireArguments().getSerializable(ARG_TYPE) as? DocumentType) ?: DocumentType.UNKNOWN

    private fun encode(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    companion object {
        private const val ARG_TYPE = ".documentType"
        private const val ARG_MODE = ".modeKey"
        private const val JPEG_QUALITY = 80

        fun newInstance(type: DocumentType, mode: NavigationMode) = DocumentUploadFragment().apply {
            arguments = bundleOf(ARG_TYPE to type, ARG_MODE to mode)
        }
    }
}
