/*
 * Static entry points that forward each call to the object returned by AgentManager.getInstance(),
 * passing arguments unchanged and returning its result. Most methods take an int platform
 * selector; invite, share and the invite check instead take a string-keyed map of parameters. The
 * class holds no state and checks nothing itself, so any required order, such as initialising
 * before logging in, comes only from AgentManager. Next to the forwarders sit several static
 * native declarations whose bodies are supplied by a native library rather than by Java code.
 */
package com.belrivel;

import com.sdk.agent.AgentManager;

import java.util.HashMap;

public final class SdkBridge {
    public static void invite2(HashMap<String, String> params) { AgentManager.getInstance().invite(params); }

    public static boolean isInited2(int platform) { return AgentManager.getInstance().isInited(platform); }

    public static void setUserInfo2(int platform, HashMap<String, String> userInfo) { AgentManager.getInstance().setUserInfo(platform, userInfo); }

    public static void launchPage2(int platform, String page, String extra) { AgentManager.getInstance().launchPage(platform, page, extra); }

    /**
     * Empty body: calling it has no effect.
     */
    public static void placeholder() {}

    public static void openApplication2(int platform) { AgentManager.getInstance().openApplication(platform); }

    public static void askPeopleForSomething2(int platform, String[] people, String title, String message, int type) { AgentManager.getInstance().askPeopleForSomething(platform, people, title, message, type); }

    public static HashMap<String, String> getUserInfo2(int platform) { return AgentManager.getInstance().getUserInfo(platform); }

    /**
     * Declared native with no Java body; calling this or any other native method here before the
     * library that implements it is loaded throws UnsatisfiedLinkError.
     */
    public static native void LWEObJbEoF(HashMap<String, String> params);

    /**
     * Unlike the other forwarders, the name differs from the target: this returns AgentManager's
     * inviteEnable result for the same map.
     */
    public static boolean isInviteEnabled(HashMap<String, String> params) { return AgentManager.getInstance().inviteEnable(params); }

    public static HashMap<String, String> getLoginResult2(int platform) { return AgentManager.getInstance().getLoginResult(platform); }

    public static native void RYeOwd(int platform, HashMap<String, String> params);

    public static native void RrutlJWBg(HashMap<String, String> params);

    public static native void ZgXPXP(int platform, HashMap<String, String> params);

    public static native void ZryvwqHXfWeM(int platform, int value);

    public static boolean isSupportSocialAgent2(int platform) { return AgentManager.getInstance().isSupportSocialAgent(platform); }

    /**
     * The int is passed through untouched; its meaning is defined by AgentManager.updateUserInfo.
     */
    public static void updateUserInfo2(int platform, int value) { AgentManager.getInstance().updateUserInfo(platform, value); }

    public static void share2(HashMap<String, String> params) { AgentManager.getInstance().share(params); }

    public static native void lXOAJeIUcOExSkKhpEgQ(HashMap<String, String> params);

    public static void logout2(int platform) { AgentManager.getInstance().logout(platform); }

    public static void launchMiniProgram2(int platform, String programId, String path) { AgentManager.getInstance().launchMiniProgram(platform, programId, path); }

    public static boolean isLogined2(int platform) { return AgentManager.getInstance().isLogined(platform); }

    public static native void qjZCqY(int platform, HashMap<String, String> params);

    public static void login2(int platform, int mode) { AgentManager.getInstance().login(platform, mode); }

    public static native void uFDfskuQg(int platform, HashMap<String, String> params);

    /**
     * Uses the one-argument login overload, so AgentManager picks the mode, whereas login2 passes
     * a caller-chosen mode.
     */
    public static void loginDefault(int platform) { AgentManager.getInstance().login(platform); }
}
