package gw

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.summary.TravelNoticeSummaryActivity

/** The trip form, done (RESULT_OK), opened a new summary of the notice: this older one closes. */
class TravelNoticeResultListener(private val activity: TravelNoticeSummaryActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.finish()
    }
}
