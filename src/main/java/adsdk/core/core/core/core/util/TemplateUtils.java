/*
 * Passes a template type string to the engine's TemplateUtils.isNewTemplate and returns its
 * answer.
 */
package adsdk.core.core.core.core.util;

public final class TemplateUtils {
    private TemplateUtils() {
    }

    public static boolean isNewTemplate(String templateType) {
        return adsdk.app.core.engine.impl.util.TemplateUtils.isNewTemplate(templateType);
    }
}
