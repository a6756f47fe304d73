package product

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.model.form.ApplyGiroFormData
import com.brivevex.onemobileapp.R
import document.NavigationMode
import giro.GiroFormFragment
import giro.GiroView
import producttype.ProductType

/**
 * The Giro application's form: who the account is for, and the e-mail its statements go to; the
 * source of funds, purpose and card choices are those the bank offered with the product.
 */
open class ApplyFormFragment : GiroFormFragment() {

    protected val spec: ProductGiroSpec by lazy {
        BundleCompat.getParcelable(requireArguments(), ".productApply", ProductGiroSpec::class.java) ?: ProductGiroSpec()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.giro_application))
        title.text = spec.currency.nameEn.ifEmpty { spec.productCode }
        details.text = holder(spec)
        input.hint = getString(R.string.giro_email_hint)
        input.setText(spec.email)
        next.setOnClickListener {
            submit(
                ApplyGiroFormData(
                    sourceOfFund = SelectionData(spec.sourceOfFund.code),
                    purpose = SelectionData(spec.purpose.code),
                    wantATM = SelectionData(spec.atmProposal.code),
                    howToGetATM = SelectionData(spec.atmDelivery.code),
                    address = spec.address.fullAddress,
                    email = input.text.toString().trim(),
                    isZakatOnReturn = spec.isZakatOnReturn
                )
            )
        }
    }

    /** Hands the filled form to the application's screen. */
    protected open fun submit(form: ApplyGiroFormData) = (requireActivity() as GiroView).onFormSubmitted(form)

    object factory {
        fun create(mode: NavigationMode, spec: ProductGiroSpec, type: ProductType): ApplyFormFragment =
            ApplyFormFragment().apply { arguments = bundleOf(".productApply" to spec, ".mode" to mode, ".productType" to type) }
    }
}
