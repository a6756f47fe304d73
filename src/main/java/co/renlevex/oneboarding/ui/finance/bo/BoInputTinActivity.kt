/*
 * Adapts the shared InputTinActivity for beneficial-owner TIN entry. It supplies the title and
 * subtitle strings, a hint for the TIN field and BoInputTinVM as the view model. When the base
 * flow finishes, it opens BoTinSummaryActivity.
 */
package co.renlevex.oneboarding.ui.finance.bo

import android.os.Bundle
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.ui.finance.InputTinActivity
import co.renlevex.oneboarding.ui.finance.InputTinVm
import co.renlevex.oneboarding.widget.OneTextField
import org.jetbrains.anko.startActivity

class BoInputTinActivity : InputTinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val titleText: String
        get() = getString(R.string.ob_tell_bo_info_title)


    override val subtitleText: String
        get() = getString(R.string.ob_subtitle_input_their_tin)

    override fun openNextPage() {
        startActivity<BoTinSummaryActivity>()
    }


    /**
     * Only the TIN field is changed here, and fieldCountry keeps whatever the base class sets.
     */
    override fun setupView(fieldCountry: OneTextField, fieldTin: OneTextField) {
        fieldTin.setHintField(getString(R.string.ob_hint_input_their_tin))
    }

    /**
     * This is a getter, so getViewModel is called again on each access.
     */
    override val inputTinViewModel: InputTinVm get() {
        return getViewModel<BoInputTinVM>()
    }
}
