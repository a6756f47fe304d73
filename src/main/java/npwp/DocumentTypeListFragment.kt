package npwp

import android.os.Bundle
import android.view.View
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiView
import com.brivevex.onemobileapp.R
import document.DocumentType
import simplepage.SimpleListFragment

/** The identity documents the investor registration takes; a tap opens the camera for it. */
class DocumentTypeListFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.upload_document))
        val types = listOf(DocumentType.KTP, DocumentType.NPWP)
        showList(types.map { getString(if (it == DocumentType.KTP) R.string.document_ktp else R.string.document_npwp) }) {
            (requireActivity() as UploadNtiView).showDocumentUpload(types[it])
        }
    }
}
