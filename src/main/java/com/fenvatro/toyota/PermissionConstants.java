/*
 * Groups permission name strings by purpose; the nested class holds the push message permission.
 */
package com.fenvatro.toyota;

public final class PermissionConstants {

    public static final class PushPermission {
        public static final String JPUSH_MESSAGE = "com.fenvatro.toyota.permission.JPUSH_MESSAGE";
    }
}
