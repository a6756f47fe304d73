package com.dortaria.greatbase_aob.shnetwork.crypto;

/**
 * This fork's name for the app's RSA (Base64 exponent and modulus) helper.
 */
public class CryptoRSA extends com.lib.external.CryptoRSA {
}
