package convert

import androidx.core.os.bundleOf
import com.brivevex.byon.core.model.local.TenorData
import com.brivevex.byon.domain.model.TransactionInstallment
import cr.TenorFragment
import tenor.InstallmentActivityCallbacks
import tenor.InstallmentType

/**
 * The tenors a transaction can be converted into ([TenorData]); the chosen one goes to the
 * installment screen ([InstallmentType]); back cancels the conversion.
 */
class ConvertInstallmentFragment : TenorFragment() {

    private val callbacks get() = requireActivity() as InstallmentActivityCallbacks

    override fun onTenorChosen(installment: TransactionInstallment) {
        when (requireArguments().getSerializable(KEY_TYPE) as? InstallmentType) {
            InstallmentType.CREDIT_CARD_INSTALLMENT -> callbacks.onTransactionTenorSelected(installment)
            null -> {}
        }
    }

    override fun handleBack() = callbacks.onConvertCancelled()

    companion object {
        private const val KEY_TYPE = ".installmentType"

        fun newInstance(data: TenorData, type: InstallmentType) = ConvertInstallmentFragment().apply {
            arguments = bundleOf(KEY_DATA to data, KEY_TYPE to type)
        }
    }
}
