/*
 * Carries one card result: an account number, PAN, card status, payment network, card name and
 * image, the source system, three provider response strings, a nested CardSystemProCard, and an
 * error code and description. Every field is set and read through a plain getter and setter with
 * no checks, so any field not set stays null.
 */
package com.brivevex.onemobileapp.app.GoCash.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CardSystemResult implements Serializable {
    private String accountNumber;
    private String Pan;
    private String CardStatus;
    private String PaymentNetwork;
    /**
     * The image is held twice, as a String in CardImage and as a Bitmap in CardImageBitmap.
     * Nothing in this class converts one into the other, so each must be set on its own.
     */
    private String CardImage;
    private Bitmap CardImageBitmap;
    private String CardName;
    private String sourceSystem;
    /**
     * These three provider response strings are separate from the code, text and detail text
     * inside resultFromProCard. One result can carry both sets, and no setter copies values
     * between them.
     */
    private String providerResponseCode;
    private String providerResponseText;
    private String providerResponseDetailText;
    private CardSystemProCard resultFromProCard;

    /**
     * errorCode and errorDesc are independent of the provider and nested response fields; nothing
     * in this class fills them from those.
     */
    private String errorCode;
    private String errorDesc;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPan() {
        return Pan;
    }

    /**
     * The capitalized fields such as Pan differ from their setter parameters only in case, so
     * these assignments need no this prefix to reach the field.
     */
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

    public CardSystemProCard getResultFromProCard() {
        return resultFromProCard;
    }

    public void setResultFromProCard(CardSystemProCard resultFromProCard) {
        this.resultFromProCard = resultFromProCard;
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

    public Bitmap getCardImageBitmap() {
        return CardImageBitmap;
    }

    public void setCardImageBitmap(Bitmap cardImageBitmap) {
        CardImageBitmap = cardImageBitmap;
    }
}
