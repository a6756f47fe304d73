package com.brivevex.byon.data.repository

import com.brivevex.byon.data.entity.EWalletEntity
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.byon.domain.model.EWalletBalance
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteEWallet
import com.brivevex.byon.remote.model.RemoteEWalletBalance
import com.brivevex.byon.remote.model.RemoteEWalletProfile
import com.brivevex.byon.remote.model.RemoteEWalletProfileInquiry
import com.brivevex.byon.remote.model.requests.ewallet.RequestEwalletBinding

/** The customer's e-wallets at other providers: linking one to the bank, its balance, unlinking it. */
class EWalletRepository(private val api: ApiClient) {

    /** The e-wallet [wallet] names as the customer's: the phone number it is registered to, and whether it is linked. */
    fun profile(wallet: EWallet): EWallet =
        api.post<RemoteEWalletProfile>("/ewallet/profile", RemoteEWalletProfileInquiry(wallet.id, wallet.accountId)).toEntity().toModel()

    fun link(wallet: EWallet): EWallet =
        api.post<RemoteEWallet>("/ewallet/binding", RequestEwalletBinding.fromEntity(EWalletEntity.fromModel(wallet))).toEntity().toModel()

    fun unlink(wallet: EWallet) {
        api.post<Any>("/ewallet/unbinding", RequestEwalletBinding.fromEntity(EWalletEntity.fromModel(wallet)))
    }

    fun balance(wallet: EWallet): EWalletBalance =
        api.post<RemoteEWalletBalance>("/ewallet/balance", RemoteEWalletProfileInquiry(wallet.id, wallet.accountId)).toEntity().toModel()
}
