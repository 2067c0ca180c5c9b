package com.xiaomi.gamecenter.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account type each game package logged in with.
 */
public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();
    private final Map<String, AccountType> accountTypes = new ConcurrentHashMap<>();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The type, or null before a login. */
    public AccountType getAccountType(String packageName) {
        return accountTypes.get(packageName);
    }

    public void setAccountType(String packageName, AccountType type) {
        accountTypes.put(packageName, type);
    }
}
