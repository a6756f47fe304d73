package com.brivevex.byon.common_ui.view.sof.qris

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankAccount
import databinding.FragmentSofSelectionBinding
import home.AccountListAdapter
import org.koin.android.ext.android.inject

/**
 * Choosing the account a QRIS payment is paid from: the customer's accounts of the types the
 * payment allows; the listener hears the choice and whether it is the default account.
 */
class SourceOfFundFragment : BaseFragment() {

    var selectionListener: SelectionListener? = null

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSofSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSofSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        toolbarActivity.setToolbarTitle(args.getString(".pageTitle").orEmpty())
        val allowed = args.getStringArrayList(".availableSourceOfFunds").orEmpty()
        val default = BundleCompat.getParcelable(args, ".defaultSourceOfFund", BankAccount::class.java) ?: BankAccount()
        val adapter = AccountListAdapter { account: ResponseAccount ->
            val picked = account.toModel()
            selectionListener?.onSelected?.invoke(picked, picked.accountNo == default.accountNo)
        }
        binding.sofList.layoutManager = LinearLayoutManager(requireContext())
        binding.sofList.adapter = adapter
        callServer({ repository.accounts() }) { sof ->
            adapter.items = sof.accounts.filter { allowed.isEmpty() || it.accountType.orEmpty() in allowed }
        }
    }
}
