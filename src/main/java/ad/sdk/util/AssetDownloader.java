package ad.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflates an ad template and finds its views, each tagged with the click area it stands for. */
public final class AssetDownloader {
    private AssetDownloader() {
    }

    public static View inflateView(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent);
    }

    public static View findView(View root, int id, ClickAreaType area) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setTag(area.getTag());
        }
        return view;
    }
}
