package com.solvonix.kvc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "peacenepal.tcp.shinemodelinternationalschool";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shinemodelinternationalschool";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.0.3";
  public static final String DASHBOARD_BOTTOM = "tcp_bottom";
  public static final int COLLEGE_ID = 15;
  public static final String MODULE = "YOUR_MODULE";
  public static final String MERCHANT_CODE = "YOUR_MERCHANT_CODE";
  public static final String MERCHANT_NAME = "Sample Vendor";
  public static final String MERCHANT_URL = "http://demo.vendor.example/imepay/destination";
  public static final String USER = "YOUR_USER";
  public static final String PASSWORD = "YOUR_PASSWORD";
  public static final String ENVIRONMENT = "LIVE";
  public static final String PUBLIC_DRAWER_HEADER = "shinemodelinternationalschool_college_school_logo";
  public static final String PUBLIC_DRAWER_FOOTER = "powered_by";
  public static final String APP_NAME = "Example Academy";
  public static final String VIEW_SCHOOL_COLLEGE_DETAIL = "View School Details";
  public static final String SERVER_URL = "https://api.vendor.example/api/";
}
