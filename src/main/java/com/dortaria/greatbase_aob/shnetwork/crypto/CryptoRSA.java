package com.dortaria.greatbase_aob.shnetwork.crypto;

/**
 * This fork's name for the app's RSA (Base64 exponent and modulus) helper, with the checked
 * exceptions its callers declare.
 */
public class CryptoRSA extends com.dortaria.greatbase_reg.shutil.SHCryptoRSA {
}
