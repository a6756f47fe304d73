package com.brivevex.vkyc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivevex.vkyc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_API_URL = "https://videokyc.bank.example/kycapi/api/v1/";
  public static final String URL_HOST_IP = "videokyc.bank.example";
  public static final String URL_HOST_PATH = "/kycwebsocket";
  public static final String URL_HOST_TURN = "turn:videokyc.bank.example:3478";
  public static final int URL_HOST_PORT_NUMBER = 443;
  public static final String VIDEO_CHANNEL = "ONEMOBILEVIDEO";
}
