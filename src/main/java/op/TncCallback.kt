package op

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaTwoZeroActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.Nyala20ProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.Nyala20ViewModel
import extensions.IntentFactory
import tnc.TacCallback

/**
 * The Nyala 2.0 terms were agreed on the detail's way (a customer with a credit card): the
 * application goes on with the terms agreed.
 */
internal class TncCallback(private val detail: Nyala20ProductDetailActivity) : TacCallback {
    override fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>) {
        val viewModel = detail.viewModel as Nyala20ViewModel
        activity.finish()
        detail.startActivity(
            IntentFactory.create(
                detail,
                NyalaTwoZeroActivity::class.java,
                ".nyalaTwoZeroResponseData" to viewModel.spec.copy(tncIdentifiers = tacIdList.map { it.toString() }, tncCode = tacCode)
            )
        )
    }
}
