package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivity extends android.app.Activity {
}
