package app.core.ui.dialog.worker;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdListener {

    /***
     * 将秒数拆分为时、分、秒并拼接
     * */
    public static String formatDuration(int totalSeconds) {
        int hours;
        int minutes;
        int seconds;

        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600;
            minutes = totalSeconds % 3600 == 0 ? 0 : totalSeconds % 3600 >= 60 ? (totalSeconds % 3600) / 60 : 0;
            seconds = totalSeconds % 3600 >= 60 ? totalSeconds % 60 : totalSeconds % 3600;
        } else {
            hours = 0;
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60 == 0 ? 0 : totalSeconds % 60;
        }

        String time = hours + HexDecryptUtils.decrypt(new byte[]{}, 68) +
                minutes + Base64DecryptUtils.decrypt(new byte[]{}, 118) +
                seconds + Base64DecryptUtils.decrypt(new byte[]{}, 83);

        return time;
    }

}
