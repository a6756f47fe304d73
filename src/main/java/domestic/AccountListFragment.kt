package domestic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFragment
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * The saved recipients to transfer to: the one tapped goes back to the recipient step
 * (TransferIdrFragment), its bank and account filled in.
 */
class AccountListFragment : BaseFragment() {

    private val repository: TransferRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer_saved_recipients))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).setText(R.string.transfer_saved_recipients)
        val list = view.findViewById<LinearLayout>(R.id.transfer_choice_list)
        callServer({ repository.recipients() }, toolbarActivity::setLoading) { recipients ->
            recipients.forEach { recipient ->
                list.addChoice("${recipient.description.orEmpty()}\n${recipient.accountName.orEmpty()} · ${recipient.bankName}\n${recipient.accountNo}") {
                    setResultAndNavigateBack(
                        TransferIdrFragment::class.java.name, TransferIdrFragment.RECIPIENT,
                        bundleOf(TransferIdrFragment.ACCOUNT_NO to recipient.accountNo, TransferIdrFragment.BANK_CODE to recipient.bankCode),
                        true
                    )
                }
            }
        }
    }
}
