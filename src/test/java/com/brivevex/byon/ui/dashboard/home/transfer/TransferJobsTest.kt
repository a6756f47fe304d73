package com.brivevex.byon.ui.dashboard.home.transfer

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.QRData
import com.brivevex.byon.core.model.local.transfer.TransferData
import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.ui.dashboard.DashboardActivity
import com.brivevex.byon.ui.dashboard.home.qr.CreditCardInstallmentViewModel
import com.brivevex.byon.ui.dashboard.home.qr.QrRequestActivity
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferSelectTimeActivity
import com.brivevex.byon.ui.receipt.ReceiptTransactionActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.stubserver.Bank
import com.brivevex.stubserver.ByonTransferOps
import com.lib.ocbcnispcore.StandIn
import extensions.IntentFactory
import extras.IntentExtras
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * byon's transfers, each from the pre-login Transfer tile (after the login) or the dashboard's
 * transfer shortcut, through its steps and the transaction PIN to its receipt, with the stand-in
 * bank's balances after it.
 */
@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {

    private lateinit var dashboard: Activity
    private lateinit var balances: Map<String, BigDecimal>

    @Before
    fun logIn() {
        ByonStandIn.start()
        balances = synchronized(bank()) { bank().customers.flatMap { it.accounts }.associate { it.accountNo to it.balance } }
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    /** The money moved here goes back: the other tests count these customers' balances. */
    @After
    fun restoreBalances() = synchronized(bank()) {
        bank().customers.flatMap { it.accounts }.forEach { it.balance = balances[it.accountNo] ?: it.balance }
        ByonTransferOps.scheduled(bank(), bank().customer("budi01")).clear()
    }

    @Test
    fun ownAccountsInTheSameAndAnotherCurrency() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_to_my_account))
        tap(transfer, "1001 0000 29")
        amount(transfer, "150000", "rent")
        val done = confirm(transfer)
        receipt(done).let { assertTrue(it.toString(), it.contains("BUDI SANTOSO")) }
        assertMoved("-150000", "1001000011")
        assertMoved("150000", "1001000029")
        done.onBackPressed()
        seen(ByonStandIn.next(DashboardActivity::class.java)) { it.contains(AmountFormatter.formatCurrency("IDR", balance("1001000011").toDouble(), showFraction = true)) }

        transfer = fromShortcut()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_to_my_account))
        tap(transfer, "1001 0000 37")
        amount(transfer, "1585000", "")
        seen(transfer) { it.any { it.contains(getString(R.string.transfer_credited) + ": USD 100,00") } }
        confirm(transfer)
        assertMoved("-1735000", "1001000011")
        assertMoved("100", "1001000037")
    }

    @Test
    fun anotherCustomerOfTheBankAndAnAmountAboveTheBalance() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "STAND-IN BANK", "1002000018")
        amount(transfer, "250000", "")
        receipt(confirm(transfer)).let { assertTrue(it.toString(), it.any { it.contains("SITI AMINAH") }) }
        assertMoved("250000", "1002000018")

        transfer = fromShortcut()
        tap(transfer, "1001 0000 29")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "STAND-IN BANK", "1002000018")
        amount(transfer, "9000000", "")
        tap(transfer, getString(R.string.confirm))
        pin(transfer)
        ByonStandIn.await { refusal(transfer).any { it.contains("Insufficient balance") } }
        assertMoved("0", "1001000029")
        assertMoved("250000", "1002000018")
    }

    @Test
    fun anotherBankOnlineOrByClearingAndRtgsAboveTheBalance() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "BANK NUSANTARA EXAMPLE", "7770001234")
        amount(transfer, "1000000", "")
        ByonStandIn.await { button(top(transfer), "RTGS") != null }
        assertFalse(button(top(transfer), "RTGS")!!.isEnabled)
        tap(transfer, "Online Transfer")
        receipt(confirm(transfer)).let { assertTrue(it.toString(), it.any { it.contains("ANDI WIJAYA") }) }
        assertMoved("-1006500", "1001000011")

        transfer = fromShortcut()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "BANK CEMPAKA EXAMPLE", "5550009876")
        amount(transfer, "500000", "")
        ByonStandIn.await { button(top(transfer), "Online Transfer") != null }
        assertFalse(button(top(transfer), "Online Transfer")!!.isEnabled)
        tap(transfer, "Clearing (SKN)")
        confirm(transfer)
        assertMoved("-1509400", "1001000011")

        transfer = fromShortcut()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "BANK NUSANTARA EXAMPLE", "7770001234")
        amount(transfer, "100000000", "")
        tap(transfer, "RTGS")
        tap(transfer, getString(R.string.confirm))
        pin(transfer)
        ByonStandIn.await { refusal(transfer).any { it.contains("Insufficient balance") } }
        assertMoved("-1509400", "1001000011")
    }

    @Test
    fun foreignCurrencyAtThisBankAndAbroad() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 37")
        tap(transfer, getString(R.string.transfer_foreign_currency))
        tap(transfer, getString(R.string.transfer_valas_internal))
        tap(transfer, "SITI AMINAH")
        amount(transfer, "50", "")
        seen(transfer) { it.any { it.contains(getString(R.string.transfer_credited) + ": IDR 782.500,00") } }
        confirm(transfer)
        assertMoved("-50", "1001000037")
        assertMoved("782500", "1002000018")

        transfer = fromShortcut()
        tap(transfer, "1001 0000 37")
        tap(transfer, getString(R.string.transfer_foreign_currency))
        tap(transfer, getString(R.string.transfer_valas_tt))
        tap(transfer, getString(R.string.transfer_without_swift))
        tap(transfer, "SINGAPORE")
        tap(transfer, "SINGAPORE")
        tap(transfer, "DBSSSGSGXXX")
        type(transfer, R.id.transfer_account_edit_text, "SG0012345")
        type(transfer, R.id.transfer_name_edit_text, "TAN AH KOW")
        tap(transfer, getString(R.string.transfer_currency_value, "USD"))
        tap(transfer, "SGD")
        amount(transfer, "100", "")
        seen(transfer) { it.any { it.contains(getString(R.string.transfer_credited) + ": SGD 132,63") } }
        receipt(confirm(transfer)).let { assertTrue(it.toString(), it.any { it.contains("TAN AH KOW") }) }
        // 100 sent and the bank's IDR 150.000 telegraphic fee at the bank's USD rate (9,46).
        assertMoved("-159.46", "1001000037")
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun scheduledOnALaterDateAndRecurring() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "STAND-IN BANK", "1002000018")
        amount(transfer, "300000", "")
        tap(transfer, getString(R.string.transfer_when))
        tap(transfer, getString(R.string.transfer_on_date))
        ByonStandIn.await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ByonStandIn.await { button(top(transfer), getString(R.string.transfer_when) + ": " + getString(R.string.transfer_on_date_value, "").trim()) != null }
        assertEquals("PENDING", receipt(confirm(transfer)).first())
        val budi = bank().customer("budi01")
        assertMoved("0", "1001000011")
        assertEquals(0, BigDecimal("300000").compareTo(ByonTransferOps.scheduled(bank(), budi).single().amount))

        transfer = fromShortcut()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "STAND-IN BANK", "1002000018")
        amount(transfer, "125000", "")
        tap(transfer, getString(R.string.transfer_when))
        tap(transfer, getString(R.string.recurring))
        val time = ByonStandIn.next(TransferSelectTimeActivity::class.java)
        StandIn.assertInsideWindow("The recurring form's Save", time.findViewById(R.id.select_time_button))
        find(time.findViewById(R.id.transfer_frequent)) { it is EditText }!!.performClick()
        ByonStandIn.await { (time as FragmentActivity).supportFragmentManager.fragments.any { it is DialogFragment } }
        val sheet = (time as FragmentActivity).supportFragmentManager.fragments.first { it is DialogFragment }.requireView() as RecyclerView
        ByonStandIn.await { sheet.childCount == 3 }
        sheet.getChildAt(2).performClick()
        // The button's own view takes the click.
        time.findViewById<View>(R.id.select_time_button).findViewById<View>(R.id.button_view).performClick()
        assertTrue(texts(time).toString(), time.isFinishing)
        shadowOf(transfer).receiveResult(time.intent, Activity.RESULT_OK, shadowOf(time).resultIntent)
        seen(transfer) { it.any { it.contains("MONTHLY from ") } }
        // Opened again with that frequency and saved as it is, the frequency keeps its name and its code.
        tap(transfer, getString(R.string.transfer_when))
        tap(transfer, getString(R.string.recurring))
        val again = ByonStandIn.next(TransferSelectTimeActivity::class.java)
        again.findViewById<View>(R.id.select_time_button).findViewById<View>(R.id.button_view).performClick()
        assertTrue(texts(again).toString(), again.isFinishing)
        shadowOf(transfer).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(again).resultIntent)
        seen(transfer) { it.any { it.contains("MONTHLY from ") } }
        // Kept for its dates, not failed: the receipt says from when it is sent.
        val done = confirm(transfer)
        seen(done) { it.any { t -> t.startsWith("Scheduled from ") } && getString(R.string.failed_transaction_title) !in it }
        assertMoved("0", "1001000011")
        assertEquals("M", ByonTransferOps.scheduled(bank(), budi).last().interval)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun requestMoneyMakesTheCodeForTheAmount() {
        // The home tab's request money: the account it is asked into, then its QR request.
        val sof = ByonStandIn.tapHome(dashboard, "Request money")
        seen(sof) { it.contains("1001 0000 11") }
        var item: View = find(sof.window.decorView) { it.text.toString() == "1001 0000 11" }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val qr = ByonStandIn.next(QrRequestActivity::class.java)
        seen(qr) { it.contains("Tabungan") }
        // The bank's code pays into the account, then for the amount asked; an amount above the transfer limit is refused.
        val plain = qrAsked(qr)!!
        assertTrue(plain, plain.contains("1001000011") && !plain.contains("5405"))
        StandIn.assertInsideWindow("Request money's set amount", qr.findViewById(R.id.cv_request_money_social_media))
        val requested = request(qr, "75000", "dinner")
        val asked = IntentExtras.getParcelableCompat(requested.intent, ".qrData", QRData::class.java)!!
        assertEquals(0, BigDecimal("75000").compareTo(asked.amount))
        assertEquals("dinner", asked.remark)
        seen(requested) { it.contains("Tabungan") && it.any { t -> t.contains("75.000") } }
        val forAmount = qrAsked(requested)!!
        assertTrue(forAmount, forAmount.contains("1001000011") && forAmount.contains("540575000"))
        // The cross drops the amount: the code is for any amount again, and the card asks for an amount again.
        val model = ReflectionHelpers.getField<Lazy<CreditCardInstallmentViewModel>>(requested, "viewModel\$delegate").value
        val shown = model.state.value
        ByonStandIn.click(requested, R.id.iv_add)
        ByonStandIn.await { model.state.value !== shown && model.state.value?.data is CreditCardInstallmentViewModel.InstallmentState.Generated }
        val anyAmount = qrAsked(requested)!!
        assertTrue(anyAmount, anyAmount.contains("1001000011") && !anyAmount.contains("5405"))
        seen(requested) { it.none { t -> t.contains("75.000") } }
        assertTrue(requested.findViewById<View>(R.id.cv_request_money_social_media).isClickable)
        val tooMuch = request(qr, "150000000", "")
        ByonStandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Ask for at most IDR 100000000") }
        assertEquals(null, qrAsked(tooMuch))
    }

    /** From the request money screen [qr], money asked for [amount] with [note]: the request money screen that follows. */
    private fun request(qr: Activity, amount: String, note: String): Activity {
        ByonStandIn.click(qr, R.id.cv_request_money_social_media)
        val transfer = ByonStandIn.next(TransferActivity::class.java)
        seen(transfer) { it.any { it.startsWith(getString(R.string.transfer_request_money)) } }
        amount(transfer, amount, note)
        return ByonStandIn.next(QrRequestActivity::class.java)
    }

    /** The text of the QR code the request money screen [qr] shows from the bank (its Base64 PNG); null when it shows none. */
    private fun qrAsked(qr: Activity): String? {
        ByonStandIn.await { StandIn.server().quietFor(300) }
        val model = ReflectionHelpers.getField<Lazy<CreditCardInstallmentViewModel>>(qr, "viewModel\$delegate").value
        val generated = model.state.value?.data as? CreditCardInstallmentViewModel.InstallmentState.Generated ?: return null
        val image = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(generated.qrData.responseGenerateQris.encodedQrcode)))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        return com.google.zxing.qrcode.QRCodeReader().decode(
            com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(image.width, image.height, pixels)))
        ).text
    }

    @Test
    fun proxyRegisteredAndPaidInto() {
        var transfer = fromTile()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.manage_proxy))
        tap(transfer, "1001 0000 29")
        type(transfer, R.id.transfer_account_edit_text, "081234567890")
        tap(transfer, getString(R.string.register))
        pin(transfer)
        seen(transfer) { it.contains(getString(R.string.transfer_proxy_registered, "081234567890", "1001000029")) }
        assertEquals("1001000029", ByonTransferOps.proxyAccount(bank(), "081234567890"))

        transfer = fromShortcut()
        tap(transfer, "1001 0000 11")
        tap(transfer, getString(R.string.transfer_rupiah))
        recipient(transfer, "STAND-IN BANK", "081234567890")
        seen(transfer) { it.any { it.contains("(proxy 081234567890)") } }
        amount(transfer, "120000", "")
        confirm(transfer)
        assertMoved("120000", "1001000029")
    }

    /** Nothing in the first commit opens a quick transfer's summary: it is started as its extras say, with a transfer the bank made. */
    @Test
    fun quickTransferSummarySendsAPastTransferAgain() {
        val reference = bank().transfer(bank().customer("budi01"), "1001000011", "1002000018", "", BigDecimal("125000"), BigDecimal.ZERO, "lunch")
        val quick = IntentFactory.create(dashboard, TransferActivity::class.java, *TransferActivity.buildIntentExtras(
            TransferActivity.TransferMode.SUMMARY_QUICK_TRANSFER, TransferData(transactionId = reference)))
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, quick).setup().visible().get()
        seen(transfer) { it.any { it.contains("SITI AMINAH") && it.contains("IDR 125.000,00") && it.contains("lunch") } }
        receipt(confirm(transfer)).let { assertTrue(it.toString(), it.contains("SITI AMINAH")) }
        assertMoved("-250000", "1001000011")
        assertMoved("250000", "1002000018")
    }

    // ---- the user's steps ----

    private fun fromTile(): Activity =
        Robolectric.buildActivity(TransferActivity::class.java, ByonStandIn.transferAfterLogin).setup().visible().get()

    /** The dashboard opened again with the transfer shortcut's menu id. */
    private fun fromShortcut(): Activity {
        val shortcut = Intent(dashboard, dashboard.javaClass).putExtra(".menu-id", "transfer")
        ReflectionHelpers.callInstanceMethod<Any>(dashboard, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, shortcut))
        return ByonStandIn.next(TransferActivity::class.java)
    }

    private fun recipient(transfer: Activity, bankName: String, account: String) {
        tap(transfer, bankName)
        type(transfer, R.id.transfer_account_edit_text, account)
        tap(transfer, getString(R.string.next))
    }

    private fun amount(transfer: Activity, amount: String, note: String) {
        type(transfer, R.id.transfer_amount_edit_text, amount)
        type(transfer, R.id.transfer_notes_edit_text, note)
        tap(transfer, getString(R.string.next))
    }

    private fun pin(transfer: Activity) {
        val pin = ByonStandIn.next(PinTransactionActivity::class.java)
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
        ByonStandIn.click(pin, R.id.pin_next_btn)
    }

    /** Confirms the summary with the PIN; the receipt that follows. */
    private fun confirm(transfer: Activity): Activity {
        tap(transfer, getString(R.string.confirm))
        pin(transfer)
        return ByonStandIn.next(ReceiptTransactionActivity::class.java)
    }

    /** Waits for [activity] to show what [check] looks for in its texts; the texts it shows when it doesn't. */
    private fun seen(activity: Activity, check: (List<String>) -> Boolean) {
        try {
            ByonStandIn.await { check(texts(activity)) }
        } catch (e: AssertionError) {
            throw AssertionError("not seen in " + texts(activity), e)
        }
    }

    /** What the receipt screen is given to show: the status, the recipient and the details. */
    private fun receipt(receipt: Activity): List<String> {
        val transaction = IntentExtras.getParcelableCompat(receipt.intent, ".receipt", Receipt::class.java)!!.listTransaction.first()
        return listOf(transaction.transactionStatus, transaction.recipient.accountName, transaction.recipient.bankName) +
            transaction.descriptions.map { it.value }
    }

    /** [accountNo] moved by [expected] since the test began (other tests may have moved it before). */
    private fun assertMoved(expected: String, accountNo: String) =
        assertEquals(expected, balance(accountNo).subtract(balances.getValue(accountNo)).stripTrailingZeros().toPlainString())

    /** The texts of the dialogs the transfer screen shows. */
    private fun refusal(transfer: Activity): List<String> =
        (transfer as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .flatMap { dialog -> dialog.dialog?.window?.decorView?.let { texts(it) }.orEmpty() }

    private fun top(activity: Activity): View =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseFragment>().last().requireView()

    private fun tap(activity: Activity, text: String) {
        var found: Button? = null
        ByonStandIn.await { found = button(top(activity), text); found != null }
        found!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        ByonStandIn.await { top(activity).findViewById<View?>(id)?.isShown == true }
        top(activity).findViewById<EditText>(id).setText(text)
    }

    private fun button(view: View, text: String): Button? =
        find(view) { it is Button && it.isShown && it.text.toString().contains(text) } as Button?

    private fun find(view: View, match: (android.widget.TextView) -> Boolean): android.widget.TextView? = when {
        view is android.widget.TextView && match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun getString(id: Int, vararg args: Any): String = dashboard.getString(id, *args)

    private fun bank(): Bank = StandIn.server().bank

    private fun balance(accountNo: String): BigDecimal = synchronized(bank()) { bank().anyAccount(accountNo).balance }
}
