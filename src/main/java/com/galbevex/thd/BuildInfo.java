package com.galbevex.thd;

/**
 * Static final strings and primitives with constant values are inlined into the classes that read
 * them, so a changed value only takes effect once those callers are recompiled.
 */
public final class BuildInfo {

  /** The application ID. */
  public static final String applicationId = "com.galbevex.thd";

  /** The build type. */
  public static final String buildType = "release";

  /** The channel. */
  public static final String channel = "xiaomi";

  /** Whether this is a debug build. */
  public static final boolean debug = false;

  /** The version code. */
  public static final int versionCode = 20200703;

  /** The version name. */
  public static final String versionName = "3.0.2";

  /** The wechat app id. */
  public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

  public static final String signatureHash = "YOUR_SIGNATURE_HASH";
}
