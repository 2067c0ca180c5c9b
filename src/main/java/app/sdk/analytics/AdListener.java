/*
 * Implements the HttpResponse callback by writing each analytics answer's status code and body to
 * the shared log.
 */
package app.sdk.analytics;

import sdk.core.common.base.util.Logger2;

import app.sdk.core.service.registry.model.HttpResponse;

/**
 * Logs the analytics server's answers.
 */
public class AdListener implements HttpResponse {
    @Override
    public void onResponse(int code, String body) {
        Logger2.log("Analytics", "server answered " + code + ": " + body);
    }
}
