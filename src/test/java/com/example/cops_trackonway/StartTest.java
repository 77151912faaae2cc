package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Id of the message TextView inside a Material Snackbar; StandIn.text returns null for it
     * until a Snackbar is shown.
     */
    private static final int SNACKBAR = com.google.android.material.R.id.snackbar_text;

    @Before
    public void clearRequests() {
        // Without this, requests from earlier tests would make the empty-log check in
        // signInErrorsStayOnTheScreen fail.
        StandIn.SERVER.requests.clear();
    }

    /**
     * The preferences file where a successful sign-in leaves user_id and station_id.
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_DATA", Context.MODE_PRIVATE);
    }

    @Test
    public void signInFromTheLauncherStoresTheOfficerAndOpensTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that the launcher entry opens LoginActivity, so the sign-in flow below is the
        // real starting point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity activity = StandIn.signIn("officer", "secret");
        // The activity finishes only after the server's answer is handled, so reaching this point
        // means the stored values below are in place.
        StandIn.await(activity::isFinishing);
        assertEquals("7", login().getString("user_id", null));
        assertEquals("3", login().getString("station_id", null));
        // getNextStartedActivity removes the intent from the queue, so later calls would not see
        // it again.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInErrorsStayOnTheScreen() {
        LoginActivity activity = StandIn.signIn("officer", "");
        // Runs any posted work so that a request, if one were sent, would have had the chance to
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Field required", ((EditText) activity.findViewById(R.id.edit_pass)).getError().toString());
        assertNull(((EditText) activity.findViewById(R.id.edit_user)).getError());
        // An empty password is rejected on the device before anything reaches the server.
        assertTrue(StandIn.SERVER.requests.isEmpty());

        ((EditText) activity.findViewById(R.id.edit_pass)).setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // Waits for the server's rejection, which appears as Snackbar text rather than as a field
        // error.
        StandIn.await(() -> StandIn.text(activity, SNACKBAR) != null);
        assertEquals("Invalid user name or password", StandIn.text(activity, SNACKBAR));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(login().getString("user_id", null));
    }

    @Test
    public void categoryButtonsOpenTheirSearchScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the button id, the Category extra it should send and the screen it should
        // open; only Auto Halt No goes to HaltNoSearchActivity.
        Object[][] buttons = {{R.id.btn_auto, "Auto", NumberSearchActivity.class},
                {R.id.btn_auto_halt, "Auto Halt No", HaltNoSearchActivity.class},
                {R.id.btn_taxi, "Taxi", NumberSearchActivity.class}, {R.id.btn_bus, "Bus", NumberSearchActivity.class},
                {R.id.btn_goods, "Goods", NumberSearchActivity.class},
                {R.id.btn_mobiles, "Mobiles", NumberSearchActivity.class},
                {R.id.btn_workers, "Workers", NumberSearchActivity.class}};
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            // Popping the intent leaves the queue empty, so each click is checked against its own
            // intent only.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[2]).getName(), opened.getComponent().getClassName());
            assertEquals(button[1], opened.getStringExtra("Category"));
        }
    }

    @Test
    public void scannedCodeOpensItsRecord() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

        // Stands in for the scanner app returning the code QR-BUS-1 in the SCAN_RESULT extra.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-BUS-1"));
        // Peeking does not consume the intent; the wait ends only once an intent naming a
        // component has been started after the asynchronous code lookup.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaltResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bus_permit", opened.getStringExtra("table"));
        assertEquals("KL07BB1111", opened.getStringExtra("id"));
    }
}
