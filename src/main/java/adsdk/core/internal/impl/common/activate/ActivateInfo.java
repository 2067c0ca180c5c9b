package adsdk.core.internal.impl.common.activate;

/** An "open the installed app" prompt: the app's name, its image (a local file) and how long the prompt shows. */
public class ActivateInfo {
    private final String name;
    private final String image;
    private final long displayDuration;

    public ActivateInfo(String name, String image, long displayDuration) {
        this.name = name;
        this.image = image;
        this.displayDuration = displayDuration;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }
}
