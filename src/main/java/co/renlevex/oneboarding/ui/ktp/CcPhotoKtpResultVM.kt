/*
 * Card-specific validation: the form is valid exactly when education is not blank, and religion,
 * marital status, name, gender and birth date are ignored. For example, education " " fails and
 * "SMA" passes.
 */
package co.renlevex.oneboarding.ui.ktp

import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.Flow

class CcPhotoKtpResultVM(
    baseAppRepository: BaseAppRepository,
    baseLocalDataSource: BaseLocalDataSource,
    _flow: Flow
) : PhotoKtpResultVM(baseAppRepository, baseLocalDataSource, _flow) {
    override fun isFormValid(
        religion: String,
        education: String,
        marital: String,
        fullName: String,
        gender: String,
        birthDate: String
    ): Boolean {
        return education.isNotBlank()
    }
}
