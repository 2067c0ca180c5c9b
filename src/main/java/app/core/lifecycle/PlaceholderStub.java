package app.core.lifecycle;

import android.content.Context;

public abstract class PlaceholderStub {

    public boolean active, ready;

    public abstract void onInit(Context context);

    public abstract void onRelease(Context context);
}
