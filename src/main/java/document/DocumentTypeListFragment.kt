package document

import android.os.Bundle
import android.view.View
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import productselection.ProductItemAdapter

/** The documents an application can be backed with (ID card, passport, tax card); choosing one goes back. */
class DocumentTypeListFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title.setText(R.string.documents)
        input.visibility = View.GONE
        next.visibility = View.GONE
        list.adapter = ProductItemAdapter<DocumentType>({ it.name }, { it.getSuccessMessage(requireContext()) }, { requireActivity().onBackPressed() })
            .apply { items = DocumentType.values().filter { it != DocumentType.UNKNOWN } }
    }
}
