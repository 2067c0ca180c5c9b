/*
 * Groups nested classes that have no members under one holder that is never instantiated. Each
 * nested class is public and static and has the implicit no-argument constructor, which
 * AppContext.Services.resolve needs to build one by reflection and cache it under its Class.
 */
package app.ad.splash.core.listener;

/**
 * The splash module's service types, which AdListener resolves from the container; the module's code reaches
 * them only as types.
 */
public final class AlriLia {
    /**
     * Private, so the holder itself is never created; only its nested types are.
     */
    private AlriLia() {
    }

    public static class LocationHelper {
    }

    public static class AdBannerView {
    }

    public static class PayManager {
    }

    public static class PayResult {
    }

    public static class AdItem {
    }

    public static class AdActivityProvider {
    }

    public static class ResourceIds {
    }

    public static class AdCoreHolder {
    }

    public static class ConfigStore {
    }

    public static class CommandSender {
    }

    public static class PrefsStore {
    }

    public static class AdLog {
    }

    public static class AssetDownloader {
    }

    /**
     * A type distinct from app.ads.core.util.MainHandler and other same-named classes, so the
     * container caches a separate instance for it.
     */
    public static class MainHandler {
    }

    public static class BootClock {
    }

    public static class AppContextHolder {
    }

    public static class AdConfigParser {
    }

    public static class BackgroundExecutor {
    }

    public static class AdEvent2 {
    }

    public static class HttpResponse {
    }

    public static class AdRouter {
    }

    public static class AdTracker {
    }

    public static class AdContainer {
    }

    public static class AdLoader {
    }

    public static class AdCardView {
    }

    public static class AgentConfig {
    }

    public static class DebugConfig {
    }

    public static class DensityUtils {
    }

    public static class AdListener {
    }
}
