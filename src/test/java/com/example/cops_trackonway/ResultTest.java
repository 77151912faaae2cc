/*
 * Drives HaltResultActivity and MobileActivity under Robolectric against StandIn.SERVER, checking
 * what the screens show and which requests reach the server. Each test opens a screen with table
 * and id extras and waits until the progress bar is GONE, which marks the reply as handled. The
 * assertions then read the views, the server's recorded request paths and booked fines, or the
 * next intent the screen started. clearServer runs before every test, so recorded requests and
 * fines never carry over from one test to the next.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * This is the text view inside a Material Snackbar, looked up by id to read the message a
     * screen has just shown.
     */
    private static final int SNACKBAR = com.google.android.material.R.id.snackbar_text;

    @Before
    public void clearServer() {
        StandIn.SERVER.requests.clear();
        StandIn.SERVER.fines.clear();
    }

    /**
     * Builds the screen through create, start and resume with the two extras the result screen
     * reads, then blocks until its progress bar is GONE.
     */
    private static HaltResultActivity open(String table, String id) {
        HaltResultActivity activity = Robolectric.buildActivity(HaltResultActivity.class,
                new Intent().putExtra("table", table).putExtra("id", id)).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Drops the photos from Picasso's memory cache, so that the next screen fetches them. */
    private static void forgetPhotos(String... names) {
        for (String name : names) {
            // The key must be the exact address the screen loads, BASE_URL plus dist/ and the
            // name. Any other string leaves the cached photo in place, and awaitPhotos may then
            // wait for a request that never comes.
            Picasso.with(RuntimeEnvironment.getApplication()).invalidate(ApiClient.BASE_URL + "dist/" + name);
        }
    }

    private static void awaitPhotos(String... names) {
        for (String name : names) {
            // This passes once the server has logged a request for the photo, which proves the
            // screen asked for it without decoding the image.
            StandIn.await(() -> StandIn.SERVER.requests.contains("/dist/" + name));
        }
    }

    @Test
    public void autoPermitShowsDetailsPhotosAndFineForm() {
        forgetPhotos("owner.png", "driver.png");
        HaltResultActivity activity = open("permit", "KL07AB1234");
        // Plain permits go to getHaltDetails.php while taxi_permit goes to getDetails.php, so the
        // recorded path shows which endpoint the table chose.
        assertTrue(StandIn.SERVER.requests.contains("/getHaltDetails.php?table=permit&key=KL07AB1234"));
        assertEquals("Register Number : KL07AB1234", StandIn.text(activity, R.id.txt_reg_no));
        assertEquals("Halt Point : North Stand", StandIn.text(activity, R.id.txt_stand));
        assertEquals("Police Station : 3", StandIn.text(activity, R.id.txt_station));
        assertEquals("Licence : DL-2201", StandIn.text(activity, R.id.txt_licence));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_data));
        // The fine form shows for vehicle tables, while the guest-worker test checks that it stays
        // GONE.
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_fine));
        awaitPhotos("owner.png", "driver.png");
    }

    @Test
    public void taxiPermitShowsDetails() {
        HaltResultActivity activity = open("taxi_permit", "KL07TX4321");
        assertTrue(StandIn.SERVER.requests.contains("/getDetails.php?table=taxi_permit&key=KL07TX4321"));
        assertEquals("Halt Point : Railway Taxi Stand", StandIn.text(activity, R.id.txt_stand));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_fine));
    }

    @Test
    public void busPermitShowsTheRoute() {
        HaltResultActivity activity = open("bus_permit", "KL07BB1111");
        // For buses the stand and halt-number rows are reused for the start and end of the route,
        // so the labels change with the table.
        assertEquals("Strting : Ernakulam", StandIn.text(activity, R.id.txt_stand));
        assertEquals("Ends : Aluva", StandIn.text(activity, R.id.txt_halt_no));
        assertEquals("Name : George P", StandIn.text(activity, R.id.txt_driver));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_fine));
    }

    @Test
    public void guestWorkerRenamesHeadingsHidesRowsAndKeepsFineFormGone() {
        forgetPhotos("worker.png");
        HaltResultActivity activity = open("guest_workers", "Ramesh Yadav");
        assertEquals("Name : Ramesh Yadav", StandIn.text(activity, R.id.txt_reg_no));
        assertEquals("Permanent Address", StandIn.text(activity, R.id.txt_card2_head));
        assertEquals("Address : Edappally", StandIn.text(activity, R.id.txt_policy_to));
        assertEquals("Relationship : Wife", StandIn.text(activity, R.id.txt_tax_to));
        // For workers, the owner contact, fitness, driver and fine views are all hidden, and
        // img_worker shows instead.
        for (int hidden : new int[]{R.id.txt_owner_mobile, R.id.img_owner, R.id.txt_fitness_to,
                R.id.txt_driver_mobile, R.id.txt_licence, R.id.img_driver, R.id.layout_fine}) {
            assertEquals(View.GONE, visibility(activity, hidden));
        }
        assertEquals(View.VISIBLE, visibility(activity, R.id.img_worker));
        awaitPhotos("worker.png");
    }

    @Test
    public void usedMobileIsHandedToMobileActivity() {
        HaltResultActivity result = Robolectric.buildActivity(HaltResultActivity.class,
                new Intent().putExtra("table", "used_mobiles").putExtra("id", "356938035643809")).setup().get();
        // Used mobiles are not shown on this screen: it finishes at once and hands the same id to
        // MobileActivity, and the handed intent is fed straight into a second screen.
        assertTrue(result.isFinishing());
        Intent handed = shadowOf(result).getNextStartedActivity();
        assertEquals(MobileActivity.class.getName(), handed.getComponent().getClassName());
        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, handed).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("IMEI : 356938035643809", StandIn.text(activity, R.id.txt_imei));
        assertEquals("Model : Phone X1", StandIn.text(activity, R.id.txt_model));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_data));
    }

    private static void fillFine(Activity activity, String desc, String amount) {
        ((EditText) activity.findViewById(R.id.edit_desc)).setText(desc);
        ((EditText) activity.findViewById(R.id.edit_amount)).setText(amount);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void fineIsBookedUnderTheSignedInOfficer() {
        // Signing in first stores the officer id that the fine request carries. The test waits for
        // the login screen to finish, which happens only after both ids are saved.
        StandIn.await(StandIn.signIn("officer", "secret")::isFinishing);
        HaltResultActivity activity = open("permit", "KL07AB1234");
        fillFine(activity, "No helmet", "500");
        StandIn.await(() -> StandIn.text(activity, SNACKBAR) != null);
        assertEquals("Success... Data Updated.", StandIn.text(activity, SNACKBAR));
        // Every key of the booked fine is checked, including the officer id read from preferences
        // after sign-in.
        assertEquals(Map.of("key", "KL07AB1234", "id", "7", "desc", "No helmet", "amount", "500"), StandIn.SERVER.fines.get(0));
        // After a success both boxes are emptied, whereas in fineErrors a refused fine leaves them
        // filled.
        assertEquals("", StandIn.text(activity, R.id.edit_desc));
        assertEquals("", StandIn.text(activity, R.id.edit_amount));
    }

    @Test
    public void fineErrors() {
        HaltResultActivity activity = open("permit", "KL07AB1234");
        // Clearing the log here lets the next check prove that the invalid form sent nothing.
        StandIn.SERVER.requests.clear();
        fillFine(activity, "", "500");
        // Idling the main looper lets any posted work run before the errors are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Field required", ((EditText) activity.findViewById(R.id.edit_desc)).getError().toString());
        assertNull(((EditText) activity.findViewById(R.id.edit_amount)).getError());
        assertTrue(StandIn.SERVER.requests.isEmpty());

        // No officer is stored, so the server knows no officer "0" and refuses the fine.
        fillFine(activity, "No helmet", "500");
        StandIn.await(() -> StandIn.text(activity, SNACKBAR) != null);
        assertEquals("Error..! Something wents wrong.404", StandIn.text(activity, SNACKBAR));
        // A refused fine keeps the typed amount, unlike a booked one.
        assertEquals("500", StandIn.text(activity, R.id.edit_amount));
    }

    @Test
    public void shareSendsTheShownDetails() {
        HaltResultActivity activity = open("permit", "KL07AB1234");
        activity.findViewById(R.id.btn_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message prints the whole shared body when a contains check fails.
        assertTrue(text, text.contains("Vehicle Details\nRegister Number : KL07AB1234\n"));
        assertTrue(text, text.contains("Insurance Details\n------------------------------\nPolicy : IN-5501\n"));
        assertTrue(text, text.contains("Driver Details\n------------------------------\nDriver : Anil Das\n"));
    }

    @Test
    public void expandButtonsToggleTheirSectionsAndArrows() {
        HaltResultActivity activity = open("permit", "KL07AB1234");
        int[][] sections = {{R.id.btn_plus_1, R.id.expand_layout_1}, {R.id.btn_plus_2, R.id.expand_layout_2},
                {R.id.btn_plus_3, R.id.expand_layout_3}, {R.id.btn_plus_4, R.id.expand_layout_4},
                {R.id.btn_plus_5, R.id.expand_layout_5}, {R.id.btn_plus_6, R.id.expand_layout_6}};
        // Each button is clicked twice. The first click collapses its section and shows the down
        // arrow, and the second expands it again and restores the up arrow, which means every
        // section starts expanded.
        for (int[] section : sections) {
            View button = activity.findViewById(section[0]);
            button.performClick();
            assertEquals(View.GONE, visibility(activity, section[1]));
            assertEquals(R.drawable.ic_arrow_down, shadowOf(button.getBackground()).getCreatedFromResId());
            button.performClick();
            assertEquals(View.VISIBLE, visibility(activity, section[1]));
            assertEquals(R.drawable.ic_arrow_up, shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void unknownTableShowsTheConnectionMessage() {
        // A table name the screen does not know sends no request at all and falls back to the
        // connection message.
        HaltResultActivity activity = open("table", "KL07AB1234");
        assertEquals("Ooops", StandIn.text(activity, R.id.error_code));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_fail));
        assertTrue(StandIn.SERVER.requests.isEmpty());
    }

    @Test
    public void closeIconFinishesEachScreen() {
        // One intent carries the extras that all four screens need, so each of them can start; the
        // home menu item stands in for the toolbar's close icon.
        Intent intent = new Intent().putExtra("Category", "Auto").putExtra("table", "permit").putExtra("id", "KL07AB1234");
        for (Class<? extends Activity> screen : java.util.List.of(NumberSearchActivity.class,
                HaltNoSearchActivity.class, HaltResultActivity.class, MobileActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
