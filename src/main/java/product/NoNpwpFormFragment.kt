package product

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.onemobileapp.R
import document.NavigationMode
import giro.GiroFormFragment
import giro.NpwpListener
import producttype.ProductType

/** Going on with a Giro application without a tax number (NPWP): the customer confirms the statement. */
class NoNpwpFormFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = requireActivity() as NpwpListener
        title.setText(R.string.giro_no_npwp)
        details.setText(R.string.giro_no_npwp_statement)
        input.visibility = View.GONE
        next.setOnClickListener {
            listener.onIncludedChanged(false)
            listener.onNpwpNumberSubmitted("")
        }
    }

    companion object {
        fun newInstance(mode: NavigationMode, spec: ProductGiroSpec, type: ProductType) = NoNpwpFormFragment().apply {
            arguments = bundleOf(".mode" to mode, ".productApply" to spec, ".productType" to type)
        }
    }
}
