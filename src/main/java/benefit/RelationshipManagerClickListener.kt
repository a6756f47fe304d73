package benefit

import android.app.Activity
import android.view.View
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.ui.setting.RelationshipManagerActivity
import extensions.IntentFactory

/** The proposition's relationship-manager card: opens the manager's page (name and phone number). */
class RelationshipManagerClickListener(
    private val activity: Activity,
    private val proposition: Proposition,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val manager = proposition.relationshipManager
        activity.startActivity(
            IntentFactory.create(
                activity,
                RelationshipManagerActivity::class.java,
                ".fullNameKey" to manager.fullname,
                ".phoneNumberKey" to manager.phoneNumber,
            )
        )
    }
}
