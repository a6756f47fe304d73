package com.brivevex.byon.ui.withdrawal

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.data.repository.HomeRepository
import com.brivevex.byon.domain.model.DefaultAccount
import com.brivevex.onemobileapp.R
import dz.WithdrawalView
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import simplepage.SimpleListFragment

/**
 * A cardless withdrawal's first step: the account it is taken from and the amounts an ATM pays
 * out; choosing one asks for the transaction PIN, and the withdrawal token follows.
 */
class WithdrawalCategoryFragment : SimpleListFragment() {

    private val repository: HomeRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val defaultAccount = BundleCompat.getParcelable(requireArguments(), ".defaultAccountKey", DefaultAccount::class.java) ?: DefaultAccount()
        toolbarActivity.setToolbarTitle(getString(R.string.cardless_withdrawal))
        callServer({ repository.withdrawalOptions(defaultAccount.account.accountNo) }) { options ->
            val header = getString(R.string.withdrawal_from, AccountNumberFormatter.format(options.accountNo))
            showList(listOf(header) + options.amounts.map { it.value }) { position ->
                if (position == 0) return@showList
                val amount = options.amounts[position - 1]
                val screen = requireActivity() as WithdrawalView
                screen.verifyPin { otp ->
                    callServer({ repository.withdrawalToken(options.accountNo, amount, otp) }) { success ->
                        screen.showSuccess(success, {}, {})
                    }
                }
            }
        }
    }
}
