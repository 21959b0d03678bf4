/*
 * Starts a loopback server, points the app at it through the "vehiclelane.api" system property,
 * and builds WelcomeActivity. It then idles the main looper for up to 15 seconds, until the
 * welcome screen finishes or a dialog appears, and prints which screen the app reached with the
 * texts that screen shows. The server is stopped at the end.
 */
package com.zalvolor.vehiclelane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.VehicleLaneServer;

/**
 * Starts the app as Android would, under Robolectric: ManageApplication through the manifest, then
 * WelcomeActivity, against the web service's replacement on loopback. README: mvn -q test -Dtest=AppStart
 * (-Dserver.version=N sets the version the replacement reports).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Integer.getInteger gives null when -Dserver.version is absent, so the version argument
        // is only set when the property is passed.
        VehicleLaneServer server = new VehicleLaneServer(0, Integer.getInteger("server.version"));
        // Set before WelcomeActivity is built, so anything the app reads during setup already sees
        // the loopback address.
        System.setProperty("vehiclelane.api", server.getApiUrl());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15000;
        // Stops on whichever comes first: the welcome screen finishing, a dialog showing, or the
        // 15 second deadline. Each pass runs the queued main-looper work, then sleeps 20 ms so
        // that work on other threads can progress.
        while (!welcome.isFinishing() && ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The dialog is checked first, so a dialog wins even when an activity start was also
        // recorded.
        if (dialog != null) {
            System.out.println("screen: UpdateVersionDialog over WelcomeActivity, shows: " + texts(dialog.getWindow().getDecorView()));
        } else if (next != null) {
            // Robolectric only records started intents, so the next screen is built here from that
            // intent by its class name.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName() + ", shows: " + texts(screen.getWindow().getDecorView()));
        } else {
            System.out.println("screen: WelcomeActivity, no answer from the version check");
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and joins the text of each shown TextView, buttons included,
     * with " | " after each one. An empty field prints its hint in brackets instead: a shown
     * EditText with no text and hint "Phone" yields "[Phone] | ".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            out.append(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]").append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
