/*
 * Holds one ad placement's settings twice: as typed public fields and as a string-keyed map whose
 * keys are decoded at runtime by the decrypt utilities. The first constructor copies its arguments
 * into the fields and then into the map. The second constructor takes a map, reads the fields back
 * out of it and keeps that same map object. Both constructors end by calling decorate, which
 * derives a display text from certificationCallback, dismissRunnable and adListener and puts it
 * into the map. toString renders the map, not the fields, as a JSON object string.
 */
package app.sdk.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.mediation.AdCallbacks;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlaceholderStub {
    public int certificationCallback;
    public String adLoader;
    public String adListener;
    public String countdownSeconds;
    public String adTracker;
    public int adLayout;
    public int exitGameCallback;
    public String container;
    public int dismissRunnable;
    public String downloadFile;
    /**
     * Starts at 1. The first constructor sets it from isShakeSensor, where false gives 1 and true
     * gives 0, and the second constructor reads it from the map.
     */
    public int contentView = 1;
    public String adInfo;
    /**
     * Backs toString. The first constructor fills it with one entry per field, while the second
     * replaces it with the caller's map, so later puts by decorate land in that caller-owned map.
     */
    public Map<String, Object> FADE_DURATION_MS = new HashMap<>();

    /**
     * Instantiates a new Placeholder.
     *
     * @param container            the container
     * @param adLayout             the ad layout
     * @param adLoader             the ad loader
     * @param adTracker            the ad tracker
     * @param adInfo               the ad info
     * @param adListener           the ad listener
     * @param certificationCallback the certification callback
     * @param exitGameCallback       the exit game callback
     * @param dismissRunnable            the dismiss runnable
     * @param downloadFile        the download file
     * @param isShakeSensor               the is shake sensor
     */
    
    public PlaceholderStub(final String container, final int adLayout, final String adLoader, final String adTracker, final String adInfo, final String adListener, final int certificationCallback, final int exitGameCallback, final int dismissRunnable, final String downloadFile,
                      final boolean isShakeSensor ) {
        this.container = container;
        this.adLayout = adLayout;
        this.adLoader = adLoader;
        this.adTracker = adTracker;
        this.adInfo = adInfo;
        this.adListener = adListener;
        this.certificationCallback = certificationCallback;
        this.exitGameCallback = exitGameCallback;
        this.dismissRunnable = dismissRunnable;
        this.downloadFile = downloadFile;
        this.contentView = !isShakeSensor?1:0;

        // Keys are decoded strings, and the int fields are autoboxed to Integer when stored here
        // and in the lines below.
        FADE_DURATION_MS.put(HexDecryptUtils.decrypt(new byte[]{}, 142), this.container);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},14), this.adLayout);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},163), this.adLoader);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},255), this.adTracker);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},99), this.adInfo);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},77), this.adListener);
        FADE_DURATION_MS.put(HexDecryptUtils.decrypt(new byte[]{},63), this.certificationCallback);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},43), this.exitGameCallback);
        FADE_DURATION_MS.put(HexDecryptUtils.decrypt(new byte[]{},174), this.dismissRunnable);
        FADE_DURATION_MS.put(HexDecryptUtils.decrypt(new byte[]{},211), this.downloadFile);
        FADE_DURATION_MS.put(Base64DecryptUtils.decrypt(new byte[]{},57),this.contentView);

        // Runs last so decorate sees every field already assigned, and its put comes after all the
        // entries above.
        decorate();
    }


    /**
     * To json string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // The output reflects the map at call time, including the value decorate stored. Field
        // changes made after construction do not appear unless they were also put into the map.
        return (new JSONObject(FADE_DURATION_MS)).toString();
    }

    /**
     * Gets container.
     *
     * @return the container
     */
    public String getContainer() {
        return container;
    }

    // Builds the text from the type and the listener value and stores it in the map
    public void decorate()  {

        // The text is rebuilt only when certificationCallback is 0. Otherwise countdownSeconds
        // keeps its current value, which is null when reached from either constructor, and that
        // value is still stored below.
        if (certificationCallback == 0) {
            // The base text is one of two decoded strings: one when dismissRunnable equals
            // AdHolder.TYPE_DEFAULT, and the other for every other value.
            if (dismissRunnable == AdCallbacks.AdHolder.TYPE_DEFAULT) {
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},227);
            } else {
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},166) ;
            }

            // adListener is compared in order against eleven decoded strings. The first match
            // wraps the base text in that branch's decoded prefix and suffix, and no match leaves
            // the base text unchanged. adListener must be non-null on this path, since equals is
            // called on it.
            if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},101)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},86) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},56);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},94)))
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},185) + countdownSeconds + Base64DecryptUtils.decrypt(new byte[]{},180);
            else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{},196)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},222) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},134);
            else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{},156)))
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},44) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},123);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},175)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},178) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},34);
            else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{},212)))
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},209) + countdownSeconds + Base64DecryptUtils.decrypt(new byte[]{},5);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},122)))
                countdownSeconds = Base64DecryptUtils.decrypt(new byte[]{},63) + countdownSeconds + Base64DecryptUtils.decrypt(new byte[]{},246);
            else if (adListener.equals(HexDecryptUtils.decrypt(new byte[]{},151)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},153) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},81);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},35)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},25) + countdownSeconds + Base64DecryptUtils.decrypt(new byte[]{},221);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},50)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},71) + countdownSeconds + HexDecryptUtils.decrypt(new byte[]{},195);
            else if (adListener.equals(Base64DecryptUtils.decrypt(new byte[]{},64)))
                countdownSeconds = HexDecryptUtils.decrypt(new byte[]{},246) + countdownSeconds + Base64DecryptUtils.decrypt(new byte[]{},190);

        }
        // The key is decoded with the same arguments as the container key in the first
        // constructor. Whenever those decode to the same string, this entry replaces the container
        // value in the map and in toString.
        FADE_DURATION_MS.put(HexDecryptUtils.decrypt(new byte[]{},142), countdownSeconds);
    }



    /**
     * Gets content view.
     *
     * @return the content view
     */
    public int getContentView() {
        // Returns 1 or 0 after the first constructor, or whatever int the map held after the
        // second.
        return contentView;
    }
    public String getAdInfo() {
        return adInfo;
    }

    /**
     * Gets download file.
     *
     * @return the download file
     */
    public String getDownloadFile() {
        return downloadFile;
    }

    /**
     * Gets ad layout.
     *
     * @return the ad layout
     */
    public int getAdLayout() {
        return adLayout;
    }

    /**
     * Gets ad loader.
     *
     * @return the ad loader
     */
    public String getAdLoader() {
        return adLoader;
    }

    /**
     * Gets certification callback.
     *
     * @return the certification callback
     */
    public int getCertificationCallback() {
        return certificationCallback;
    }

    /**
     * Gets ad listener.
     *
     * @return the ad listener
     */
    public String getAdListener() {
        return adListener;
    }

    /**
     * Gets ad tracker.
     *
     * @return the ad tracker
     */
    public String getAdTracker() {
        return adTracker;
    }

    /**
     * Gets exit game callback.
     *
     * @return the exit game callback
     */
    public int getExitGameCallback() {
        return exitGameCallback;
    }

    /**
     * Sets countdown seconds.
     *
     * @param countdownSeconds the countdown seconds
     */
    public void setCountdownSeconds(String countdownSeconds){
            // Changes only the field, so the map and toString keep the old text until decorate
            // runs again. decorate then overwrites this value whenever certificationCallback is 0.
            this.countdownSeconds  = countdownSeconds;
    }


    /**
     * Instantiates a new Placeholder.
     *
     * @param map the map
     */
    public PlaceholderStub(Map<String, Object> map) {
        // The map is kept by reference, not copied, so the caller sees the entry decorate adds,
        // and later changes on either side are shared.
        FADE_DURATION_MS = map;
        container = (String) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},199));
        // Casting an Object to int unboxes it. A missing key gives null and a
        // NullPointerException, and a value that is not an Integer gives a ClassCastException. The
        // same holds for every int read below, while a missing String entry simply yields null.
        adLayout = (int) FADE_DURATION_MS.get(HexDecryptUtils.decrypt(new byte[]{},6));
        adLoader = (String) FADE_DURATION_MS.get(HexDecryptUtils.decrypt(new byte[]{},223));
        adTracker = (String) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},66));
        adInfo = (String) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},92));
        adListener = (String) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},166));
        certificationCallback = (int) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},83));
        exitGameCallback = (int) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},12));
        dismissRunnable = (int) FADE_DURATION_MS.get(HexDecryptUtils.decrypt(new byte[]{},43));
        downloadFile = (String) FADE_DURATION_MS.get(HexDecryptUtils.decrypt(new byte[]{},127));
        contentView = (int) FADE_DURATION_MS.get(Base64DecryptUtils.decrypt(new byte[]{},141));
        // Called after every field is read, so the rebuilt text is put into the caller's map as
        // well.
        decorate();
    }



}
