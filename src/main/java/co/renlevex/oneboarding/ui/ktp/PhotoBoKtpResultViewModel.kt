/*
 * Handles the KTP photo result step for the BOKTP document type. It reuses the flow of
 * PhotoKtpResultVM but keeps the photo, KTP data and gender and birth-date info under its own
 * LocalCache keys. When a photo succeeds or the user moves on, the parent's KTP data is copied
 * into the cache and the next-page state is emitted.
 */
package co.renlevex.oneboarding.ui.ktp

import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type

class PhotoBoKtpResultViewModel(
    baseAppRepository: BaseAppRepository,
    localDataSource: BaseLocalDataSource,
    flow: Flow
) : PhotoKtpResultVM(
    baseAppRepository,
    localDataSource,
    flow
) {

    /**
     * Each property is backed by LocalCache under its own key, so assignments are stored and reads
     * return the stored value or the given default.
     */
    private var boKtpFilePath: PhotoData by LocalCache(".boKtpFile", PhotoData())
    private var _boKtpInfo: KtpData by LocalCache(".boKtpInfo", KtpData())
    private var boInfo: BoInfoData by LocalCache(".boInfo", BoInfoData ())

    override val documentType: Type.Document
        get() = Type.Document.BOKTP

    override fun handleSuccess(photoData: PhotoData) {
        boKtpFilePath = photoData
        _boKtpInfo = this._ktpData
        mutableState.value = StateWrapper(BasePhotoViewModel.State.ShowNextPageKtp(this._ktpData))
    }

    override fun setGender(gender: Option?) {
        // A null gender leaves the stored one unchanged, yet the current value is still posted, so
        // the view shows what the cache holds.
        gender?.let {
            boInfo = boInfo.copy(gender = it)
        }
        postState(BasePhotoViewModel.State.ShowGender(boInfo.gender.displayTitle))
    }

    override fun setBirthDate(birthDate: String?) {
        birthDate?.let {
            boInfo = boInfo.copy(dob = it)
        }
        postState(BasePhotoViewModel.State.ShowBirthDate(boInfo.dob))
    }

    override fun getPhotoDataFromCache(): PhotoData = boKtpFilePath

    override fun showNextPage() {
        _boKtpInfo = this._ktpData
        mutableState.value = StateWrapper(BasePhotoViewModel.State.ShowNextPageKtp(this._ktpData))
    }

    override fun clearPhotoCache() {
        boKtpFilePath = PhotoData()
        // Only the personal fields are reset; any other fields of boInfo carry over through copy.
        boInfo = boInfo.copy(
            religion = "", dob = "", gender = Option(),
            name = "", birthPlace = "", address = "", fullAddress = KtpInfo()
        )
    }
}
