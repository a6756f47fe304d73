package cardtransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseFragment
import ax.TransactionHistoryAdapter
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/** A card's transactions (the card number under ".cardNumberKey"), latest first. */
class CardTransactionHistoryFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private val adapter = TransactionHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@CardTransactionHistoryFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.history))
        val cardNumber = requireArguments().getString(".cardNumberKey").orEmpty()
        callServer({ repository.history(cardNumber) }) { adapter.submitList(it) }
    }
}
