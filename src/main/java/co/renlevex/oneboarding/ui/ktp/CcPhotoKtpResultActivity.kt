package co.renlevex.oneboarding.ui.ktp

import android.content.Context
import android.content.Intent

import co.renlevex.oneboarding.base.BasePhotoViewModel

import org.jetbrains.anko.intentFor

class CcPhotoKtpResultActivity : PhotoKtpResultActivity() {
    /**
     * Only delegates to super, so the base view model is used unchanged.
     */
    override val viewModelPhoto: BasePhotoViewModel get() = super.viewModelPhoto

    /**
     * Religion and marital status are hidden here. All other fields keep the base defaults.
     */
    override val isShowReligion: Boolean
        get() = false
    override val isShowMaritalStatus: Boolean
        get() = false

    companion object {
        fun newIntent(context: Context, filePath: String): Intent = context.intentFor<CcPhotoKtpResultActivity>(
            ".tempPath" to filePath
        )
    }
}
