package com.dortaria.greatbase_aob.shnetwork.crypto;

/**
 * This fork's name for the app's AES (8-character key) helper.
 */
public class CryptoAES extends com.lib.external.CryptoAES {
}
