package base.common.module.support.services.api;

/**
 * The exit-dialog service under the name its implementation uses; the registry lists it under the parent name.
 */
public interface AdBannerView extends app.core.services.api.registry.service.AdBannerView {
}
