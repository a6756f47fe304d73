package ntidocument

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.onemobileapp.R
import document.DocumentType
import simplepage.SimpleDetailFragment
import uploadboview.UploadBoView

/** What the upload asks for: the document of its type, photographed whole; then the camera. */
class NtiDocumentFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = (requireArguments().getSerializable(".documenType") as? DocumentType) ?: DocumentType.UNKNOWN
        toolbarActivity.setToolbarTitle(getString(R.string.upload_document))
        val document = type.getTitle(requireContext())
        show(document, listOf(getString(R.string.upload_document_instructions, document)), getString(R.string.take_photo)) {
            (requireActivity() as UploadBoView).showDocumentUpload()
        }
    }
}
