package com.dortaria.greatbase_aob.shnetwork;

/**
 * This fork's name for the greatbase TLS setup (allowAllSSL installs a TLS 1.2 socket factory
 * over the platform's trust managers).
 */
public class TrustManagerManipulator extends com.dortaria.greatbase.shnetwork.TrustManagerManipulator {
}
