package adsdk.app.core.engine.impl.util;

import android.text.TextUtils;

/** Template names: the new templates' type names start with "TEMPLATE". */
public final class TemplateUtils {
    private TemplateUtils() {
    }

    public static boolean isNewTemplate(String templateType) {
        return !TextUtils.isEmpty(templateType) && templateType.startsWith("TEMPLATE");
    }
}
