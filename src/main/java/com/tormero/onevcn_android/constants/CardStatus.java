/*
 * Status strings for a card, kept as constants so every comparison uses the same spelling.
 */
package com.tormero.onevcn_android.constants;

public class CardStatus {
    public static final String WAITINGAPPROVAL = "WAITING APPROVAL";
    public static final String APPROVED = "APPROVED";
    public static final String REJECTED = "REJECTED";
    public static final String REQUESTTOJOIN = "REQUEST TO JOIN";
}
