package com.xiaomi.gamecenter.sdk.utils;

/**
 * How the player is logged in.
 */
public enum AccountType {
    /** An account of the game-center service. */
    SERVICE_ACCOUNT
}
