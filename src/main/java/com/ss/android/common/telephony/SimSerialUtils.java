/*
 * Reads SIM serial numbers. On API 22 and above it returns one ICCID for each active subscription.
 * On older releases it returns a single value from the telephony service. Any thrown error yields
 * null.
 */
package com.ss.android.common.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

public class SimSerialUtils {
    @SuppressLint("HardwareIds")
    public static String[] getSimSerialNumbers(Context context) {
        if (context == null) {
            return null;
        }
        String[] simSerialNumbers = null;
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                List<SubscriptionInfo> infoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                if (infoList == null) {
                    return null;
                }
                // An empty subscription list also gives null, never an empty array.
                if (!infoList.isEmpty()) {
                    simSerialNumbers = new String[infoList.size()];
                    for (int i = 0; i < infoList.size(); i++) {
                        simSerialNumbers[i] = infoList.get(i).getIccId();
                    }
                    return simSerialNumbers;
                }
                return null;
            }
            // Below API 22 the array has exactly one slot, and that slot may itself hold null.
            simSerialNumbers = new String[1];
            simSerialNumbers[0] = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            return simSerialNumbers;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
