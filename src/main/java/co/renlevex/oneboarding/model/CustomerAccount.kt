/*
 * Holds a customer's account, identity and referral details as a parcelable, with derived
 * properties keeping only each account number's trailing characters.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.util.Constant
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomerAccount(
    val name: String,
    val userId: String,
    val email: String,
    val accountNumber: String,
    val referralCode: String,
    val shareLink: String,
    val referenceNumber: String,
    val giroAccountNumber: String,
    val loanId: String = "",
    val phoneNumber: String = ""
): Parcelable {

    /**
     * takeLast keeps the last ACCOUNT_NUMBER_LENGTH characters and returns a shorter number
     * unchanged, with no padding.
     */
    val cleanAccountNumber: String
        get() = this.accountNumber.takeLast(Constant.ACCOUNT_NUMBER_LENGTH)

    val cleanGiroAccountNumber: String
        get() = this.giroAccountNumber.takeLast(Constant.ACCOUNT_NUMBER_LENGTH)
}
