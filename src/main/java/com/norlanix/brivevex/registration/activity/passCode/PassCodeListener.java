/*
 * Callback each passcode screen implements to receive the completed code.
 */
package com.norlanix.brivevex.registration.activity.passCode;

public interface PassCodeListener {
    void onPassCodeEntered(String passCode);
}
