/*
 * Occupation input screen for the user's own account. It gives the base activity its date and
 * company-name labels, the view model it should drive and a page name.
 */
package co.renlevex.oneboarding.ui.occupation

import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.AppViewModelFactoryGetViewModelOwner

class UserInputOccupationActivity : InputOccupationActivity() {
    override val dateTitle: Int get() = R.string.ob_start_working

    override val companyNameTitle: Int get() = R.string.ob_your_company_name

    override val companyNameHintField: Int get() = R.string.ob_input_your_company_name

    /**
     * Created on first access; it is requested under the base InputOccupationViewModel class, so
     * the concrete instance is whatever AppViewModelFactory builds.
     */
    val viewModel: InputOccupationViewModel by lazy {
        ViewModelProvider(
            AppViewModelFactoryGetViewModelOwner,
            AppViewModelFactory(this)
        ).get(InputOccupationViewModel::class.java)
    }

    override val viewModelOccupation: InputOccupationViewModel get() = viewModel

    /**
     * The name comes from the runtime class, so a subclass reports its own name.
     */
    override val urlPage: String
        get() = javaClass.simpleName

}
