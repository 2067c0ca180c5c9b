/*
 * Stand-in for the outside third-party analytics SDK's game part (com.umeng): kept in memory with the rest.
 */
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

/**
 * Each method here only adds a line to the in-memory record through MobclickAgent.record, whereas
 * the Umeng SDK's game agent sends these events to its analytics service.
 */
public final class UMGameAgent {
    private UMGameAgent() {
    }

    public static void pay(double money, double coin, int source) {
        MobclickAgent.record("pay " + money + " coin " + coin + " source " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        MobclickAgent.record("pay " + money + " item " + item + " x" + number + " at " + price + " source " + source);
    }

    public static void bonus(double coin, int source) {
        MobclickAgent.record("bonus " + coin + " source " + source);
    }

    public static void bonus(String item, int number, double price, int source) {
        MobclickAgent.record("bonus " + item + " x" + number + " at " + price + " source " + source);
    }

    public static void buy(String item, int number, double price) {
        MobclickAgent.record("buy " + item + " x" + number + " at " + price);
    }

    public static void use(String item, int number, double price) {
        MobclickAgent.record("use " + item + " x" + number + " at " + price);
    }

    public static void startLevel(String level) {
        MobclickAgent.record("start level " + level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.record("finish level " + level);
    }

    public static void failLevel(String level) {
        MobclickAgent.record("fail level " + level);
    }

    public static void setPlayerLevel(int level) {
        MobclickAgent.record("player level " + level);
    }
}
