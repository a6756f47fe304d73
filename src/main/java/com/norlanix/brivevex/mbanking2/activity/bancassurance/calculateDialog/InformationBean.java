/*
 * Declares an empty public class with no fields or methods.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog;

public class InformationBean {
}
