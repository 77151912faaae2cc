/*
 * Shows the result of a record lookup chosen by the "table" and "id" extras of the starting
 * intent. onCreate binds every view and then starts one of four Retrofit lookups, or sends
 * used-mobile ids on to MobileActivity. Each lookup callback fills the same six card sections from
 * the last row of the returned list and loads the owner, driver or worker photo through Picasso.
 * It then switches between the data layout and the error layout and hides the progress bar
 * whatever the outcome. Only the vehicle lookups reveal the fine form, whose submit button checks
 * both fields and posts a fine through updateFine; the share and expand buttons act on whatever
 * the views show when tapped.
 */
package com.example.cops_trackonway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HaltResultActivity extends AppCompatActivity {

    // Base address the photo file names from the API are appended to: the server's dist/ folder
    private static final String BASE_URL = ApiClient.BASE_URL + "dist/";

    /**
     * Installed as the support action bar in onCreate, so it carries the title and the close icon.
     */
    private Toolbar toolbar;
    ProgressBar progressBar;
    ScrollView scrollView;
    /**
     * Each expand_layout_N row is opened and closed by btn_plus_N. data_layout holds the result
     * cards and is the Snackbar anchor. fine_layout holds the fine form, which only the three
     * vehicle lookups make visible.
     */
    LinearLayout layout_expand_one,layout_expand_two,layout_expand_three,layout_expand_four,layout_expand_five,layout_expand_six,data_layout,fine_layout;
    /**
     * Photo file names from the last row a lookup returns, kept as fields so the Picasso calls
     * after each loop can use them. Each is appended to BASE_URL. The vehicle lookups set img_o
     * and img_d, and the worker lookup sets img_w.
     */
    private String img_o,img_d,img_w;
    /**
     * Shared detail labels. Their names follow the halt layout, but each lookup writes its own
     * prefixed text into them. For example, the worker lookup puts the worker's name into reg_no,
     * and the bus lookup puts the route ends into stand and halt.
     */
    TextView reg_no,permit,permit_expiry,stand,halt,station,owner,owner_mobile,fitness_from,fitness_to,policy_from,policy_to,tax_from,tax_to,driver,driver_mobile,licence;
    /**
     * head2 to head6 are card titles; only the worker lookup rewrites them, and the vehicle
     * lookups leave them as the layout set them. error_code and error_desc are the title and
     * message of the error layout.
     */
    TextView head1,head2,head3,head4,head5,head6,policy,tax,error_desc,error_code;
    LinearLayout error_layout;
    CardView card1,card2,card3,card4,card5,card6;
    ImageView owner_img,driver_img,worker_img;
    Button btn_expand_one,btn_expand_two,btn_expand_three,btn_expand_four,btn_expand_five,btn_expand_six,btn_share,btn_submit;
    /**
     * Rebuilt from ApiClient.getApiClient() at the start of every request method, so it always
     * reflects the latest request made.
     */
    private ApiInterface apiInterface;
    private EditText edit_desc,edit_amount;
    /**
     * A new dialog is created for each fine submission and is cancelled in every branch of the
     * updateFine callback.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halt_result);

        // Both extras are read once. id is final because the submit listener captures it and sends
        // it with the fine. Table is captured by the share listener to pick the text layout.
        Intent intent = getIntent();
        String Table = intent.getStringExtra("table");
        final String id = intent.getStringExtra("id");

        progressBar = findViewById(R.id.progress);
        scrollView = findViewById(R.id.scroll);
        edit_desc = findViewById(R.id.edit_desc);
        edit_amount = findViewById(R.id.edit_amount);
        btn_submit = findViewById(R.id.btn_submit);
        card1 = findViewById(R.id.card1);
        head1 = findViewById(R.id.txt_card1_head);
        card2 = findViewById(R.id.card2);
        head2 = findViewById(R.id.txt_card2_head);
        card3 = findViewById(R.id.card3);
        head3 = findViewById(R.id.txt_card3_head);
        card4 = findViewById(R.id.card4);
        head4 = findViewById(R.id.txt_card4_head);
        card5 = findViewById(R.id.card5);
        head5 = findViewById(R.id.txt_card5_head);
        card6 = findViewById(R.id.card6);
        head6 = findViewById(R.id.txt_card6_head);
        data_layout = findViewById(R.id.layout_data);
        fine_layout = findViewById(R.id.layout_fine);
        error_layout = findViewById(R.id.layout_fail);
        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);

        reg_no = findViewById(R.id.txt_reg_no);
        permit = findViewById(R.id.txt_permit_no);
        permit_expiry = findViewById(R.id.txt_permit_expiry);
        stand = findViewById(R.id.txt_stand);
        halt = findViewById(R.id.txt_halt_no);
        station = findViewById(R.id.txt_station);
        owner_img = findViewById(R.id.img_owner);
        owner = findViewById(R.id.txt_owner);
        owner_mobile = findViewById(R.id.txt_owner_mobile);
        fitness_from = findViewById(R.id.txt_fitness_from);
        fitness_to = findViewById(R.id.txt_fitness_to);
        policy = findViewById(R.id.txt_policy);
        policy_from = findViewById(R.id.txt_policy_from);
        policy_to = findViewById(R.id.txt_policy_to);
        tax = findViewById(R.id.txt_tax);
        tax_from = findViewById(R.id.txt_tax_from);
        tax_to = findViewById(R.id.txt_tax_to);
        driver_img = findViewById(R.id.img_driver);
        driver = findViewById(R.id.txt_driver);
        driver_mobile = findViewById(R.id.txt_driver_mobile);
        licence = findViewById(R.id.txt_licence);
        worker_img = findViewById(R.id.img_worker);

        btn_expand_one = findViewById(R.id.btn_plus_1);
        btn_expand_two = findViewById(R.id.btn_plus_2);
        btn_expand_three = findViewById(R.id.btn_plus_3);
        btn_expand_four = findViewById(R.id.btn_plus_4);
        btn_expand_five = findViewById(R.id.btn_plus_5);
        btn_expand_six = findViewById(R.id.btn_plus_6);
        layout_expand_one = findViewById(R.id.expand_layout_1);
        layout_expand_two = findViewById(R.id.expand_layout_2);
        layout_expand_three = findViewById(R.id.expand_layout_3);
        layout_expand_four = findViewById(R.id.expand_layout_4);
        layout_expand_five = findViewById(R.id.expand_layout_5);
        layout_expand_six = findViewById(R.id.expand_layout_6);
        btn_share = findViewById(R.id.btn_share);

        // The action bar shows a close icon in place of the up arrow. Tapping it reaches
        // onSupportNavigateUp, which finishes the activity.
        toolbar = findViewById(R.id.head);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle("Search Result");

        // Picks the request by table name; taxi_permit and goods_permit both go through
        // getDetails, which passes the name along. Any name not listed here, such as "car", skips
        // the network entirely and shows the connection error message at once.
        switch (Table){
            case "permit":getHaltDetails(Table,id);
                break;
            case "taxi_permit": getDetails(Table,id);
                break;
            case "guest_workers": getWorkersDetails(Table,id);
                break;
            case "bus_permit":getBusDetails(Table,id);
                break;
            case "goods_permit": getDetails(Table,id);
                break;
            // Used-mobile records have a screen of their own. The id is forwarded to
            // MobileActivity and this activity finishes, so pressing back does not return to an
            // empty result page.
            case "used_mobiles":
                Intent intent_mobile = new Intent(HaltResultActivity.this,MobileActivity.class);
                intent_mobile.putExtra("id",id);
                startActivity(intent_mobile);
                finish();
                break;
            default:
                // No request is made on this path, so the progress bar is hidden here rather than
                // in a callback.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
        }

        // Nothing is sent unless checkData passes. The submitter id comes from the APP_LOGIN_DATA
        // preferences and falls back to "0" when no user_id is stored. The dialog opened here is
        // closed only by updateFine's callback.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkData()){
                    progressDialog = new ProgressDialog(HaltResultActivity.this);
                    progressDialog.show();
                    SharedPreferences spr = getSharedPreferences("APP_LOGIN_DATA",MODE_PRIVATE);
                    String s_id = spr.getString("user_id","0");
                    String desc = edit_desc.getText().toString();
                    String amount = edit_amount.getText().toString();
                    updateFine(id,s_id,desc,amount);
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share text is built from whatever the views show at that moment, so it
                // mirrors the labels set by the lookup callbacks. The worker branch leaves out the
                // owner mobile, fitness to, driver mobile and licence lines, which
                // getWorkersDetails hides.
                if("guest_workers".equals(Table)){
                    sendIntent.putExtra(Intent.EXTRA_TEXT,"TrackonWay\n-----------------------------------------\nWorker Details\n"+reg_no.getText().toString()+"\n"+permit.getText().toString()+"\n"+permit_expiry.getText().toString()+"\n"+stand.getText().toString()+"\n"+halt.getText().toString()+"\n"+station.getText().toString()+"\n\n"+head2.getText().toString()+"\n------------------------------\n"+owner.getText().toString()+"\n\n"+head3.getText().toString()+"\n------------------------------\n"+fitness_from.getText().toString()+"\n\n"+head4.getText().toString()+"\n------------------------------\n"+policy.getText().toString()+"\n"+policy_from.getText().toString()+"\n"+policy_to.getText().toString()+"\n\n"+head5.getText().toString()+"\n------------------------------\n"+tax.getText().toString()+"\n"+tax_from.getText().toString()+"\n"+tax_to.getText().toString()+"\n\n"+head6.getText().toString()+"\n------------------------------\n"+driver.getText().toString()+"\n\nPowered By provider.example");
                }else{
                    sendIntent.putExtra(Intent.EXTRA_TEXT,"TrackonWay\n-----------------------------------------\nVehicle Details\n"+reg_no.getText().toString()+"\n"+permit.getText().toString()+"\n"+permit_expiry.getText().toString()+"\n"+stand.getText().toString()+"\n"+halt.getText().toString()+"\n"+station.getText().toString()+"\n\n"+head2.getText().toString()+"\n------------------------------\n"+owner.getText().toString()+"\n"+owner_mobile.getText().toString()+"\n\n"+head3.getText().toString()+"\n------------------------------\n"+fitness_from.getText().toString()+"\n"+fitness_to.getText().toString()+"\n\n"+head4.getText().toString()+"\n------------------------------\n"+policy.getText().toString()+"\n"+policy_from.getText().toString()+"\n"+policy_to.getText().toString()+"\n\n"+head5.getText().toString()+"\n------------------------------\n"+tax.getText().toString()+"\n"+tax_from.getText().toString()+"\n"+tax_to.getText().toString()+"\n\n"+head6.getText().toString()+"\n------------------------------\n"+driver.getText().toString()+"\n"+driver_mobile.getText().toString()+"\n"+licence.getText().toString()+"\n\nPowered By provider.example");
                }
                // The text/plain type lets any app that accepts plain text receive the share.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Each of the six expand buttons toggles its own row in the same way. Only GONE counts as
        // closed, so a row that is VISIBLE or INVISIBLE collapses on tap. beginDelayedTransition
        // must run before setVisibility, because it records the current layout and then animates
        // the change that follows. The arrow drawable points up while the row is open and down
        // while it is closed.
        btn_expand_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_one.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_one,new AutoTransition());
                    layout_expand_one.setVisibility(View.VISIBLE);
                    btn_expand_one.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_one,new AutoTransition());
                    layout_expand_one.setVisibility(View.GONE);
                    btn_expand_one.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle as the first row, applied to the second button and row.
        btn_expand_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_two.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_two,new AutoTransition());
                    layout_expand_two.setVisibility(View.VISIBLE);
                    btn_expand_two.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_two,new AutoTransition());
                    layout_expand_two.setVisibility(View.GONE);
                    btn_expand_two.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle, applied to the third button and row.
        btn_expand_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_three.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_three,new AutoTransition());
                    layout_expand_three.setVisibility(View.VISIBLE);
                    btn_expand_three.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_three,new AutoTransition());
                    layout_expand_three.setVisibility(View.GONE);
                    btn_expand_three.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle, applied to the fourth button and row.
        btn_expand_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_four.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_four,new AutoTransition());
                    layout_expand_four.setVisibility(View.VISIBLE);
                    btn_expand_four.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_four,new AutoTransition());
                    layout_expand_four.setVisibility(View.GONE);
                    btn_expand_four.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle, applied to the fifth button and row.
        btn_expand_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_five.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_five,new AutoTransition());
                    layout_expand_five.setVisibility(View.VISIBLE);
                    btn_expand_five.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_five,new AutoTransition());
                    layout_expand_five.setVisibility(View.GONE);
                    btn_expand_five.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle for the last row; the six listeners differ only in the button and layout
        // they touch.
        btn_expand_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout_expand_six.getVisibility() == View.GONE){
                    TransitionManager.beginDelayedTransition(layout_expand_six,new AutoTransition());
                    layout_expand_six.setVisibility(View.VISIBLE);
                    btn_expand_six.setBackgroundResource(R.drawable.ic_arrow_up);
                }else {
                    TransitionManager.beginDelayedTransition(layout_expand_six,new AutoTransition());
                    layout_expand_six.setVisibility(View.GONE);
                    btn_expand_six.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }

    /**
     * Posts a fine for the record on screen. id is the record id from the intent, s_id is the
     * stored user id, and desc and amount are the two fields exactly as typed. The returned list
     * is never read; only success or failure is reported, in a Snackbar anchored on data_layout.
     * progressDialog must already exist when this runs, because each callback path cancels it.
     */
    private void updateFine(final String id, String s_id, String desc, String amount) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<Fine>> putFineCall = apiInterface.updateFine(id,s_id,desc,amount);
        putFineCall.enqueue(new Callback<List<Fine>>() {
            @Override
            public void onResponse(Call<List<Fine>> call, Response<List<Fine>> response) {
                if(response.isSuccessful()){
                    Snackbar.make(data_layout,"Success... Data Updated.",Snackbar.LENGTH_SHORT).show();
                    // The fields are cleared only after the server accepts the fine, so a failed
                    // submit keeps the typed text for another try.
                    edit_desc.setText("");
                    edit_amount.setText("");
                    progressDialog.cancel();
                }else {
                    // The HTTP status is appended with no separator; a 500 reply, for example,
                    // ends the message with "wrong.500".
                    Snackbar.make(data_layout,"Error..! Something wents wrong."+response.code(),Snackbar.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<List<Fine>> call, Throwable t) {
                // onFailure handles calls that got no HTTP response at all, such as a network
                // error, unlike the non-2xx branch above.
                progressDialog.cancel();
                Snackbar.make(data_layout,"Failed...! Try again",Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks both fields rather than stopping at the first empty one, so both error marks can
     * appear after a single tap. Returns true only when both fields have text.
     */
    private boolean checkData() {
        boolean result = true;
        if(isEmpty(edit_desc)){
            edit_desc.setError("Field required");
            result = false;
        }
        if(isEmpty(edit_amount)){
            edit_amount.setError("Field required");
            result = false;
        }
        return result;
    }
    private boolean isEmpty(EditText editText){
        // TextUtils.isEmpty treats only a zero-length string as empty, so an amount typed as two
        // spaces passes the check.
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Looks up a guest worker by No alone; getWorkers takes no table name. The worker's fields are
     * written into the vehicle cards under new titles, and rows with no worker counterpart are
     * hidden: owner mobile and photo, fitness end, driver mobile, licence and driver photo.
     * fine_layout is never changed here, so the fine form keeps whatever visibility the layout
     * gave it.
     */
    private void getWorkersDetails(String table, String No) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<Workers>> workerCall = apiInterface.getWorkers(No);
        workerCall.enqueue(new Callback<List<Workers>>() {
            @Override
            public void onResponse(Call<List<Workers>> call, Response<List<Workers>> response) {
                if(response.isSuccessful()){
                    List<Workers> list = response.body();
                    // Every row overwrites the same views, so with several rows the last one is
                    // shown. With an empty list no label is set, yet the data layout is still
                    // shown.
                    for(int i=0; i < list.size(); i++){
                        reg_no.setText("Name : "+list.get(i).getName());
                        permit.setText("Mobile : "+list.get(i).getWorker_Mobile());
                        permit_expiry.setText("Age : "+list.get(i).getAge());
                        stand.setText("Adhaar : "+list.get(i).getAdhaar());
                        halt.setText("Voter ID : "+list.get(i).getVoter_Id());
                        station.setText("Police Station : "+list.get(i).getStation());
                        head2.setText("Permanent Address");
                        owner.setText("Address : "+list.get(i).getPermanent_Address());
                        owner_mobile.setVisibility(View.GONE);
                        owner_img.setVisibility(View.GONE);
                        head3.setText("Camp Address");
                        fitness_from.setText("Address : "+list.get(i).getCamp_Address());
                        fitness_to.setVisibility(View.GONE);
                        head4.setText("Contractor Details");
                        policy.setText("Name : "+list.get(i).getContractor_Name());
                        policy_from.setText("Mobile : "+list.get(i).getContractor_Mobile());
                        policy_to.setText("Address : "+list.get(i).getContractor_Address());
                        head5.setText("Relative Details");
                        tax.setText("Name : "+list.get(i).getRelative_Name());
                        tax_from.setText("Mobile : "+list.get(i).getRelative_Mobile());
                        tax_to.setText("Relationship : "+list.get(i).getRelationship());
                        head6.setText("Added Details");
                        driver.setText("Added By : "+list.get(i).getAdded());
                        driver_mobile.setVisibility(View.GONE);
                        licence.setVisibility(View.GONE);
                        driver_img.setVisibility(View.GONE);
                        // The worker photo view is made visible here, while the owner and driver
                        // photo views are hidden just above.
                        img_w = list.get(i).getPhoto();
                        worker_img.setVisibility(View.VISIBLE);
                    }
                    // Loads BASE_URL plus the file name and shows the placeholder until the image
                    // arrives. The image is then resized to 100 by 100 pixels and cropped to a
                    // circle.
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_w).placeholder(R.mipmap.ic_placeholder_icon).transform(new CropCircleTransformation()).resize(100,100).into(worker_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                }else {
                    // Maps 404, 500, 503 and 408 to their own title and message. Any other non-2xx
                    // status, such as 401, falls through to the generic text.
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                    }
                    data_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
                // Placed after both branches, and onFailure also hides the progress bar, so the
                // bar comes down however the call ends.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<List<Workers>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * finish() closes the result screen before the default up handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Fetches a halt-permit record through getSecondCategory, sending both the table name and the
     * number. On success it fills every vehicle label with a fixed prefix, loads the owner and
     * driver photos, and reveals the fine form. The error and failure paths hide both the data and
     * fine layouts, so a fine cannot be entered for a record that did not load.
     */
    public void getHaltDetails(String Table, final String No){
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<SecondCategory>> secondCategoryCall = apiInterface.getSecondCategory(Table,No);
        secondCategoryCall.enqueue(new Callback<List<SecondCategory>>() {
            @Override
            public void onResponse(Call<List<SecondCategory>> call, Response<List<SecondCategory>> response) {
                if(response.isSuccessful()){
                    List<SecondCategory> list = response.body();
                    // As in the worker lookup, the last row wins. img_o and img_d are captured
                    // here for the two photo loads after the loop.
                    for(int i=0; i < list.size(); i++){
                        reg_no.setText("Register Number : "+list.get(i).getReg_No());
                        permit.setText("Permit Number : "+list.get(i).getPermit_No());
                        permit_expiry.setText("Expiry : "+list.get(i).getPermit_Expiry());
                        stand.setText("Halt Point : "+list.get(i).getStand());
                        halt.setText("Halt Number : "+list.get(i).getHalt_No());
                        station.setText("Police Station : "+list.get(i).getStation());
                        owner.setText("Name : "+list.get(i).getOwner_Name());
                        img_o = list.get(i).getOwner_Photo();
                        owner_mobile.setText("Mobile : "+list.get(i).getOwner_Mobile());
                        fitness_from.setText("From : "+list.get(i).getFitness_From());
                        fitness_to.setText("To : "+list.get(i).getFitness_To());
                        policy.setText("Policy : "+list.get(i).getPolicy());
                        policy_from.setText("From : "+list.get(i).getPolicy_From());
                        policy_to.setText("To : "+list.get(i).getPolicy_To());
                        tax.setText("Tax : "+list.get(i).getTax());
                        tax_from.setText("From : "+list.get(i).getTax_From());
                        tax_to.setText("To : "+list.get(i).getTax_To());
                        driver.setText("Driver : "+list.get(i).getDriver());
                        img_d = list.get(i).getDriver_Photo();
                        driver_mobile.setText("Mobile : "+list.get(i).getDriver_Mobile());
                        licence.setText("Licence : "+list.get(i).getLicence());
                    }
                    // Two separate loads, one for each ImageView, each showing the placeholder
                    // until its own image arrives.
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_o).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(owner_img);
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_d).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(driver_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                    // The fine form becomes visible only on this success path and the matching
                    // ones in getDetails and getBusDetails.
                    fine_layout.setVisibility(View.VISIBLE);
                }else {
                    // Same status-to-message mapping as the worker lookup; unlisted codes get the
                    // generic text.
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                    }
                    data_layout.setVisibility(View.GONE);
                    // Hiding the fine form alongside the data keeps a submit from going out with
                    // an id whose record failed to load.
                    fine_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
                // Hidden after both the success and error branches.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<SecondCategory>> call, Throwable t) {
                // A network failure hides all three result areas and shows only the connection
                // message.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
                fine_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared by taxi_permit and goods_permit. The table name is passed through, so one
     * getFirstCategory request serves both.
     */
    public void getDetails(String Table, final String No) {
        // Calls getFirstCategory but parses the reply into the same SecondCategory rows. The view
        // mapping below therefore matches getHaltDetails label for label.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<SecondCategory>> firstCategoryCall = apiInterface.getFirstCategory(Table,No);
        firstCategoryCall.enqueue(new Callback<List<SecondCategory>>() {
            @Override
            public void onResponse(Call<List<SecondCategory>> call, Response<List<SecondCategory>> response) {
                if(response.isSuccessful()){
                    List<SecondCategory> list = response.body();
                    // Overwrites the same labels for each row, so the last row returned is the one
                    // displayed.
                    for(int i=0; i < list.size(); i++){
                        reg_no.setText("Register Number : "+list.get(i).getReg_No());
                        permit.setText("Permit Number : "+list.get(i).getPermit_No());
                        permit_expiry.setText("Expiry : "+list.get(i).getPermit_Expiry());
                        stand.setText("Halt Point : "+list.get(i).getStand());
                        halt.setText("Halt Number : "+list.get(i).getHalt_No());
                        station.setText("Police Station : "+list.get(i).getStation());
                        owner.setText("Name : "+list.get(i).getOwner_Name());
                        img_o = list.get(i).getOwner_Photo();
                        owner_mobile.setText("Mobile : "+list.get(i).getOwner_Mobile());
                        fitness_from.setText("From : "+list.get(i).getFitness_From());
                        fitness_to.setText("To : "+list.get(i).getFitness_To());
                        policy.setText("Policy : "+list.get(i).getPolicy());
                        policy_from.setText("From : "+list.get(i).getPolicy_From());
                        policy_to.setText("To : "+list.get(i).getPolicy_To());
                        tax.setText("Tax : "+list.get(i).getTax());
                        tax_from.setText("From : "+list.get(i).getTax_From());
                        tax_to.setText("To : "+list.get(i).getTax_To());
                        driver.setText("Driver : "+list.get(i).getDriver());
                        img_d = list.get(i).getDriver_Photo();
                        driver_mobile.setText("Mobile : "+list.get(i).getDriver_Mobile());
                        licence.setText("Licence : "+list.get(i).getLicence());
                    }
                    // Owner and driver photos load in the same way as in getHaltDetails:
                    // placeholder first, then a 100-pixel circle crop.
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_o).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(owner_img);
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_d).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(driver_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                    // Reveals the fine form, as the other two vehicle lookups do on success.
                    fine_layout.setVisibility(View.VISIBLE);
                }else {
                    // Same status-to-message mapping as the other lookups.
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                    }
                    data_layout.setVisibility(View.GONE);
                    // Keeps the fine form hidden whenever the record failed to load.
                    fine_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<SecondCategory>> call, Throwable t) {
                // Same no-response handling as getHaltDetails, hiding both the data and the fine
                // form.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
                fine_layout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Looks up a bus permit by number alone through getBus. The halt point and halt number slots
     * are reused for the route's start and end, and the driver label reads "Name" rather than
     * "Driver". Photos, layout switching and the fine form otherwise follow getHaltDetails.
     */
    public void getBusDetails(String Table, final String No){
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<Bus>> busCall = apiInterface.getBus(No);
        busCall.enqueue(new Callback<List<Bus>>() {
            @Override
            public void onResponse(Call<List<Bus>> call, Response<List<Bus>> response) {
                if(response.isSuccessful()){
                    List<Bus> list = response.body();
                    // The last row returned fills the views, as in the other lookups.
                    for(int i=0; i < list.size(); i++){
                        reg_no.setText("Register Number : "+list.get(i).getReg_No());
                        permit.setText("Permit Number : "+list.get(i).getPermit_No());
                        permit_expiry.setText("Expiry : "+list.get(i).getPermit_Expiry());
                        // stand and halt carry the two route ends here. The share text copies them
                        // in the same positions, so a shared bus record lists the route where a
                        // halt record lists its halt point and number.
                        stand.setText("Strting : "+list.get(i).getRoute_From());
                        halt.setText("Ends : "+list.get(i).getRoute_To());
                        station.setText("Police Station : "+list.get(i).getStation());
                        owner.setText("Name : "+list.get(i).getOwner_Name());
                        img_o = list.get(i).getOwner_Photo();
                        owner_mobile.setText("Mobile : "+list.get(i).getOwner_Mobile());
                        fitness_from.setText("From : "+list.get(i).getFitness_From());
                        fitness_to.setText("To : "+list.get(i).getFitness_To());
                        policy.setText("Policy : "+list.get(i).getPolicy());
                        policy_from.setText("From : "+list.get(i).getPolicy_From());
                        policy_to.setText("To : "+list.get(i).getPolicy_To());
                        tax.setText("Tax : "+list.get(i).getTax());
                        tax_from.setText("From : "+list.get(i).getTax_From());
                        tax_to.setText("To : "+list.get(i).getTax_To());
                        driver.setText("Name : "+list.get(i).getDriver());
                        img_d = list.get(i).getDriver_Photo();
                        driver_mobile.setText("Mobile : "+list.get(i).getDriver_Mobile());
                        licence.setText("Licence : "+list.get(i).getLicence());
                    }
                    // Photo loads match the other vehicle lookups and use the names captured in
                    // the loop.
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_o).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(owner_img);
                    Picasso.with(HaltResultActivity.this).load(BASE_URL+img_d).transform(new CropCircleTransformation()).placeholder(R.mipmap.ic_placeholder_icon).resize(100,100).into(driver_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                    // The fine form is shown for buses too, so fines can be posted against bus
                    // records.
                    fine_layout.setVisibility(View.VISIBLE);
                }else {
                    // Same status-to-message mapping as the other lookups.
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                    }
                    data_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                    // The fine form is hidden along with the data when the server returns an error
                    // status.
                    fine_layout.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Bus>> call, Throwable t) {
                // No response at all: the progress bar, data and fine form are hidden and the
                // connection message is shown.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
                fine_layout.setVisibility(View.GONE);
            }
        });
    }
}
