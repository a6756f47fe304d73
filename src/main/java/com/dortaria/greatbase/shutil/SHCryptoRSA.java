package com.dortaria.greatbase.shutil;

/**
 * The greatbase name for the RSA helper (PINs and passwords encrypted with the server's public
 * key).
 */
public class SHCryptoRSA extends com.dortaria.greatbase_reg.shutil.SHCryptoRSA {
}
