package app.sdk.core.service.registry.model;

/**
 * The analytics module's service: told each answer of the analytics server.
 */
public interface HttpResponse {
    void onResponse(int code, String body);
}
