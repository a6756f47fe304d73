/*
 * An empty class with no fields, methods or declared superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.loan;

public class BaseOALoanActivity {
}
