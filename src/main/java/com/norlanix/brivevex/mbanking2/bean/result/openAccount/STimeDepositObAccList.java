/*
 * Declares no fields, methods or supertype, so instances carry no data.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

public class STimeDepositObAccList
{
}
