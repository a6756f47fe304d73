/*
 * Empty serializable supertype that lets dialog button lists hold either button style bean.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import java.io.Serializable;

public class UiBaseButtonStyle implements Serializable {
}
