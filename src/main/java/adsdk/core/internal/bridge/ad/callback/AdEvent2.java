package adsdk.core.internal.bridge.ad.callback;

/** What came with a relayed ad event (the senders pass none). */
public class AdEvent2 {
}
