package productcurrency

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.product.mudharabah.Products
import com.brivevex.byon.core.model.remote.product.mudharabah.RequestAcknowledgeMudharabah
import com.brivevex.byon.core.model.remote.product.mudharabah.RequestConfirmationMudharabah
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import success.SuccessType
import databinding.FragmentProductCurrencyBinding
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import productselection.BackPressAware

/**
 * The chosen Mudharabah product: its currency, profit share and first deposit; opening it is
 * confirmed by the server, authorised with the transaction PIN, then acknowledged.
 */
class ProductCurrencyFragment : BaseFragment() {

    private val repository: ProductRepository by inject()
    private lateinit var binding: FragmentProductCurrencyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductCurrencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val product = BundleCompat.getParcelable(requireArguments(), ".productCurrency", Products::class.java) ?: Products()
        val apply = BundleCompat.getParcelable(requireArguments(), ".applyMudharabah", ResponseApplyMudharabah::class.java)
            ?: ResponseApplyMudharabah()
        binding.currencyProductTxt.text = product.productDesc
        binding.currencyCodeTxt.text = product.ccyDescription.ifEmpty { product.ccyCode }
        binding.currencyRateTxt.text = product.mudharabahRateDesc
        binding.currencyDepositTxt.text = AmountFormatter.formatCurrency(product.ccyCode, product.initialDeposit)
        binding.currencyOpenBtn.setOnClickListener { open(product, apply) }
    }

    private fun open(product: Products, apply: ResponseApplyMudharabah) {
        val host = requireActivity()
        val confirmation = RequestConfirmationMudharabah(
            apply.name, apply.email, apply.phoneNumber, apply.address, product.ccyCode, product.productCode,
            product.productType, product.mcyBit.orEmpty(), "", "", product.initialDeposit, "N", "N", false,
            product.mudharabahRate, product.nisbahSpesial, product.nisbahSpesialCode, product.conventionalRate,
            product.conventionalRateDesc
        )
        callServer({ repository.confirmMudharabah(confirmation) }, toolbarActivity::showLoading) { confirmed ->
            (host as? BackPressAware)?.setBackPressEnabled(false)
            PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
                override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                    // The customer accepts the product's terms by opening it: their id goes with the request.
                    val request = RequestAcknowledgeMudharabah(
                        confirmed.name, confirmed.email, confirmed.phoneNumber, confirmed.address, confirmed.ccyCode,
                        confirmed.productCode, confirmed.productType, confirmed.mcyBit, confirmed.purpose,
                        confirmed.sourceOfFund, confirmed.initialDeposit, confirmed.createAtm, confirmed.sendAtm,
                        confirmed.isZakatOnReturn, confirmed.mudharabahRate, confirmed.nisbahSpesial,
                        confirmed.nisbahSpesialCode, confirmed.conventionalRate, confirmed.conventionalRateDesc,
                        arrayListOf(confirmed.productCode), otp, confirmed.onlineSessionId
                    )
                    // Back comes back once the request ends, also when it fails.
                    callServer({ repository.acknowledgeMudharabah(request) }, { busy ->
                        toolbarActivity.showLoading(busy)
                        if (!busy) (host as? BackPressAware)?.setBackPressEnabled(true)
                    }) { opened ->
                        (host as? BackPressAware)?.setBackPressEnabled(true)
                        // The host's showReceipt is empty by design: the opening's success shows
                        // here (the account and its first deposit) and the form closes.
                        toolbarActivity.showSuccessScreen(
                            SuccessType.DYNAMIC_SUCCESS,
                            successMessage = getString(
                                R.string.mudharabah_opened_message, opened.message,
                                AmountFormatter.formatCurrency(product.ccyCode, product.initialDeposit)
                            ),
                            successTitle = getString(R.string.mudharabah_opened_title, product.productDesc)
                        )
                        host.finish()
                    }
                }

                override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                    (host as? BackPressAware)?.setBackPressEnabled(true)
                }
            })
        }
    }
}
