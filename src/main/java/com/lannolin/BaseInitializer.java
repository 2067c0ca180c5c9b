/*
 * Abstract startup unit: subclasses supply a priority plus initialize and onAppCreate steps, and
 * the public initialized flag, read through isInitialized, is never set here.
 */
package com.lannolin;

import android.app.Application;
import android.content.Context;

public abstract class BaseInitializer {
    public boolean initialized = false;

    public final boolean isInitialized() {
        return this.initialized;
    }

    public abstract int getPriority();

    public abstract void initialize(Application application, Context base);

    public abstract void onAppCreate(Application application);
}
