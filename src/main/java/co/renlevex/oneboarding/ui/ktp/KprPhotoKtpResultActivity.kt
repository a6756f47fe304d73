/*
 * Makes the KTP photo result screen show only marital status: every other isShow flag returns
 * false, and the full-name title and hint are empty strings. The view model is the parent's,
 * unchanged.
 */
package co.renlevex.oneboarding.ui.ktp

import android.content.Context
import android.content.Intent

import co.renlevex.oneboarding.base.BasePhotoViewModel

import org.jetbrains.anko.intentFor

class KprPhotoKtpResultActivity : PhotoKtpResultActivity() {

    override val viewModelPhoto: BasePhotoViewModel get() = super.viewModelPhoto

    override fun createFullNameTitle() = ""

    override fun createFullNameHint() = ""

    override val isShowFullName get() = false
    override val isShowBirthDate get() = false
    override val isShowMaritalStatus get() = true
    override val isShowGender get() = false
    override val isShowReligion get() = false
    override val isShowLastEducation get() = false

    companion object {
        /**
         * Anko's intentFor builds an explicit intent to this activity that carries filePath as a
         * String extra under the key ".tempPath".
         */
        fun newIntent(context: Context, filePath: String): Intent = context.intentFor<KprPhotoKtpResultActivity>(".tempPath" to filePath)
    }

}
