/*
 * Keeps weak references to created activities and a flag that is set when the current activity
 * stops while the app is still in the foreground. register installs lifecycle callbacks: create
 * adds the activity, destroy removes it, and create, start and resume report it to AdItem. A
 * qualifying stop sets the flag and calls AppStateMonitor.setRunning(true); the next resume clears
 * both. One shared instance is reached through Holder.
 */
package sdk.core.platform.service.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import sdk.core.platform.service.common.util.ActivityUtils;
import sdk.core.platform.service.common.util.AppContextHolder;
import sdk.core.platform.service.common.util.app.AppInfo;

public final class PlaceholderStub {
    /**
     * Weak references keep the list from holding destroyed activities alive; stale entries are
     * pruned in removeActivity.
     */
    public final List<WeakReference<Activity>> container;
    /**
     * True between a qualifying stop and the next resume.
     */
    public boolean enabled;

    // Holds the single shared instance.
    public static class Holder {
        /**
         * Created when Holder is first loaded, which the class loader does once.
         */
        public static final PlaceholderStub container = new PlaceholderStub();

        public static PlaceholderStub getInstance() {
            return container;
        }
    }

    public PlaceholderStub() {
        this.container = new ArrayList<>();
    }

    public static PlaceholderStub getInstance() {
        return Holder.getInstance();
    }

    /**
     * Static accessors used by the anonymous callbacks; setEnabled returns the value it stored.
     */
    public static boolean setEnabled(PlaceholderStub stub, boolean z) {
        stub.enabled = z;
        return z;
    }

    public static boolean isEnabled(PlaceholderStub stub) {
        return stub.enabled;
    }

    // Drops null entries, references to invalid activities and the given activity.
    public void removeActivity(Activity activity) {
        ArrayList arrayList = new ArrayList();
        // The null element makes removeAll also drop null entries from container.
        arrayList.add(null);
        for (int i = 0; i < this.container.size(); i++) {
            WeakReference weakReference = this.container.get(i);
            if (weakReference != null) {
                Activity activity2 = (Activity) weakReference.get();
                // Entries for the given activity or that ActivityUtils.isInvalid rejects are
                // collected, including cleared references whose get() returns null.
                if (ActivityUtils.isInvalid(activity2) || activity2 == activity) {
                    arrayList.add(weakReference);
                }
            }
        }
        // Removal happens after the loop so the index walk over container is not disturbed.
        this.container.removeAll(arrayList);
    }

    public void addActivity(Activity activity) {
        // Removing first prevents a duplicate entry for the same activity and prunes stale ones.
        removeActivity(activity);
        this.container.add(new WeakReference(activity));
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AdItem.getInstance().trackActivity(activity);
                // Only the first resume after a flagged stop clears the flag and sets
                // AppStateMonitor to not running.
                if (PlaceholderStub.isEnabled(PlaceholderStub.this)) {
                    PlaceholderStub.setEnabled(PlaceholderStub.this, false);
                    AppStateMonitor.getInstance().setRunning(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Three conditions must hold: the stopped activity is AdItem's current one, the
                // app still reports foreground, and the flag is not set yet, so setRunning(true)
                // fires once until the next resume.
                if (activity == AdItem.getInstance().getCurrentActivity() && AppInfo.isAppForeground(AppContextHolder.getContext()) && !PlaceholderStub.isEnabled(PlaceholderStub.this)) {
                    PlaceholderStub.setEnabled(PlaceholderStub.this, true);
                    AppStateMonitor.getInstance().setRunning(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AdItem.getInstance().trackActivity(activity);
                // AdItem sees the activity before it is added to container.
                PlaceholderStub.this.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AdItem.getInstance().trackActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Also prunes null and invalid entries left by other activities.
                PlaceholderStub.this.removeActivity(activity);
            }
        });
    }
}
