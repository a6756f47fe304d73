package myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import journey.JourneyType

/**
 * The destination account of a transfer between the customer's own accounts or of a foreign-currency transfer. Its form is still to be written (the transfer job).
 */
class MyAccountFragmentHolder : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
    }

    companion object {
        /** Whose accounts are offered: the customer's own, or the destinations of a foreign-currency transfer. */
        enum class AccountType {
            MY_ACCOUNT,
            TT_VALAS,
            INTERNAL_VALAS
        }

        fun newInstance(accountType: AccountType, journey: JourneyType) = MyAccountFragmentHolder().apply {
            arguments = androidx.core.os.bundleOf(".accountType" to accountType, ".journey" to journey)
        }
    }
}
