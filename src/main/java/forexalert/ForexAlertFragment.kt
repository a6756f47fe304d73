package forexalert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.Alert
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding

/** A forex rate alert: the currency pair, the rate it waits for and its period. */
class ForexAlertFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val alert = BundleCompat.getParcelable(requireArguments(), ".alertKey", Alert::class.java) ?: Alert()
        toolbarActivity.setToolbarTitle(getString(R.string.forex_alert))
        val exchange = alert.currencyExchange
        binding.detailTitleTxt.text = "${exchange.sellCurrency.code}/${exchange.buyCurrency.code}"
        binding.detailBodyTxt.text = listOf(alert.detail.title, alert.period.title, alert.startDateInIso, alert.endDateInIso)
            .filter { it.isNotEmpty() }.joinToString("\n")
    }
}
