/*
 * Plain holder for a string container and a long adLayout value, with getters and setters for
 * each.
 */
package app.sdk.bridge;

public class AdItem {

    public String container;

    public long adLayout;

    public String getContainer() {
        return container;
    }

    public long getAdLayout() {
        return adLayout;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setAdLayout(long adLayout) {
        this.adLayout = adLayout;
    }
}
