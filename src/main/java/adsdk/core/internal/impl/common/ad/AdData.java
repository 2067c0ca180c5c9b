package adsdk.core.internal.impl.common.ad;

/** An ad's data as the server model carries it (the model's JSON keeps it whole). */
public class AdData {
}
