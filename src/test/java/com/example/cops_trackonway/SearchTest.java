/*
 * Drives NumberSearchActivity and HaltNoSearchActivity under Robolectric against StandIn.SERVER. A
 * screen is opened with a Category extra, and search() types into the box, waits until the
 * progress bar is GONE, lays out the RecyclerView by hand and reads each row's main text. The
 * assertions check those rows, the request paths the server logged and the intent that a tapped
 * row starts. clearRequests empties the log before each test.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void clearRequests() {
        StandIn.SERVER.requests.clear();
    }

    private <T extends Activity> T open(Class<T> screen, String category) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("Category", category)).setup().get();
    }

    /** Types the key and waits for the list or the error to show; answers the rows' main items. */
    private List<String> search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.edit_regno)).setText(key);
        RecyclerView list = activity.findViewById(R.id.search_recycle);
        StandIn.await(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Robolectric does not lay views out on its own, so measure and layout at a fixed size are
        // needed before the RecyclerView creates any child rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        // A hidden list counts as having no rows, so a not-found search returns an empty list even
        // if old children remain.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_main)).getText().toString());
        }
        return rows;
    }

    private Intent tapFirstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.search_recycle);
        list.getChildAt(0).findViewById(R.id.item_click_layout).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void numberSearchListsTheTablesMatchesAndOpensOne() {
        NumberSearchActivity activity = open(NumberSearchActivity.class, "Taxi");
        // The lower-case key tx43 matches KL07TX4321, and the Taxi category becomes the
        // taxi_permit table in the request.
        assertEquals(List.of("KL07TX4321"), search(activity, "tx43"));
        assertTrue(StandIn.SERVER.requests.contains("/search.php?table=taxi_permit&key=tx43"));
        Intent opened = tapFirstRow(activity);
        assertEquals(HaltResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("taxi_permit", opened.getStringExtra("table"));
        assertEquals("KL07TX4321", opened.getStringExtra("id"));
    }

    @Test
    public void haltSearchAfterSignInListsOnlyTheOfficersStation() throws InterruptedException {
        StandIn.await(StandIn.signIn("constable", "beat42")::isFinishing);
        HaltNoSearchActivity activity = open(HaltNoSearchActivity.class, "Auto Halt No");
        assertEquals(List.of("KL08AD9012"), search(activity, "H1"));
        // The halt search adds the signed-in officer's station_id, read from preferences, so only
        // that station's halts come back.
        assertTrue(StandIn.SERVER.requests.contains("/haltSearch.php?table=permit&key=H1&station_id=4"));
        Intent opened = tapFirstRow(activity);
        assertEquals("permit", opened.getStringExtra("table"));
        assertEquals("KL08AD9012", opened.getStringExtra("id"));

        // A reply that comes after the box was cleared leaves the list hidden.
        EditText box = activity.findViewById(R.id.edit_regno);
        // Typing and then clearing starts a request for H whose reply arrives after the box is
        // already empty.
        box.setText("H");
        box.setText("");
        StandIn.await(() -> StandIn.SERVER.requests.contains("/haltSearch.php?table=permit&key=H&station_id=4"));
        // 100 rounds of idling plus a 10 ms sleep give about one second for the late reply to
        // arrive and be handled before the list is checked.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.search_recycle).getVisibility());
    }

    @Test
    public void searchBoxStatesAndErrors() {
        NumberSearchActivity activity = open(NumberSearchActivity.class, "Auto");
        assertEquals(List.of(), search(activity, "ZZZ"));
        assertEquals("Ooops!!...Not Found", StandIn.text(activity, R.id.error_code));

        StandIn.SERVER.requests.clear();
        ((EditText) activity.findViewById(R.id.edit_regno)).setText("");
        // Clearing the box must send no request and leave neither the error panel nor the spinner
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), StandIn.SERVER.requests);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        String address = ApiClient.BASE_URL;
        // Pointing the client at another address makes the call fail. BASE_URL is restored in
        // finally because it is static and every later test shares it.
        ApiClient.BASE_URL = "http://127.0.0.1:9/";
        try {
            search(activity, "KL");
        } finally {
            ApiClient.BASE_URL = address;
        }
        assertEquals("Ooops", StandIn.text(activity, R.id.error_code));
    }
}
