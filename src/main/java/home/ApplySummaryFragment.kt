package home

import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** Told which account (source of funds) the user picked on the account selection screen. */
interface ApplySummaryFragment {
    fun selected(activity: FragmentActivity, account: ResponseAccount)
}
