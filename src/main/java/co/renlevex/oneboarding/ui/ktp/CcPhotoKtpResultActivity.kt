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
     * Religion and marital status are hidden here, the last education shown.
     */
    override val isShowReligion: Boolean
        get() = false
    override val isShowMaritalStatus: Boolean
        get() = false
    // the card's check asks for the education (CcPhotoKtpResultVM, PhotoKtpResultVM.isFormValid)
    override val isShowLastEducation: Boolean
        get() = true

    companion object {
        fun newIntent(context: Context, filePath: String): Intent = context.intentFor<CcPhotoKtpResultActivity>(
            ".tempPath" to filePath
        )
    }
}
