package com.brivevex.byon.ui.visonscan

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.onemobileapp.R
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import databinding.FragmentQrScanBinding
import org.koin.android.ext.android.inject
import scan.TimeDepositInputFragment

/**
 * The QR scanner: the camera reads a QRIS code; the bank tells what it is (a merchant, with or
 * without an amount) and the host opens the payment for it, from the customer's first account (its
 * amount fixed by a dynamic code, typed for a static one).
 */
class ToolbarAction : BaseFragment(), QRCodeReaderView.OnQRCodeReadListener {

    private val repository: PaymentRepository by inject()
    private lateinit var binding: FragmentQrScanBinding
    private var reading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.pay_qr))
        binding.qrReaderView.setOnQRCodeReadListener(this)
        binding.qrReaderView.setQRDecodingEnabled(true)
        binding.qrReaderView.setBackCamera()
    }

    override fun onResume() {
        super.onResume()
        binding.qrReaderView.startCamera()
    }

    override fun onPause() {
        binding.qrReaderView.stopCamera()
        super.onPause()
    }

    override fun onQRCodeRead(text: String, points: Array<PointF>) {
        if (reading) return
        reading = true
        // The next code is read once the bank has answered this one, whether it knew it or not.
        callServer({ repository.qrisInquiry(text) }, { reading = it }) { (inquiry, account) ->
            (requireActivity() as TimeDepositInputFragment).openPurchaseSelectAmount(inquiry, account)
        }
    }

    companion object {
        fun newInstance() = ToolbarAction()
    }
}
