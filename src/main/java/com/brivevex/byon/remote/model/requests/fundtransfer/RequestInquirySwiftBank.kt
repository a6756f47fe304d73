/*
 * Builds a SWIFT bank inquiry request whose swiftCode is the bank's bankId, which stays null when
 * no bank is given.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.BankEntity

class RequestInquirySwiftBank(
    val swiftCode: String? = null,
) {

    companion object {
        fun fromEntity(entity: BankEntity?): RequestInquirySwiftBank =
            RequestInquirySwiftBank(
                swiftCode = entity?.bankId,
            )
    }
}
