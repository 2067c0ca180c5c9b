package app.image.loader.module;

import core.runtime.service.registry.api.core.LoaderService;

/**
 * The ad module's name for a LoaderService module.
 */
public interface LoaderModule extends LoaderService {
}
