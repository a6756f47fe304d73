package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.data.repository.AccountRepository
import content.ContentFragment
import databinding.FragmentAccountBinding
import home.AccountListAdapter
import org.koin.android.ext.android.inject

/**
 * The dashboard's accounts tab: every account of the customer, and the way to the cards
 * (card management) and the transaction reminders.
 */
class AccountFragment : ContentFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentAccountBinding
    private val adapter = AccountListAdapter { account -> navigator.openQrRequest(requireActivity(), account) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.accountList.layoutManager = LinearLayoutManager(requireContext())
        binding.accountList.adapter = adapter
        binding.cardManagementBtn.setOnClickListener { navigator.openCardManagement() }
        binding.transactionReminderBtn.setOnClickListener { navigator.openTransactionReminder() }
        callServer({ repository.accounts() }) { sof -> adapter.items = sof.accounts }
    }
}
