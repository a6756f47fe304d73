package onboarding

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBusinessActivity
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaTwoZeroActivity
import tnc.TacCallback

/** A Nyala application's screen: hears each step's result ([resultKey]: apply, emergency, additional, delivery). */
interface NyalaResultListener {
    fun onAcceptedChanged(accepted: Boolean)
    fun onResult(data: Any, resultKey: String)
}

interface NyalaTwoZeroListener : NyalaResultListener

/** The Nyala Business application's screen: its consumer type, tax number (NPWP) and document steps too. */
interface NyalaBusinessListener : NyalaResultListener {
    fun onNpwpEntered(npwpNumber: String)
    fun openDocumentTypes()
    fun onConsumerTypeSelected(selectedConsumerType: Option)
}

/** The Nyala Business terms were agreed: the PIN, then the opening. */
class NyalaBusinessTncCallback(private val activity: NyalaBusinessActivity) : TacCallback {
    override fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>) =
        this.activity.viewModel.confirmWithPin(this.activity, activity, tacIdList.map { it.toString() })
}

/** The Nyala 2.0 terms were agreed: the PIN, then the opening. */
class NyalaTwoZeroTncCallback(private val activity: NyalaTwoZeroActivity) : TacCallback {
    override fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>) =
        this.activity.viewModel.confirmWithPin(this.activity, activity, tacIdList.map { it.toString() })
}
