package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Menu
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import navigation.PurchaseNavigator
import resource.show

/**
 * The start of a payment from a payment menu: the menu, the payments already in the cart, and on
 * to the menu's payment form.
 */
class CartSummaryFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val menu = BundleCompat.getParcelable(args, ".menu", Menu::class.java) ?: Menu()
        val title = args.getString(".title").orEmpty()
        val sof = BundleCompat.getParcelable(args, ".sourceAccount", ResponseAccount::class.java) ?: ResponseAccount()
        toolbarActivity.setToolbarTitle(title)
        binding.detailTitleTxt.text = menu.title.ifEmpty { title }
        binding.detailBodyTxt.text = getString(R.string.payments_in_cart, args.getInt(".numberOfTransactionInCart"))
        binding.detailActionBtn.setText(R.string.next)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { (requireActivity() as PurchaseNavigator).openPaymentMenu(title, menu, sof) }
    }
}
