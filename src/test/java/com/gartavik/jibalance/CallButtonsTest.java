/*
 * Checks under Robolectric that each of the three screens, Jio, airtel and idea, sends an
 * ACTION_CALL intent with a fixed tel: string for each of its seven buttons. It also checks that
 * the CALL_PHONE permission gates those buttons. The id arrays are shared by both tests and must
 * keep the same order as the expected strings. The gating test runs the screens in turn, and each
 * pass ends by denying the permission, so the next screen always starts without it.
 */
package com.gartavik.jibalance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The seven call buttons of each screen and the CALL_PHONE permission that gates them. */
@RunWith(RobolectricTestRunner.class)
public class CallButtonsTest {

    /**
     * The order matches the expected strings given to assertDials. Ids repeat across layouts:
     * balance is used by Jio and idea, and threeg and twog by airtel and idea.
     */
    private static final int[] JIO = {R.id.balance, R.id.main, R.id.number, R.id.internet,
            R.id.sms, R.id.caller, R.id.special};
    private static final int[] AIRTEL = {R.id.checkbalance, R.id.dataoffers, R.id.unlimited,
            R.id.coupon, R.id.twog, R.id.threeg, R.id.mobilenumber};
    private static final int[] IDEA = {R.id.balance, R.id.lastfive, R.id.datausage, R.id.threeg,
            R.id.twog, R.id.checknumber, R.id.fourg};

    /**
     * Permissions granted or denied on this shadow hold for every activity built later in the same
     * test.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void jioDials() {
        assertDials(Jio.class, JIO, "tel:*333 %23", "tel:*333*1*1*1 %23", "tel:*1 %23",
                "tel:*333*1*3%23", "tel:*367*2 %23", "tel:*333*3*1*1 %23", "tel:*789 %23");
    }

    @Test
    public void airtelDials() {
        assertDials(airtel.class, AIRTEL, "tel:*123 %23", "tel:*121*1 %23", "tel:*121*2 %23",
                "tel:*121*3 %23", "tel:*123*10 %23", "tel:*123*11 %23", "tel:*282 %23");
    }

    @Test
    public void ideaDials() {
        // Strings are compared exactly, so spacing must match character for character, including
        // the space after "tel:" in two idea entries.
        assertDials(idea.class, IDEA, "tel:*131*3 %23", "tel: *121*4*1*2 %23",
                "tel: *121*4*1*3 %23", "tel:*121*4*3*1 %23", "tel:*121*4*3*2 %23",
                "tel:*131*1 %23", "tel:*125 %23");
    }

    @Test
    public void callPhoneGatesTheButtonsOfEachScreen() {
        // A LinkedHashMap keeps insertion order, so the screens are checked as Jio, airtel, idea.
        Map<Class<? extends Activity>, int[]> screens = new LinkedHashMap<>();
        screens.put(Jio.class, JIO);
        screens.put(airtel.class, AIRTEL);
        screens.put(idea.class, IDEA);
        String[] callPhone = {Manifest.permission.CALL_PHONE};
        for (Map.Entry<Class<? extends Activity>, int[]> screen : screens.entrySet()) {
            int[] buttons = screen.getValue();
            // The permission is not held here: on the first pass by default, and on later passes
            // because the previous pass ends by denying it.
            Activity activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            assertEnabled(activity, buttons, false);
            // Building the screen must have asked for CALL_PHONE alone, with request code 111.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(111, request.requestCode);
            assertArrayEquals(callPhone, request.requestedPermissions);

            // A result under code 112, an empty result array or a denial leaves every button
            // disabled. Only a grant under 111 enables them.
            activity.onRequestPermissionsResult(112, callPhone, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEnabled(activity, buttons, false);
            activity.onRequestPermissionsResult(111, callPhone, new int[0]);
            assertEnabled(activity, buttons, false);
            activity.onRequestPermissionsResult(111, callPhone, new int[]{PackageManager.PERMISSION_DENIED});
            assertEnabled(activity, buttons, false);
            activity.onRequestPermissionsResult(111, callPhone, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEnabled(activity, buttons, true);

            // The screen is built while the permission is held, so its buttons start enabled, and
            // the permission is then revoked. A click must therefore check at click time. Queued
            // intents from setup are cleared so the null check sees only the click.
            app.grantPermissions(callPhone);
            activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            app.denyPermissions(callPhone);
            shadowOf(activity).clearNextStartedActivities();
            for (int button : buttons) {
                // The toast record is cleared so the latest text comes from this click alone.
                ShadowToast.reset();
                activity.findViewById(button).performClick();
                assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    /**
     * The i-th button is paired with numbers[i]. getNextStartedActivity takes the queued intent
     * off the queue, so each click is checked against its own intent. A click that starts nothing
     * yields null and fails on getAction.
     */
    private void assertDials(Class<? extends Activity> screen, int[] buttons, String... numbers) {
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(numbers[i], call.getDataString());
        }
    }

    /**
     * The screen's simple name is the failure message, so a failed assertion names the screen.
     */
    private static void assertEnabled(Activity activity, int[] buttons, boolean enabled) {
        for (int button : buttons) {
            assertEquals(activity.getClass().getSimpleName(), enabled,
                    activity.findViewById(button).isEnabled());
        }
    }
}
