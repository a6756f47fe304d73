package savingplangift

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.byon.domain.model.UserChannel
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftActivity
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The Taka Hadiah form (SavingPlanGiftActivity), as its steps see it. */
interface SavingPlanGiftCallback {
    /** The additional-info step is done with [newSpec]. */
    fun onNewSpec(newSpec: TakaGiftSpec)

    /** The summary [summarySpec] was confirmed. */
    fun onSummarySpec(summarySpec: TakaGiftSpec)

    /** Asks for the PIN that opens the plan. */
    fun showCustomDialog()

    /** The e-mail address of [request] was verified and saved. */
    fun updateEmail(request: RequestEditProfileInfo)

    /** Sends a code to the new e-mail [customUserChannel] of [user] to verify it. */
    fun startVerification(user: UserData, customUserChannel: UserChannel)
}

/** The plan's terms were agreed on the terms screen (which closes): the form records them and asks for the PIN. */
class TacCallback(private val form: SavingPlanGiftActivity) : tnc.TacCallback {
    override fun onTacVerified(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<String>) {
        activity.finish()
        form.getViewModel<SavingPlanGiftViewModel>().dispatch(SavingPlanGiftViewModel.Event.Agreed(tacIdList))
        form.showCustomDialog()
    }
}

/** The gift plan's edit-profile step's state: the edit profile's own. */
typealias SavingPlanGiftEditProfileViewModel = editprofile.EditProfileViewModel
