/*
 * Abstract subclass of BaseActivity declaring no members or behavior.
 */
package com.norlanix.brivevex.accountonboarding.activity;

public abstract class BaseUi1Activity extends BaseActivity {
}
