package com.brivevex.byon.ui.receipt

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.domain.model.TransactionResult
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** The receipts of several transactions paid together: the list, and one receipt opened from it. */
@RunWith(RobolectricTestRunner::class)
class ReceiptJobsTest {

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    @Test
    fun receiptListOpensTheReceiptOfATransaction() {
        val transaction = TransactionResult(
            transactionTitle = "Transfer",
            recipient = BankAccount(accountNo = "1002000018", accountName = "SITI AMINAH"),
            transactionAmount = BigDecimal("250000"),
            transactionCurrency = "IDR",
            descriptions = listOf(Description("Reference", "A40512"))
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceiptListTransactionActivity::class.java)
            .putExtra(".receipt", Receipt(listTransaction = listOf(transaction)))
        val list = Robolectric.buildActivity(ReceiptListTransactionActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        ByonStandIn.await { texts(list).contains("SITI AMINAH") }

        var item = withText(list.window.decorView, "SITI AMINAH")!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val receipt = ByonStandIn.next()
        assertTrue(receipt is ReceiptTransactionActivity)
        assertTrue(receipt.findViewById<View>(R.id.transaction_detail_rv).isShown)
    }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
