package com.norlanix.brivevex.eone.activity.registration.passCode;

/**
 * A listener can be applied to passcode screen to be notified to operate with passcode enter values.
 */
public interface PassCodeSubmitListener {
    void submitPassCode(String passCode);
}
