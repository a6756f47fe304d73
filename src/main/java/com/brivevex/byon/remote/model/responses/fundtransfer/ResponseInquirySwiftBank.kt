/*
 * Maps a SWIFT bank inquiry response to a BankEntity by delegating to its RemoteBank.
 */
package com.brivevex.byon.remote.model.responses.fundtransfer

import com.brivevex.byon.data.entity.BankEntity
import com.brivevex.byon.remote.model.RemoteBank

class ResponseInquirySwiftBank(
    val bank: RemoteBank = RemoteBank()
) {
    fun toEntity(): BankEntity {
        return bank.toEntity()
    }
}
