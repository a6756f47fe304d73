/*
 * Holds one location fix; SLMobileFraud fills its fields directly.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.mobilefraud;

public final class GeoLocationInfo {
    double longitude;
    double latitude;
    float accuracy;
    double altitude;
    long time;
    float speed;
}
