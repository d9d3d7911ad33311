/*
 * Robolectric tests for SimSerialUtils.getSimSerialNumbers that drive it through shadowed
 * SubscriptionManager and TelephonyManager state. They cover ICC IDs from active subscriptions, a
 * single serial when SDK_INT is forced to 21, and null when the context, SIM data or phone-state
 * permission is missing.
 */
package com.ss.android.common.telephony;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SimSerialUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String[] serials() {
        return SimSerialUtils.getSimSerialNumbers(context);
    }

    @Test
    public void givesEachActiveIccId() {
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setIccId("8901").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setIccId("8902").buildSubscriptionInfo());
        // The expected array keeps the order in which the subscriptions were registered.
        assertArrayEquals(new String[]{"8901", "8902"}, serials());
    }

    @Test
    public void givesNullWithoutContextSimOrPermission() {
        assertNull(SimSerialUtils.getSimSerialNumbers(null));
        // No active subscriptions are set up here, so the test expects null, not an empty array.
        assertNull(serials());
        shadowOf(context.getSystemService(SubscriptionManager.class)).setReadPhoneStatePermission(false);
        assertNull(serials());
    }

    @Test
    public void readsOneSerialBeforeApi22() {
        // Forcing SDK_INT to 21 selects the path that reads TelephonyManager's single serial
        // instead of subscriptions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        var telephony = shadowOf(context.getSystemService(TelephonyManager.class));
        telephony.setSimSerialNumber("8903");
        assertArrayEquals(new String[]{"8903"}, serials());
        telephony.setReadPhoneStatePermission(false);
        assertNull(serials());
    }
}
