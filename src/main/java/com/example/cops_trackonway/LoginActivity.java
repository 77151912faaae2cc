/*
 * Sign-in runs as two chained network calls. The button's handler checks both fields, then login()
 * sends the name and password, and on success its callback passes the first row's user_id to
 * getUser(). getUser() reuses the ApiInterface that login() built, so it must run only after
 * login(). On success it writes both ids with apply() before it starts the next screen and
 * finishes this one. Every failure, whether an HTTP error or a network error, keeps the officer on
 * this screen with a Snackbar.
 */
package com.example.cops_trackonway;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Signs the officer in, stores the officer's user_id and station_id in
 * "APP_LOGIN_DATA", where the search and result screens read them, and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText edit_user, edit_pass;
    private Button btn_login;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edit_user = findViewById(R.id.edit_user);
        edit_pass = findViewById(R.id.edit_pass);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkData() runs first, so an empty field never reaches the network and shows
                // its error instead.
                if (checkData()) {
                    login(edit_user.getText().toString(), edit_pass.getText().toString());
                }
            }
        });
    }

    private void login(String user, String pass) {
        // A fresh Retrofit client is built for each sign-in attempt, and getUser() depends on this
        // field being set here.
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.login(user, pass).enqueue(new Callback<List<Login>>() {
            @Override
            public void onResponse(Call<List<Login>> call, Response<List<Login>> response) {
                // Every non-2xx reply, whatever its code, shows the same invalid-credentials
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    getUser(response.body().get(0).getUser_Id());
                } else {
                    Snackbar.make(btn_login, "Invalid user name or password", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Login>> call, Throwable t) {
                Snackbar.make(btn_login, "Something wents wrong..? Check your data connection..", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void getUser(final String userId) {
        apiInterface.user(userId).enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The ids are written before startActivity, so the next screens can read
                    // user_id and station_id from preferences. apply() makes the values visible in
                    // memory at once and saves them to disk in the background.
                    SharedPreferences.Editor editor = getSharedPreferences("APP_LOGIN_DATA", MODE_PRIVATE).edit();
                    editor.putString("user_id", userId);
                    editor.putString("station_id", response.body().get(0).getStation_Id());
                    editor.apply();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish() removes the sign-in screen, so Back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    // Unlike the login step, this message carries the HTTP code; a 404 reads
                    // "Error..! Something wents wrong.404".
                    Snackbar.make(btn_login, "Error..! Something wents wrong." + response.code(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                Snackbar.make(btn_login, "Something wents wrong..? Check your data connection..", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both fields are checked, so every missing field shows its error in one pass.
     */
    private boolean checkData() {
        boolean result = true;
        if (TextUtils.isEmpty(edit_user.getText().toString())) {
            edit_user.setError("Field required");
            result = false;
        }
        if (TextUtils.isEmpty(edit_pass.getText().toString())) {
            edit_pass.setError("Field required");
            result = false;
        }
        return result;
    }
}
