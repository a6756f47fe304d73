/*
 * Groups the result of a QR transfer: an int accMCBit, two FastTransferTrx references and a
 * QuickFundTransfer, each behind a plain getter and setter pair.
 */
package com.brivevex.onemobileapp.app.litemode.models;

public class QRTransferACKModel {
    /**
     * The fields have package access, so classes in this package can also read or write them
     * directly.
     */
    int accMCBit;
    /**
     * transactionData and fastTransferTrx are separate fields of the same type. Setting one leaves
     * the other unchanged, and both may point to the same object.
     */
    FastTransferTrx transactionData;
    FastTransferTrx fastTransferTrx;
    QuickFundTransfer quickFundsTransfer;

    public int getAccMCBit() {
        return accMCBit;
    }

    public void setAccMCBit(int accMCBit) {
        this.accMCBit = accMCBit;
    }

    public FastTransferTrx getFastTransferTrx() {
        return fastTransferTrx;
    }

    public void setFastTransferTrx(FastTransferTrx fastTransferTrx) {
        this.fastTransferTrx = fastTransferTrx;
    }

    public FastTransferTrx getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(FastTransferTrx transactionData) {
        this.transactionData = transactionData;
    }

    public QuickFundTransfer getQuickFundsTransfer() {
        return quickFundsTransfer;
    }

    public void setQuickFundsTransfer(QuickFundTransfer quickFundsTransfer) {
        this.quickFundsTransfer = quickFundsTransfer;
    }
}
