/*
 * Maps short size and format strings to banner dimensions in pixels, to screen-relative stub sizes
 * and to resource ids. Each method first switches on the input's hashCode to pick a candidate
 * case. It then confirms the candidate with equals against the string returned by a decrypt call,
 * which yields either an index or a boolean. A second switch turns the index into a dp value, a
 * screen dimension or a lookup key for ResourceIdLookup.lookupId. The methods share no state and
 * need no call order; some check for empty input first, while the rest call hashCode directly and
 * need a non-null argument.
 */
package app.sdk.ads.core.common.banner;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.ads.core.common.banner.layout.AdViewStubLayout;
import app.sdk.ads.core.common.banner.util.DensityUtils;

/**
 * Holds only static helpers and no fields. The index numbers chosen in each method are local to
 * that method and mean nothing across methods, so the same hash case can map to different indices
 * in different methods.
 */
public class AdBannerView {
    /**
     * Returns a banner width in pixels for a size key, or 0 for an empty or unrecognised key.
     * Eight keys are recognised and grouped in pairs, with each pair sharing one dp value that is
     * converted through DensityUtils.dpToPx and then doubled.
     */
    public static int bannerWidth(Context context, String size) {
        if (TextUtils.isEmpty(size)) {
            // Empty or null input ends here, before hashCode is reached, so this method accepts
            // null.
            return 0;
        }
        // Keys are compared by hash first; a key is only decrypted for the matching hash
        int index = -1;
        switch (size.hashCode()) {
            case -791633789:
                // equals confirms the match because distinct strings can share a hash; a hash hit
                // with a different string leaves index at -1.
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int dp;
        // Indices pair up: 0 and 1 share one dp value, as do 2 and 3, 4 and 5, and 6 and 7, so two
        // keys always give the same width.
        switch (index) {
            case 0:
            case 1:
                dp = 295;
                break;
            case 2:
            case 3:
                dp = 190;
                break;
            case 4:
            case 5:
                dp = 60;
                break;
            case 6:
            case 7:
                dp = 12;
                break;
            default:
                // Returning here skips the density conversion, so an unknown key yields exactly 0
                // rather than a converted value.
                return 0;
        }
        // The doubling happens after conversion: if dpToPx returns 590 for 295 dp, the method
        // returns 1180.
        return DensityUtils.dpToPx(context, dp) * 2;
    }

    /**
     * Adjusts a requested width and height to a 9:16-based shape with a minimum edge and returns
     * them as {width, height}. The key decides which edge is clamped and which is derived, and the
     * derived edge's incoming value is overwritten, not read. size must be non-null because
     * hashCode is called without an empty check.
     */
    public static int[] computeBannerSize(String size, int width, int height) {
        // These indices are assigned in a different order than in bannerWidth for the same hashes,
        // so only this method's second switch gives them meaning.
        int index = -1;
        switch (size.hashCode()) {
            case -791633789:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 175))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (size.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 97))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 34))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Landscape branch: width is raised to at least 650 and height is derived as 9/16
                // of it. Width 400 becomes 650 with height 650*9/16 = 365 after integer division,
                // while width 1280 keeps its value and gives height 720.
                if (width < 650) {
                    width = 650;
                }
                height = (width * 9) / 16;
                break;
            case 4:
            case 5:
                // Portrait branch: height is raised to at least 650 and width is 9/16 of it, so
                // height 650 gives width 365 and height 1280 gives width 720.
                if (height < 650) {
                    height = 650;
                }
                width = (height * 9) / 16;
                break;
            // Any unmatched key lands here with a larger floor, including an empty string, whose
            // hashCode of 0 matches no case. Height 1000 gives width 9000/16 = 562, and height
            // 1920 gives 1080.
            default:
                if (height < 1000) {
                    height = 1000;
                }
                width = (height * 9) / 16;
                break;
        }
        // A new two-element array is built on each call, so callers may keep or change it without
        // affecting later calls.
        return new int[]{width, height};
    }

    /**
     * Returns true for a non-empty format that is not one of six recognised strings. Empty or null
     * input returns false, so emptiness is never reported as unsupported.
     */
    public static boolean isUnsupportedFormat(String format) {
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        // Each case assigns the equals result directly, so a hash hit with a different string
        // leaves known false and the method returns true.
        boolean known = false;
        switch (format.hashCode()) {
            case -158236773:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 139));
                break;
            case -158236772:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 180));
                break;
            case -158236771:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244));
                break;
            case 543108269:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                break;
            case 543108270:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 120));
                break;
            case 543108271:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                break;
            default:
                break;
        }
        // Inverting here means the default case and any failed equals both read as unsupported.
        return !known;
    }

    /**
     * Same shape as isUnsupportedFormat but checked against sixteen recognised strings, whose
     * hashes fall in two runs of eight consecutive values. Empty or null input gives false;
     * anything else not recognised gives true.
     */
    public static boolean isUnknownFormat(String format) {
        if(TextUtils.isEmpty(format)) {
            return false;
        }
        boolean known = false;
        switch (format.hashCode()) {
            case -791633793:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 82));
                break;
            case -791633792:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 213));
                break;
            case -791633791:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 2));
                break;
            case -791633790:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13));
                break;
            case -791633789:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                break;
            case -791633788:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 30));
                break;
            case -791633787:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 31));
                break;
            case -791633786:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 8));
                break;
            case 1733928081:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 11));
                break;
            case 1733928082:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 189));
                break;
            case 1733928083:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 178));
                break;
            case 1733928084:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                break;
            case 1733928085:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207));
                break;
            case 1733928086:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 96));
                break;
            case 1733928087:
                known = format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 127));
                break;
            case 1733928088:
                known = format.equals(HexDecryptUtils.decrypt(new byte[]{}, 252));
                break;
            default:
                break;
        }
        return !known;
    }

    /**
     * Returns a banner height in pixels for a format key, or 0 for an empty or unrecognised one.
     * It tests the same eight hash values as bannerWidth but uses its own dp table, in which pairs
     * of indices map to 10, 60, 177 and 270 dp, converted and doubled.
     */
    public static int bannerHeight(Context context, String format) {
        if (TextUtils.isEmpty(format)) {
            return 0;
        }
        int index = -1;
        switch (format.hashCode()) {
            case -791633789:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 21))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int dp;
        switch (index) {
            case 0:
            case 1:
                dp = 10;
                break;
            case 2:
            case 3:
                dp = 60;
                break;
            case 4:
            case 5:
                dp = 177;
                break;
            case 6:
            case 7:
                dp = 270;
                break;
            default:
                // Unknown keys return 0 directly, as in bannerWidth, with no density conversion.
                return 0;
        }
        // For the 177 dp group, if dpToPx returns 354, the result is 708.
        return DensityUtils.dpToPx(context, dp) * 2;
    }

    /**
     * Returns the device screen height for four keys and the screen width for everything else,
     * including unmatched keys. s must be non-null because no empty check precedes hashCode, and c
     * is only passed on to AdViewStubLayout.
     */
    public static int resolveStubWidth(Context c, String s) {
        int index = -1;
        switch (s.hashCode()) {
            case -791633789:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 194))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 182))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 38))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Indices 4 to 7 are set but have no case of their own, so they share the default with
        // unmatched input and give the screen width.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                return AdViewStubLayout.getScreenHeight(c);
            default:
                return AdViewStubLayout.getScreenWidth(c);

        }
    }

    /**
     * Mirrors resolveStubWidth: the cases on hashes 1733928085 to 1733928088 give the screen width
     * here, and all other input, unmatched included, gives the screen height. s must be non-null
     * for the same reason.
     */
    public static int resolveStubHeight(Context c, String s) {
        int index = -1;
        switch (s.hashCode()) {
            case -791633789:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // As in resolveStubWidth, indices 4 to 7 reach the default together with unmatched input.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                return AdViewStubLayout.getScreenWidth(c);
            default:
                return AdViewStubLayout.getScreenHeight(c);

        }
    }

    /**
     * Maps a format to a resource id by choosing one of three key strings and passing it to
     * ResourceIdLookup.lookupId. An empty or null format skips matching and looks up a key of its
     * own.
     */
    public static int resolveAdSlotB(String format) {
        if (TextUtils.isEmpty(format)) {
            return ResourceIdLookup.lookupId(Base64DecryptUtils.decrypt(new byte[]{}, 99));
        }
        int index = -1;
        switch (format.hashCode()) {
            case -158236773:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Indices 0 and 1 share a key and 2 has its own, while 3 to 5 fall to the default along
        // with unmatched formats. Every non-empty path ends in exactly one lookupId call.
        String key;
        switch (index) {
            case 0:
            case 1:
                key = HexDecryptUtils.decrypt(new byte[]{}, 136);
                break;
            case 2:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 217);
                break;
            default:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 57);
                break;
        }
        return ResourceIdLookup.lookupId(key);
    }

    /**
     * Resolves a format to one of two keys before the id lookup. Only the two cases that set
     * indices 0 and 1 choose the first key; indices 2 and 3 and every unmatched format take the
     * second.
     */
    public static int resolveAdSlotC(String format) {
        if (TextUtils.isEmpty(format)) {
            // Empty or null input uses a separate key here, returned straight from lookupId
            // without reaching the switch.
            return ResourceIdLookup.lookupId(HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
        int index = -1;
        // Only four hashes are tested, two from each of the runs that isUnknownFormat covers.
        switch (format.hashCode()) {
            case -791633791:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 222))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        String key;
        switch (index) {
            case 0:
            case 1:
                key = HexDecryptUtils.decrypt(new byte[]{}, 170);
                break;
            default:
                key = HexDecryptUtils.decrypt(new byte[]{}, 156);
                break;
        }
        return ResourceIdLookup.lookupId(key);
    }

    /**
     * Resolves among sixteen formats, pairing each hash from one run with one from the other.
     * Index 0 (hash 1733928085) shares a key with index 1 (hash -791633789), and the next three
     * pairs follow the same pattern, which gives four distinct keys plus a default.
     */
    public static int resolveAdSlotD(String format) {
        if (TextUtils.isEmpty(format)) {
            return ResourceIdLookup.lookupId(HexDecryptUtils.decrypt(new byte[]{}, 95));
        }
        int index = -1;
        switch (format.hashCode()) {
            case -791633793:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 163))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 232))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 12))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 213))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 188))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String val;
        // Indices 8 to 15 are set by the remaining eight cases but reach the default key, the same
        // key that unmatched formats get.
        switch (index) {
            case 0:
            case 1:
                val = HexDecryptUtils.decrypt(new byte[]{}, 235);
                break;
            case 2:
            case 3:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 49);
                break;
            case 4:
            case 5:
                val = HexDecryptUtils.decrypt(new byte[]{}, 111);
                break;
            case 6:
            case 7:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 19);
                break;
            default:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 55);
                break;
        }
        return ResourceIdLookup.lookupId(val);
    }

    /**
     * Resolves formats whose hashes lie in a run of five consecutive values and assigns indices
     * out of hash order. The index then selects one of three keys or a default key.
     */
    public static int resolveAdSlotE(String format) {
        if (TextUtils.isEmpty(format)) {
            return ResourceIdLookup.lookupId(HexDecryptUtils.decrypt(new byte[]{}, 64));
        }
        int index = -1;
        switch (format.hashCode()) {
            case -336959851:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 226))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        String val;
        // Indices 0 and 3 each have a key and 1 and 2 share one, while index 4, from hash
        // -336959851, joins unmatched input in the default.
        switch (index) {
            case 0:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 70);
                break;
            case 1:
            case 2:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 30);
                break;
            case 3:
                val = Base64DecryptUtils.decrypt(new byte[]{}, 241);
                break;
            default:
                val = HexDecryptUtils.decrypt(new byte[]{}, 15);
                break;
        }
        return ResourceIdLookup.lookupId(val);
    }

    /**
     * Resolves the sixteen formats with yet another index order. Indices 0, 1 and 2 each choose
     * their own key, indices 3 to 14 share one key, and index 15 goes to the default with
     * unmatched input.
     */
    public static int resolveAdSlot(String format) {
        if (TextUtils.isEmpty(format)) {
            return ResourceIdLookup.lookupId(HexDecryptUtils.decrypt(new byte[]{}, 101));
        }
        int index = -1;
        switch (format.hashCode()) {
            case -791633793:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 161))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 35))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 101))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (format.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        String key;
        // A format matching the -791633789 case gets index 11 and so the shared key, while one
        // matching the 1733928081 case gets index 15 and the default key.
        switch (index) {
            case 0:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                break;
            case 1:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 86);
                break;
            case 2:
                key = HexDecryptUtils.decrypt(new byte[]{}, 93);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                key = HexDecryptUtils.decrypt(new byte[]{}, 221);
                break;
            default:
                key = Base64DecryptUtils.decrypt(new byte[]{}, 238);
                break;
        }
        return ResourceIdLookup.lookupId(key);
    }

    /**
     * Returns true for a non-empty size that is not among five recognised strings, and false for
     * empty or null input. It switches on the same five hash values as resolveAdSlotE.
     */
    public static boolean isInvalidSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return false;
        }
        boolean known = false;
        switch (size.hashCode()) {
            case -336959851:
                known = size.equals(HexDecryptUtils.decrypt(new byte[]{}, 200));
                break;
            case -336959850:
                known = size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111));
                break;
            case -336959849:
                known = size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99));
                break;
            case -336959848:
                known = size.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                break;
            case -336959847:
                known = size.equals(HexDecryptUtils.decrypt(new byte[]{}, 134));
                break;
            default:
                break;
        }
        // As with the other checks, a hash hit whose equals fails still counts as not recognised
        // and returns true.
        return !known;
    }

}
