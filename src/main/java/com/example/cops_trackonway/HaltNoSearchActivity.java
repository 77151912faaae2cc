/*
 * Live search screen: the Category extra sets the toolbar title and picks the table, and every
 * edit of the text box sends a haltSearch request with that table, the typed text and the station
 * id saved at login. A good reply fills the list through HaltAdapter; an HTTP error shows a
 * message chosen by status code, and a network failure shows a connection message. Requests are
 * never cancelled, so both callbacks check the text box before touching the views. The close icon
 * in the toolbar finishes the activity.
 */
package com.example.cops_trackonway;

import android.content.Context;
import android.content.SharedPreferences;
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

public class HaltNoSearchActivity extends AppCompatActivity {
    private EditText key_search;
    private Toolbar toolbar;
    private ApiInterface apiInterface;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout errorLayout;
    private List<Halt> haltSearch;
    private TextView error_code,error_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halt_number_search);
        // The launching intent must supply Category: findTable switches on it, and a switch on a
        // null String throws NullPointerException.
        final String category= getIntent().getStringExtra("Category");
        final String table=findTable(category);

        toolbar=findViewById(R.id.toolbar_popup);

        setSupportActionBar(toolbar);
        // The up button is shown with a close icon instead of an arrow, and onSupportNavigateUp
        // handles the tap.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle(category);

        key_search=findViewById(R.id.edit_regno);
        // Focusing the box at start lets the user type straight away.
        key_search.requestFocus();
        progressBar=findViewById(R.id.progress);
        recyclerView= findViewById(R.id.search_recycle);
        layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that changes to the items will not change its own size, so
        // it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        errorLayout=findViewById(R.id.layout_error);
        error_code=findViewById(R.id.error_code);
        error_desc=findViewById(R.id.error_desc);
        key_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every change first hides old results and errors and shows the spinner, then
                // decides whether to search.
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // An empty box sends nothing and leaves both the list and the error hidden. For
                // example, typing A then 1 sends two requests; deleting both then sends none, and
                // late replies for either no longer match the empty box.
                if(s.toString().equals(""))
                {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                else {

                    // There is no delay or debounce, so typing three characters sends three
                    // requests.
                    startSearch(table,s.toString());
                }

            }



            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


     }

    public void startSearch(final String table, String key)
    {
        // Uses the station id saved under APP_LOGIN_DATA; if none is stored, an empty string is
        // sent.
        SharedPreferences sharedPreferences = getSharedPreferences("APP_LOGIN_DATA", Context.MODE_PRIVATE);

        String stationId=sharedPreferences.getString("station_id","");
        // A new proxy is created on every search and stored in the field, replacing the previous
        // one.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.haltSearch(table,key,stationId).enqueue(new Callback<List<Halt>>() {
            @Override
            public void onResponse(Call<List<Halt>> call, Response<List<Halt>> response) {
                // A reply for text that is no longer in the box is dropped.
                if (!key.equals(key_search.getText().toString())) return;
                progressBar.setVisibility(View.GONE);
                // Success needs both a 2xx status and a body. For example, a 204 reply has no
                // body, so it goes to the error branch and shows the default message.
                if (response.isSuccessful() && response.body() != null) {

                    haltSearch = response.body();
                    // Each reply gets a new adapter, which replaces the list that was shown rather
                    // than updating it.
                    recyclerView.setAdapter(new HaltAdapter(haltSearch, HaltNoSearchActivity.this,table));
                    recyclerView.setVisibility(View.VISIBLE);

                }
                else {

                    // Only 404, 408, 500 and 503 have their own text; any other code, such as 401
                    // or 502, gets the default message.
                    switch (response.code()) {
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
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
                // This is the same check as in onResponse, so a late failure for older text cannot
                // cover newer results with an error.
                if (!key.equals(key_search.getText().toString())) return;
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }



    @Override
    public boolean onSupportNavigateUp(){
        // finish closes the screen; the superclass result is still returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Only the Auto and Auto Halt No categories map to permit; any other category keeps the value
     * table and sends it as the table parameter.
     */
    public String findTable(String category)
    {
        String table="table";
        switch (category)
        {
            case "Auto":table="permit";
            break;
            case "Auto Halt No":table="permit";
                break;
        }
        return table;
    }
}
