/*
 * Empty serializable supertype that lets a dialog keep different button layouts in one list.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import java.io.Serializable;

public class UiBaseButtonStyle implements Serializable {
}
