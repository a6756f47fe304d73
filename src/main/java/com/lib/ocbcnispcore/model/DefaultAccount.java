package com.lib.ocbcnispcore.model;

import java.io.Serializable;

/**
 * The user's default account, held in StaticData.defaultAccount.
 */
public class DefaultAccount implements Serializable {
}
