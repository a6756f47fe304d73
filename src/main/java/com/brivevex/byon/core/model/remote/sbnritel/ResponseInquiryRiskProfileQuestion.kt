/*
 * Makes one Question parcelable by delegation: writeToParcel lets the Question write itself, and
 * Creator rebuilds it through Question.CREATOR, adding no bytes of its own.
 */
package com.brivevex.byon.core.model.remote.sbnritel

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.mutual_fund.Question

data class ResponseInquiryRiskProfileQuestion(
        val question: Question
    ) : Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Nothing else is written, so this wrapper's parcel layout is exactly the Question's
        // layout.
        question.writeToParcel(out, flag)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResponseInquiryRiskProfileQuestion> {
        override fun createFromParcel(parcel: Parcel): ResponseInquiryRiskProfileQuestion {
            // Reading through Question.CREATOR mirrors the delegated write above.
            return ResponseInquiryRiskProfileQuestion(Question.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResponseInquiryRiskProfileQuestion?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInquiryRiskProfileQuestion> = Creator()
    }
}
