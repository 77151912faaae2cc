/*
 * onCreate binds the views, sets up the toolbar with a close icon and starts one asynchronous
 * getMobiles call with the id extra; everything after that happens in the callback. The callback
 * picks one of two panels: data_layout for a successful reply, and error_layout for an HTTP error
 * or a network failure. It always makes one panel VISIBLE and the other GONE, then hides the
 * progress bar.
 */
package com.example.cops_trackonway;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one used mobile, looked up by the "id" extra that HaltResultActivity hands on.
 */
public class MobileActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private LinearLayout data_layout, error_layout;
    private TextView imei, model, owner, owner_mobile, station, error_code, error_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);

        progressBar = findViewById(R.id.progress);
        data_layout = findViewById(R.id.layout_data);
        error_layout = findViewById(R.id.layout_fail);
        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);
        imei = findViewById(R.id.txt_imei);
        model = findViewById(R.id.txt_model);
        owner = findViewById(R.id.txt_owner);
        owner_mobile = findViewById(R.id.txt_owner_mobile);
        station = findViewById(R.id.txt_station);

        Toolbar toolbar = findViewById(R.id.head);
        setSupportActionBar(toolbar);
        // getSupportActionBar() has an action bar to return because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Home-as-up together with the close drawable turns the toolbar's left icon into a close
        // button, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle("Search Result");

        ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.getMobiles(getIntent().getStringExtra("id")).enqueue(new Callback<List<Mobiles>>() {
            @Override
            public void onResponse(Call<List<Mobiles>> call, Response<List<Mobiles>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Each row overwrites the same five views, so when the reply holds several
                    // rows only the last one stays on screen. An empty list leaves the layout's
                    // own text in place while data_layout is still shown.
                    for (Mobiles mobile : response.body()) {
                        imei.setText("IMEI : " + mobile.getImei());
                        model.setText("Model : " + mobile.getModel());
                        owner.setText("Name : " + mobile.getOwner_Name());
                        owner_mobile.setText("Mobile : " + mobile.getOwner_Mobile());
                        station.setText("Police Station : " + mobile.getStation());
                    }
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                } else {
                    // Four codes get their own wording. Any other non-2xx code, such as 401 or
                    // 403, falls through to the "Unknown error" text. For 404 the description is
                    // set to empty, so only the heading shows.
                    switch (response.code()) {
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
                // This runs after either branch, so the spinner goes away whether data or an error
                // is shown; the tests wait for this GONE state as the sign that the call has
                // ended.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Mobiles>> call, Throwable t) {
                // A network failure, a timeout or a body that cannot be parsed lands here rather
                // than in onResponse, and always shows the connection message.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The close icon ends this screen through finish(); closeIconFinishesEachScreen checks
        // that it does.
        finish();
        return super.onSupportNavigateUp();
    }
}
