package co.renlevex.oneboarding.ui.ktp

import android.content.Context
import android.content.Intent

import co.renlevex.oneboarding.base.BasePhotoViewModel

import org.jetbrains.anko.intentFor

class KprPhotoKtpResultActivity : PhotoKtpResultActivity() {

    override fun getViewModelPhoto(): BasePhotoViewModel = super.getViewModelPhoto()

    override fun createFullNameTitle() = ""

    override fun createFullNameHint() = ""

    /**
     * Marital status is the only field this screen shows, so the name title and hint above stay
     * empty.
     */
    override fun isShowFullName() = false
    override fun isShowBirthDate() = false
    override fun isShowMaritalStatus() = true
    override fun isShowGender() = false
    override fun isShowReligion() = false
    override fun isShowLastEducation() = false

    companion object {
        /**
         * The photo path travels as the ".tempPath" extra, so whatever reads it must use the same
         * key.
         */
        fun newIntent(context: Context, filePath: String): Intent = context.intentFor<KprPhotoKtpResultActivity>(".tempPath" to filePath)
    }

}
