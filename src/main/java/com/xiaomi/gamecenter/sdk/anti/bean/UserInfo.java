/*
 * Holds the player's uid, ID number and real name, fixed at construction, while the verification
 * data and verified flag stay settable for later updates.
 */
package com.xiaomi.gamecenter.sdk.anti.bean;

/**
 * The player as the anti-addiction check knows them: the real name given, and whether it was verified.
 */
public class UserInfo {
    private final String uid;
    private final String idNumber;
    private final String realName;
    /**
     * Stays null until setVerifyData is called.
     */
    private String verifyData;
    /**
     * Defaults to false, so a new UserInfo counts as unverified until setVerified(true) is called.
     */
    private boolean verified;

    public UserInfo(String uid, String idNumber, String realName) {
        this.uid = uid;
        this.idNumber = idNumber;
        this.realName = realName;
    }

    public String getUid() {
        return uid;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public String getVerifyData() {
        return verifyData;
    }

    public void setVerifyData(String verifyData) {
        this.verifyData = verifyData;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
