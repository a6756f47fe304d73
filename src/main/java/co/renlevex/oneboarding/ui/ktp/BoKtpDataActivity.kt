/*
 * Specialises KtpDataActivity for the BO data form: its page id is the class's simple name, the
 * KTP data it shows comes from a LocalCache delegate keyed ".boKtpInfo", and Next opens
 * CardIntroActivity.
 */
package co.renlevex.oneboarding.ui.ktp

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.util.LocalCache

import org.jetbrains.anko.startActivity

class BoKtpDataActivity : KtpDataActivity() {
    override val urlPage: String
        get() = javaClass.simpleName

    private val _boKtpInfo: KtpData by LocalCache(".boKtpInfo", KtpData())
    override val userKtpInfo2: KtpData
        get() = _boKtpInfo

    override fun onNextClicked() {
        startActivity<CardIntroActivity>()
    }

    override fun getFormTitle(): String = getString(R.string.ob_data_from_your_bo_ktp)
}
