/*
 * Serializable result for one card: account number, Pan, status, source system, payment network,
 * name, image, provider response fields, error fields and a nested CardSystemProCard. All fields
 * start null and are set only through the setters. The image is kept twice, as the CardImage
 * string and as an optional decoded Bitmap.
 */
package com.brivevex.onemobileapp.app.Main.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CardSystemResult implements Serializable {
    private String accountNumber;
    private String Pan;
    private String CardStatus;
    private String sourceSystem;
    private String PaymentNetwork;
    private String CardImage;
    private String CardName;
    /**
     * Marked transient because Bitmap is not Serializable; Java serialization skips it, so after
     * deserialization this field is null and must be rebuilt from CardImage if needed.
     */
    private transient Bitmap CardImageBitmap;
    /**
     * The three provider fields are a separate group from errorCode and errorDesc, and each field
     * is set independently.
     */
    private String providerResponseCode;
    private String providerResponseText;
    private String providerResponseDetailText;
    private String errorCode;
    private String errorDesc;
    /**
     * Serialized along with this object, which works because CardSystemProCard implements
     * Serializable; it stays null unless setResultFromProCard is called.
     */
    private CardSystemProCard resultFromProCard;

    // constructor
    public CardSystemResult() {

    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPan() {
        return Pan;
    }

    public void setPan(String pan) {
        Pan = pan;
    }

    public String getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(String cardStatus) {
        CardStatus = cardStatus;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public String getPaymentNetwork() {
        return PaymentNetwork;
    }

    public void setPaymentNetwork(String paymentNetwork) {
        PaymentNetwork = paymentNetwork;
    }

    public String getCardImage() {
        return CardImage;
    }

    public void setCardImage(String cardImage) {
        CardImage = cardImage;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getProviderResponseCode() {
        return providerResponseCode;
    }

    public void setProviderResponseCode(String providerResponseCode) {
        this.providerResponseCode = providerResponseCode;
    }

    public String getProviderResponseText() {
        return providerResponseText;
    }

    public void setProviderResponseText(String providerResponseText) {
        this.providerResponseText = providerResponseText;
    }

    public String getProviderResponseDetailText() {
        return providerResponseDetailText;
    }

    public void setProviderResponseDetailText(String providerResponseDetailText) {
        this.providerResponseDetailText = providerResponseDetailText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public CardSystemProCard getResultFromProCard() {
        return resultFromProCard;
    }

    public void setResultFromProCard(CardSystemProCard resultFromProCard) {
        this.resultFromProCard = resultFromProCard;
    }

    public Bitmap getCardImageBitmap() {
        return CardImageBitmap;
    }

    /**
     * The Bitmap given here does not survive a serialize and deserialize round trip because the
     * field is transient.
     */
    public void setCardImageBitmap(Bitmap cardImageBitmap) {
        CardImageBitmap = cardImageBitmap;
    }
}
