/*
 * Groups SDK identifiers and credentials as public static final strings; the two extra keys are
 * empty.
 */
package com.galbevex.thd.config;

public class SdkKeys {

    public static final String appId = "YOUR_APP_ID";     // appId

    public static final String secretToken = "YOUR_SECRET_TOKEN";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static final String extraKeyA = "";
    public static final String extraKeyB = "";
}
