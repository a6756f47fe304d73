/*
 * Builds the schedule transaction response from a domain TransactionDetail, copying the scalar
 * fields and the message as they are and converting each description and tag element through its
 * own fromModel.
 */
package com.brivevex.byon.core.model.remote.recipient

import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.domain.model.TransactionDetail

data class ResponseDetailScheduleTransaction(
    val transactionId: String = "",
    val recurringId: String = "",
    val intervalCategory: String = "",
    val accountName: String = "",
    val status: String = "",
    val isEligibleToDelete: Boolean = false,
    val message: Message = Message(),
    val description: List<Description> = emptyList(),
    val tags: List<Tag> = emptyList()
) {
    companion object {
        fun fromModel(data: TransactionDetail): ResponseDetailScheduleTransaction =
            with(data) {
                // Arguments are positional, so they must follow the constructor's parameter order,
                // and the five leading strings would still compile if two were swapped.
                ResponseDetailScheduleTransaction(
                    transactionId, recurringId, intervalCategory, accountName,
                    status, isEligibleToDelete, message,
                    description.map { Description.fromModel(it) },
                    tags.map { Tag.fromModel(it) }
                )
            }
    }
}
