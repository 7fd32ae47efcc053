/*
 * Step numbers 1 to 6, sent as the "step" broadcast extra (the receiver uses 3 to 6), plus a tag
 * name and a local-notification title.
 */
package com.zenmeno.cicp.tpnspush;

public class Constants{
    public static final int TEST_LOCAL_NOTIFICATION=1;
    public static final int TEST_NOTIFICATION=2;
    public static final int TEST_SET_TAG = 3;
    public static final int TEST_DEL_TAG = 4;
    public static final int TEST_SET_ACCOUNT = 5;
    public static final int TEST_DEL_ACCOUNT = 6;
    public static final String TEST_TAG_NAME="DiagnosisTag";
    public static final String LOCAL_NOTIFICATION_TITLE="localtest";

}
