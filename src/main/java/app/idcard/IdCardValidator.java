/*
 * Checks an ID number through a fixed sequence of tests and returns a string for the outcome;
 * every message, table entry, weight and regex comes from decrypt calls, not literals.
 * validateIdCard turns the input into a 17-character body, then runs isBodyDigits, isDateDigits, a
 * birth-date range test, month and day bounds, a region lookup in the table from getRegionCodes,
 * and a weighted checksum. The first failing test returns its own string. Passing every test, or
 * any exception along the way, reaches the single return at the end. All members are static and
 * share no state.
 */
package app.idcard;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {
    // 省、直辖市代码表
    public static Hashtable getRegionCodes() {
        // A new table is built on each call, so each validation repeats all 35 decrypt pairs;
        // Hashtable.put throws NullPointerException on a null key or value, which inside
        // validateIdCard lands in its catch.
        Hashtable hashtable = new Hashtable();
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 156), HexDecryptUtils.decrypt(new byte[0], 40));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 18), Base64DecryptUtils.decrypt(new byte[0], 193));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 101), HexDecryptUtils.decrypt(new byte[0], 169));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 183), Base64DecryptUtils.decrypt(new byte[0], 165));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 157), HexDecryptUtils.decrypt(new byte[0], 14));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 141), Base64DecryptUtils.decrypt(new byte[0], 166));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 236), Base64DecryptUtils.decrypt(new byte[0], 186));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 178), HexDecryptUtils.decrypt(new byte[0], 242));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 27), HexDecryptUtils.decrypt(new byte[0], 193));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 68), Base64DecryptUtils.decrypt(new byte[0], 121));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 111), HexDecryptUtils.decrypt(new byte[0], 178));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 237), Base64DecryptUtils.decrypt(new byte[0], 41));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 195), Base64DecryptUtils.decrypt(new byte[0], 229));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 231), Base64DecryptUtils.decrypt(new byte[0], 72));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 102), HexDecryptUtils.decrypt(new byte[0], 89));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 29), Base64DecryptUtils.decrypt(new byte[0], 216));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 163), HexDecryptUtils.decrypt(new byte[0], 33));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 158), Base64DecryptUtils.decrypt(new byte[0], 153));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 192), HexDecryptUtils.decrypt(new byte[0], 157));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 48), Base64DecryptUtils.decrypt(new byte[0], 94));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 62), Base64DecryptUtils.decrypt(new byte[0], 168));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 30), HexDecryptUtils.decrypt(new byte[0], 94));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 31), HexDecryptUtils.decrypt(new byte[0], 100));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 148), Base64DecryptUtils.decrypt(new byte[0], 87));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 97), Base64DecryptUtils.decrypt(new byte[0], 66));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 7), Base64DecryptUtils.decrypt(new byte[0], 149));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 104), HexDecryptUtils.decrypt(new byte[0], 246));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 16), Base64DecryptUtils.decrypt(new byte[0], 173));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 75), HexDecryptUtils.decrypt(new byte[0], 38));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 196), Base64DecryptUtils.decrypt(new byte[0], 67));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[0], 138), HexDecryptUtils.decrypt(new byte[0], 52));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 32), Base64DecryptUtils.decrypt(new byte[0], 190));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 109), Base64DecryptUtils.decrypt(new byte[0], 27));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 112), HexDecryptUtils.decrypt(new byte[0], 226));
        hashtable.put(HexDecryptUtils.decrypt(new byte[0], 136), Base64DecryptUtils.decrypt(new byte[0], 233));
        return hashtable;
    }

    /**
     * 判断身份证的有效性，可检测15位和18位身份证,除校验号码的合格性外，还检查各位数字的合法性，可检出生日期和地区
     *
     * @param idCardNo 身份证号码
     */
    public static String validateIdCard(String idCardNo) {
        // 校验码表
        String[] verCodeArr = {Base64DecryptUtils.decrypt(new byte[0], 129), HexDecryptUtils.decrypt(new byte[0], 207), Base64DecryptUtils.decrypt(new byte[0], 16), HexDecryptUtils.decrypt(new byte[0], 106), HexDecryptUtils.decrypt(new byte[0], 163), HexDecryptUtils.decrypt(new byte[0], 18), HexDecryptUtils.decrypt(new byte[0], 79), Base64DecryptUtils.decrypt(new byte[0], 179), Base64DecryptUtils.decrypt(new byte[0], 169), HexDecryptUtils.decrypt(new byte[0], 31), Base64DecryptUtils.decrypt(new byte[0], 84)};
        // 前17位的加权因子
        String[] calcArr = {HexDecryptUtils.decrypt(new byte[0], 72), Base64DecryptUtils.decrypt(new byte[0], 247), Base64DecryptUtils.decrypt(new byte[0], 8), Base64DecryptUtils.decrypt(new byte[0], 252), Base64DecryptUtils.decrypt(new byte[0], 29), HexDecryptUtils.decrypt(new byte[0], 246), HexDecryptUtils.decrypt(new byte[0], 248), HexDecryptUtils.decrypt(new byte[0], 226), HexDecryptUtils.decrypt(new byte[0], 224), HexDecryptUtils.decrypt(new byte[0], 0), HexDecryptUtils.decrypt(new byte[0], 42), HexDecryptUtils.decrypt(new byte[0], 44), HexDecryptUtils.decrypt(new byte[0], 225), Base64DecryptUtils.decrypt(new byte[0], 136), HexDecryptUtils.decrypt(new byte[0], 230), Base64DecryptUtils.decrypt(new byte[0], 172), HexDecryptUtils.decrypt(new byte[0], 162)};

        try {
            String oriCode;
            String birthCode;
            String monthCode;
            String dayCode;
            // Any other length returns at once; a null input throws here instead and is caught
            // below.
            if (idCardNo.length() != 15 && idCardNo.length() != 18) {
                return Base64DecryptUtils.decrypt(new byte[0], 52);
            }
            if (idCardNo.length() == 18) {
                oriCode = idCardNo.substring(0, 17);
            } else if (idCardNo.length() == 15) {
                // The decrypted insert goes after the first six characters, so the later offsets 6
                // to 14 read the birth date at the same places as in an 18-character number; the
                // last nine input characters follow it.
                oriCode = idCardNo.substring(0, 6) + HexDecryptUtils.decrypt(new byte[0], 195) + idCardNo.substring(6, 15);
            } else {
                oriCode = "";
            }
            // Runs before any parseInt or charAt on the body, so those later steps only see text
            // the body pattern accepted.
            if (!isBodyDigits(oriCode)) {
                return Base64DecryptUtils.decrypt(new byte[0], 204);
            }
            //获取出生年月日
            birthCode = oriCode.substring(6, 10);
            // Offsets into the body: for a body such as 11010519491231002, birthCode is 1949,
            // monthCode 12 and dayCode 31.
            monthCode = oriCode.substring(10, 12);
            dayCode = oriCode.substring(12, 14);
            // The decrypted separators are joined between the three parts so the combined string
            // can be matched as one date against the pattern in isDateDigits.
            if (!isDateDigits(birthCode + Base64DecryptUtils.decrypt(new byte[0], 144) + monthCode + Base64DecryptUtils.decrypt(new byte[0], 198) + dayCode)) {
                return Base64DecryptUtils.decrypt(new byte[0], 94);
            }
            // 取身份证生日日期验证身份证
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat s = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[0], 175));
            // Two cases share one return: a birth year more than 150 years before the current
            // year, or a birth date later than now. If s.parse cannot read the text it throws
            // ParseException, which the catch sends to the final return instead of this one.
            if ((gc.get(Calendar.YEAR) - Integer.parseInt(birthCode)) > 150 || (gc.getTime().getTime() - s.parse(birthCode + Base64DecryptUtils.decrypt(new byte[0], 58) + monthCode + Base64DecryptUtils.decrypt(new byte[0], 48) + dayCode).getTime()) < 0L) {
                return HexDecryptUtils.decrypt(new byte[0], 2);
            }
            if (Integer.parseInt(monthCode) > 12 || Integer.parseInt(monthCode) == 0) {
                // Month 00 or anything above 12 is rejected here.
                return HexDecryptUtils.decrypt(new byte[0], 195);
            }
            // The day is bounded to 1..31 without regard to the month, so a 31st in a 30-day month
            // passes this check.
            if (Integer.parseInt(dayCode) > 31 || Integer.parseInt(dayCode) == 0) {
                return Base64DecryptUtils.decrypt(new byte[0], 135);
            }
            // Only the first two body characters are looked up and only whether a value exists
            // matters; the mapped value itself is never used.
            if (getRegionCodes().get(oriCode.substring(0, 2)) == null) {
                return HexDecryptUtils.decrypt(new byte[0], 121);
            }
            int sum = 0;
            // Each of the 17 body digits is multiplied by the weight at the same position in
            // calcArr and summed; a body shorter than 17 characters would make charAt throw and
            // end in the catch.
            for (int x = 0; x < 17; x++) {
                sum = sum + Integer.parseInt(String.valueOf(oriCode.charAt(x))) * Integer.parseInt(calcArr[x]);
            }
            // sum % 11 is always 0..10, a valid index into the 11-entry verCodeArr; for example a
            // sum of 123 gives 123 % 11 = 2, so verCodeArr[2] must be the last character. Only
            // 18-character input is compared, and equals is case-sensitive.
            if (idCardNo.length() == 18 && !(oriCode + verCodeArr[sum % 11]).equals(idCardNo)) {
                return Base64DecryptUtils.decrypt(new byte[0], 88);
            }
        } catch (Exception e) {
            // Any exception from the steps above is printed and then falls through to the final
            // return.
            e.printStackTrace();
        }

        // Reached both when every check passes and after a caught exception, so callers get the
        // same string in both cases.
        return HexDecryptUtils.decrypt(new byte[0], 133);
    }

    // 日期验证
    public static boolean isDateDigits(String DateCode) {
        // matches() requires the whole string to fit the pattern, not just a prefix; the pattern
        // is recompiled on every call.
        boolean result = Pattern.compile(HexDecryptUtils.decrypt(new byte[0], 209)).matcher(DateCode).matches();
        if (result) {
            return true;
        }
        return false;
    }

    // 位数验证
    public static boolean isBodyDigits(String DateCode) {
        // Receives the 17-character body from validateIdCard despite the parameter name, and also
        // requires a whole-string match.
        boolean result = Pattern.compile(Base64DecryptUtils.decrypt(new byte[0], 44)).matcher(DateCode).matches();
        if (result) {
            return true;
        }
        return false;
    }
}
