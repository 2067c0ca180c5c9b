/*
 * Stand-in for the game-center service app's way back into the game: the service asks the registered Client for
 * the foreground page, to close the SDK's pages or to run an action. No service app runs here, so nothing calls
 * the client; it is only kept.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

public class ServiceClient {
    private static volatile Client client;

    public interface Client {
        long getServiceVersionCode();

        Activity getForeGroundActivity();

        void finishAllActivities();

        void action(Context context, String action, String arg);
    }

    public static void setClient(Client serviceClient) {
        client = serviceClient;
    }

    public static Client getClient() {
        return client;
    }
}
