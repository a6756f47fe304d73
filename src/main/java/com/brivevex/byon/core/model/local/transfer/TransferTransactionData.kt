package com.brivevex.byon.core.model.local.transfer

/** The transfers collected in one multiple-transfer session. */
class TransferTransactionData(
    val transferDataList: MutableList<TransferData> = mutableListOf()
)
