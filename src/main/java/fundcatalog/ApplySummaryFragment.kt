package fundcatalog

import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.remote.mutual_fund.InquiryDetailMutualFundResponse
import com.brivevex.onemobileapp.R
import simplepage.SimpleListFragment

/** The fund applications asked about: each one's client codes and minimum purchases. */
class ApplySummaryFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inquiries = (requireArguments().getSerializable(".listInquiry") as? List<*>).orEmpty().filterIsInstance<InquiryDetailMutualFundResponse>()
        toolbarActivity.setToolbarTitle(getString(R.string.mutual_fund))
        showList(inquiries.map { inquiry ->
            listOfNotNull(
                inquiry.listClientCode?.joinToString { it.clientCode },
                inquiry.minLumpSum?.let { getString(R.string.fund_minimum_purchase, it.toString()) },
                inquiry.dateExpired
            ).filter { it.isNotBlank() }.joinToString("\n")
        })
    }
}
