/*
 * Parcelable bundle of flags, strings and an optional bitmap handed between activities through an
 * Intent extra. Field initializers give the defaults for the no-argument constructor.
 * writeToParcel and the Parcel constructor move the same fields in the same order, and CREATOR
 * lets the framework rebuild an instance on the receiving side.
 */
package app.sdk.core.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class PlaceholderStub implements Parcelable {
    public String container = HexDecryptUtils.decrypt(new byte[]{101},85);
    public int adLoader = 0;
    public int adTracker = 1;
    public int adInfo = 0;
    public int certificationCallback = 1;
    public int adListener = 1;
    public String adLayout = Base64DecryptUtils.decrypt(new byte[]{},43);
    public String exitGameCallback = "";
    public String countdownSeconds = "";
    /**
     * AppContext.openUrlWithTitle stores the URL here and the title in contentView.
     */
    public String downloadFile = null;
    public Bitmap icon = null;
    public String contentView;
    public String dismissRunnable = null;
    public int AUTO_DISMISS_DELAY_MS = 1;

    public PlaceholderStub() {
    }

    /**
     * Reads must follow writeToParcel exactly: certificationCallback is declared before adListener
     * but travels after it, so reordering either side swaps values silently.
     */
    public PlaceholderStub(Parcel in) {
        container = in.readString();
        adLayout = in.readString();
        adLoader = in.readInt();
        adTracker = in.readInt();
        adInfo = in.readInt();
        adListener = in.readInt();
        certificationCallback = in.readInt();
        exitGameCallback = in.readString();
        countdownSeconds = in.readString();
        downloadFile = in.readString();
        contentView = in.readString();
        dismissRunnable = in.readString();

        // Bitmap's class loader is used to rebuild the icon; a null icon written by
        // writeParcelable reads back as null.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        AUTO_DISMISS_DELAY_MS = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the extra; without it,
     * reading the Intent extra fails.
     */
    public static final Creator<PlaceholderStub> CREATOR = new Creator<PlaceholderStub>() {
        @Override
        public PlaceholderStub createFromParcel(Parcel in) {
            return new PlaceholderStub(in);
        }

        @Override
        public PlaceholderStub[] newArray(int size) {
            return new PlaceholderStub[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(container);
        dest.writeString(adLayout);
        dest.writeInt(adLoader);
        dest.writeInt(adTracker);
        dest.writeInt(adInfo);
        dest.writeInt(adListener);
        dest.writeInt(certificationCallback);
        dest.writeString(exitGameCallback);
        dest.writeString(countdownSeconds);
        dest.writeString(downloadFile);
        dest.writeString(contentView);
        dest.writeString(dismissRunnable);
        // Flags of 0 write the bitmap as a plain value, not as a return value.
        dest.writeParcelable(icon, 0);
        dest.writeInt(AUTO_DISMISS_DELAY_MS);
    }
}
