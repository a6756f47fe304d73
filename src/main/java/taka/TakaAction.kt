package taka

import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TakaMaintenance

/** A change to a Taka saving plan (TakaMaintenanceActivity), by the bank's action [code]. */
enum class TakaAction(val code: String) {
    UNSPECIFIED(""),
    CHANGE_MONTHLY_PAYMENT("CHANGE_MONTHLY_PAYMENT");

    /** The form of this change for [maintenance]'s plan; none for an unspecified one. */
    fun getFormFragment(maintenance: TakaMaintenance): BaseFragment? = when (this) {
        UNSPECIFIED -> null
        CHANGE_MONTHLY_PAYMENT -> TakaMaintenanceFormFragment.newInstance(maintenance.copy(actionCode = code))
    }
}
