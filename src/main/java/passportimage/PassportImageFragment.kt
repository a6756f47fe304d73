package passportimage

import android.os.Bundle
import android.view.View
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.onemobileapp.R
import document.DocumentType
import ktpimage.showPhoto
import org.koin.android.ext.android.inject
import simplepage.SimpleDetailFragment
import uploadboview.UploadBoView

/** The photo of the document other than the ID card (the passport, the NPWP); sending it completes the upload. */
class PassportImageFragment : SimpleDetailFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = requireArguments().getString("ARGS_PASSPORT_IMAGE").orEmpty()
        val referenceNumber = requireArguments().getString("ARGS_REFERENCE_NUMBER").orEmpty()
        val type = (requireArguments().getSerializable("ARGS_DOCUMENT_TYPE") as? DocumentType) ?: DocumentType.PASSPORT
        showPhoto(binding.root as android.view.ViewGroup, image)
        show(type.getTitle(requireContext()), listOf(getString(R.string.upload_document_check)), getString(R.string.upload)) {
            callServer({ repository.uploadDocument(referenceNumber, type, image) }) {
                (requireActivity() as UploadBoView).showSuccessMessage()
            }
        }
    }
}
