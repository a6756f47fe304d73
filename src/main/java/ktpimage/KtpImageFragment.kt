package ktpimage

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.onemobileapp.R
import document.DocumentType
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment
import uploadboview.UploadBoView

/** The photo of the ID card: sent, its details are read off it and shown for checking. */
class KtpImageFragment : SimpleDetailFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = requireArguments().getString("ARGS_KTP_IMAGE").orEmpty()
        val referenceNumber = requireArguments().getString("ARGS_REFERENCE_NUMBER").orEmpty()
        showPhoto(binding.root as android.view.ViewGroup, image)
        show(getString(R.string.document_ktp), listOf(getString(R.string.upload_document_check)), getString(R.string.continue_text)) {
            callServer({ repository.uploadDocument(referenceNumber, DocumentType.KTP, image) }) { ktp ->
                (requireActivity() as UploadBoView).showKtpInput(ktp.name, ktp.address, ktp.nik, referenceNumber, image)
            }
        }
    }
}

/** Shows the photo [image] (Base64 JPEG) at the top of [page]. */
internal fun showPhoto(page: android.view.ViewGroup, image: String) {
    val bytes = Base64.decode(image, Base64.DEFAULT)
    page.addView(ImageView(page.context).apply { setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) }, 0)
}
