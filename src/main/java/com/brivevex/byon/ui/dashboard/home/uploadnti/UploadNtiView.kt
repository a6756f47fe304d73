package com.brivevex.byon.ui.dashboard.home.uploadnti

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.Npwp
import document.DocumentType
import personalinformation.AddressCallback

/** What the investor registration's steps ask of their screen (UploadNtiActivity). */
interface UploadNtiView {
    fun showDocumentTypeList()
    fun showSofAccountPicker(currencies: List<String?>, onSelect: (account: ResponseAccount) -> Unit)
    fun onInquiryLoaded(reupload: Boolean, code: String, response: InvestmentApplyInquiry, npwp: Npwp)
    fun showDocumentUpload(docType: DocumentType)
    fun getCurrentValue(): String
    fun navigateToSection(code: String, value: String)
    fun getCurrentSection(): String
    fun showKtpAddressSelection(addressCallback: AddressCallback)
    fun showNationalIdUpload(image: String)
    fun setBackPressEnabled(enabled: Boolean)
}
