/*
 * Runs a live search against a table chosen by category. The launching Intent's "Category" extra
 * sets the toolbar title and is mapped to a table name by findTable. Each edit of the text box
 * calls startSearch with that table and the current text. startSearch sends the query through
 * ApiInterface and, when the reply comes, either fills the RecyclerView with a SearchAdapter or
 * shows an error panel chosen by HTTP status. The spinner, list and error panel share one area,
 * and the text watcher and the callbacks switch which of them is visible.
 */
package com.example.cops_trackonway;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberSearchActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText key_search;

    private TextView error_code, error_desc;
    private LinearLayout errorLayout;

    private ProgressBar progressBar;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<Halt>search;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_search);

        Intent i = getIntent();
        // The launching Intent must carry a "Category" extra: if it is absent, category is null,
        // and switching on a null String in findTable throws NullPointerException.
        final String category = i.getStringExtra("Category");

        final String table = findTable(category);

        toolbar = findViewById(R.id.toolbar_popup);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The Up arrow is replaced by a close icon, and tapping it reaches onSupportNavigateUp,
        // which finishes this screen.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle(category);

        key_search = findViewById(R.id.edit_regno);

        // Focus goes to the box so the user can type at once.
        key_search.requestFocus();
        progressBar = findViewById(R.id.progress);

        recyclerView = findViewById(R.id.search_recycle);

        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        // This promises that the RecyclerView's own size does not depend on how many rows the
        // adapter holds.
        recyclerView.setHasFixedSize(true);

        errorLayout = findViewById(R.id.layout_error);
        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);

        key_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit first clears the old result and error so they are not left showing
                // while the new request is in flight.
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);

                // Empty text sends no request and leaves nothing visible, because the error panel
                // was hidden just above; deleting the last character gives a blank area.
                if (s.toString().equals("")){
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    // Every keystroke sends its own request, and only the reply for the text in
                    // the box is shown.
                    startSearch(table, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void startSearch(String Table, String key){

        // A fresh ApiInterface is built from ApiClient on every call, and the field keeps only the
        // latest one.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        Call<List<Halt>> call = apiInterface.search(Table, key);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can change views directly.
        call.enqueue(new Callback<List<Halt>>() {
            @Override
            public void onResponse(Call<List<Halt>> call, Response<List<Halt>> response) {
                // A reply for text that is no longer in the box is dropped.
                if (!key.equals(key_search.getText().toString())) return;

                progressBar.setVisibility(View.GONE);

                // An empty list still counts as success and shows an empty list. A 2xx reply with
                // a null body goes to the switch below instead.
                if (response.isSuccessful() && response.body() != null){

                    // Each accepted reply replaces the list and the adapter, so rows from earlier
                    // searches never mix in.
                    search = response.body();
                    // Passing Table lets a tapped row open HaltResultActivity against the same table
                    // that was searched.
                    adapter = new SearchAdapter(search, NumberSearchActivity.this, Table);

                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);

                } else {

                    // The status picks the message pair. For example, 404 shows "Ooops!!...Not
                    // Found" with an empty description. A 200 with no body matches no case and
                    // shows the default "Unknown error" text.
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
                            break;
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<List<Halt>> call, Throwable t) {
                // onFailure handles calls that got no HTTP reply at all, such as a network error.
                // It uses the same check as onResponse so that a stale failure cannot hide the
                // current one.
                if (!key.equals(key_search.getText().toString())) return;
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Maps a category label to the table name sent with the search. "Auto Halt No" and "Auto" both
     * give "permit", the other menu labels their own table, and an unknown label gives "table".
     * Labels must match exactly, including case.
     */
    public String findTable(String category){
        String table;

        switch (category){

            case "Auto Halt No":
                table = "permit";
                break;

            case "Auto":
                table = "permit";
                break;

            case "Taxi":
                table = "taxi_permit";
                break;

            case "Bus":
                table = "bus_permit";
                break;

            case "Goods":
                table = "goods_permit";
                break;

            case "Mobiles":
                table = "used_mobiles";
                break;

            case "Workers":
                table = "guest_workers";
                break;

            default:
                table = "table";
                break;
        }

        return table;
    }
}
