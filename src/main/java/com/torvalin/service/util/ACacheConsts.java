/*
 * Holds the string keys used with the ACache store; SDKCache stores and reads its User object
 * under CACHE_USER.
 */
package com.torvalin.service.util;

public class ACacheConsts {
    public static final String CACHE_USER = "cache_user";
    public static final String WATER_MARK_SHOW = "cache_water_mark_show";

    public static final String CACHE_BLUETOOTH_RECHARGE = "cache_bluetooth_recharge";

    public static final String UPDATE_DIALOG_STATUS = "update_dialog_status";
}
