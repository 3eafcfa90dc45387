/*
 * Launches the app as a phone launcher would, under Robolectric. It queries the package manager
 * for this package's MAIN/LAUNCHER activities, builds each with a launcher intent, and inspects
 * its layout root. Each screen must have exactly seven direct Button children and an AdView under
 * R.id.adView. The simple class names are collected so the start order can be checked at the end.
 */
package com.gartavik.jibalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher does: each MAIN/LAUNCHER entry of the manifest is
 * resolved through the package manager and started, and its label and buttons are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherEntriesOpenTheThreeScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<String> started = new ArrayList<>();
        for (ResolveInfo entry : packageManager.queryIntentActivities(launcher, 0)) {
            // The launcher intent is copied and pointed at the resolved class, so each screen
            // receives the intent a launcher would send.
            Intent intent = new Intent(launcher).setClassName(app, entry.activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println(entry.loadLabel(packageManager));
            // The content frame holds the view set by setContentView, and child 0 is the layout
            // root. Only its direct children are scanned, so Buttons nested deeper are not
            // counted.
            ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            int buttons = 0;
            for (int i = 0; i < screen.getChildCount(); i++) {
                View child = screen.getChildAt(i);
                if (child instanceof Button) {
                    System.out.println("  " + ((Button) child).getText()
                            + (child.isEnabled() ? " (enabled)" : " (disabled)"));
                    buttons++;
                }
            }
            assertEquals(7, buttons);
            assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
            started.add(activity.getClass().getSimpleName());
        }
        // The comparison is ordered, so the entries must resolve as Jio, airtel, idea.
        assertEquals(Arrays.asList("Jio", "airtel", "idea"), started);
    }
}
