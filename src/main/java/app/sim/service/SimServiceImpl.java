/*
 * Reads the SIM's operator code from the telephony system service and maps that code to a numeric
 * operator type.
 */
package app.sim.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.core.services.api.registry.service.SimService;
import app.internal.launch.AppContextHolder;

public class SimServiceImpl implements SimService {
    @Override
    public String getSimOperator() {
        TelephonyManager phone = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = phone == null ? null : phone.getSimOperator();
        // A missing telephony service or a null operator becomes an empty string, so the switch
        // below never receives null.
        return operator == null ? "" : operator;
    }

    @Override
    public int getOperatorType() {
        // Each listed code maps to type 1, 2 or 3; an empty or unlisted code falls to 0.
        switch (getSimOperator()) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
