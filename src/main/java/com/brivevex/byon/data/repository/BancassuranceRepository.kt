package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.core.model.remote.bancassurance.BancaProduct
import com.brivevex.byon.core.model.remote.bancassurance.ResponseBancaProductDetail
import com.brivevex.byon.core.model.remote.bancassurance.ResponseBancaProductList
import com.brivevex.byon.domain.model.BancassuranceBuySpec
import com.brivevex.byon.domain.model.BancassurancePackage
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.model.RemoteReceipt
import com.brivevex.byon.remote.model.responses.bancassurance.ResponseBancassuranceSummary
import com.brivevex.byon.remote.model.responses.bancassurance.ResponseGetBancassurancePackages
import java.math.BigDecimal

/**
 * The bank's insurance products (bancassurance): their details and packages, the premium of a
 * chosen cover (a pending purchase), and paying it from an account.
 */
class BancassuranceRepository(private val api: ApiClient) {

    fun products(): List<BancaProduct> = api.post<ResponseBancaProductList>("/bancassurance/product/list", null).products.orEmpty()

    fun detail(productCode: String): ResponseBancaProductDetail =
        api.post("/bancassurance/product/detail", ProductRequest(productCode))

    fun packages(productCode: String): List<BancassurancePackage> =
        api.post<ResponseGetBancassurancePackages>("/bancassurance/package/list", ProductRequest(productCode)).toEntity().toModel().packages

    /** The premium and the summary of the cover [data] describes (its product, package and insured amount). */
    fun inquiry(data: BancassuranceData): BancassuranceBuySpec =
        api.post<ResponseBancassuranceSummary>("/bancassurance/inquiry", Purchase(data)).toEntity().toModel()

    /** Checks that [accountNo] can pay the premium [amount]; the bank refuses it otherwise. */
    fun validate(productCode: String, accountNo: String, amount: BigDecimal) {
        api.post<Any>("/bancassurance/validate", Validation(productCode, accountNo, amount))
    }

    /** The pending purchase [transactionId] of the product [productCode] as [accountNo] would pay it (refused when it can't). */
    fun inquiry(transactionId: String, productCode: String, accountNo: String): BancassuranceBuySpec =
        api.post<ResponseBancassuranceSummary>("/bancassurance/inquiry", Payment(transactionId, productCode, accountNo)).toEntity().toModel()

    /**
     * Pays the pending purchase [transactionId] of the product [productCode] from [accountNo],
     * authorised by [otp]; the receipt (the policy issued).
     */
    fun pay(transactionId: String, productCode: String, accountNo: String, otp: String): Receipt =
        api.post<RemoteReceipt>("/bancassurance/pay", Payment(transactionId, productCode, accountNo, otp)).toEntity().toModel()

    private class ProductRequest(val productCode: String)

    private class Validation(val productCode: String, val accountNo: String, val amount: BigDecimal)

    private class Payment(val transactionId: String, val productCode: String, val accountNo: String, val otp: String = "")

    private class Purchase(data: BancassuranceData) {
        val productCode = data.selectedProduct.productCode.orEmpty()
        val packageId = data.selectedProductPackage.packageId
        val insuredAmount = data.selectedInsuredAmount
        val accountNo = data.selectedAccount.accountNo.orEmpty()
        val inheritor = data.inheritorInfo.fullName
    }
}
