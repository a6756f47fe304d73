package tx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSofSelectionBinding
import home.AccountListAdapter
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter

/** The accounts a transaction can be paid from, as the main source of funds setting shows them: the main one named, a tap makes another the main one. */
class SourceOfFundFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSofSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSofSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.source_of_fund))
        val adapter = AccountListAdapter { account -> callServer({ repository.setDefaultAccount(account) }) { showMain(account) } }
        binding.sofList.layoutManager = LinearLayoutManager(requireContext())
        binding.sofList.adapter = adapter
        callServer({ repository.accounts() to repository.defaultAccount() }) { (sof, main) ->
            adapter.items = sof.accounts
            main.account?.let(::showMain)
        }
    }

    private fun showMain(account: ResponseAccount) {
        binding.sofDescriptionTxt.text = getString(R.string.main_source_of_fund, account.productName.orEmpty(), AccountNumberFormatter.format(account.accountNo.orEmpty()))
    }
}
