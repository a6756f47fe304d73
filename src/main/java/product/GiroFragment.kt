package product

import androidx.core.os.bundleOf
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.model.form.ApplyGiroFormData
import document.NavigationMode
import onboarding.NyalaResultListener
import producttype.ProductType

/** The Giro form of an application that opens a Giro alongside (Nyala Business): its answers are the "additional" result. */
class GiroFragment : ApplyFormFragment() {

    override fun submit(form: ApplyGiroFormData) = (requireActivity() as NyalaResultListener).onResult(form, "result-additional")

    companion object {
        fun newInstance(mode: NavigationMode, spec: ProductGiroSpec, type: ProductType) =
            GiroFragment().apply { arguments = bundleOf(".productApply" to spec, ".mode" to mode, ".productType" to type) }
    }
}
