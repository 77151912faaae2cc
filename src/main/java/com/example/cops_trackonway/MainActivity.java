/*
 * Every category button shares one listener that routes by its label: "Auto Halt No" goes to
 * HaltNoSearchActivity and every other label goes to NumberSearchActivity, with the label passed
 * on as the extra. Scanning is asynchronous twice over. The scanner's answer arrives in
 * onActivityResult, which looks the code up through scan(), and only the first row of the reply
 * decides which table and id HaltResultActivity opens.
 */
package com.example.cops_trackonway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The category menu. Each button's label is the "Category" extra that the search screens map to
 * a table. The scan button asks the barcode scanner app for a QR code and opens the record that
 * the code stands for.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This request code ties the scanner's answer in onActivityResult back to the scan button.
     */
    private static final int REQUEST_SCAN = 1;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        View.OnClickListener openCategory = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the routing key, so renaming a button in the layout
                // changes which screen and category it opens.
                String category = ((Button) v).getText().toString();
                Intent intent = new Intent(MainActivity.this,
                        category.equals("Auto Halt No") ? HaltNoSearchActivity.class : NumberSearchActivity.class);
                intent.putExtra("Category", category);
                startActivity(intent);
            }
        };
        // These are the seven category buttons; a button added to the layout needs its id here
        // before it responds.
        for (int id : new int[]{R.id.btn_auto, R.id.btn_auto_halt, R.id.btn_taxi, R.id.btn_bus, R.id.btn_goods,
                R.id.btn_mobiles, R.id.btn_workers}) {
            findViewById(id).setOnClickListener(openCategory);
        }

        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns a result code other than RESULT_OK and is ignored without any
        // message.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            scan(data.getStringExtra("SCAN_RESULT"));
        }
    }

    private void scan(String code) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.scan(code).enqueue(new Callback<List<Scan>>() {
            @Override
            public void onResponse(Call<List<Scan>> call, Response<List<Scan>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Every scanned record opens in HaltResultActivity, which receives a table and
                    // an id rather than a category.
                    Intent intent = new Intent(MainActivity.this, HaltResultActivity.class);
                    intent.putExtra("table", response.body().get(0).getTable());
                    intent.putExtra("id", response.body().get(0).getMain_Item());
                    startActivity(intent);
                } else {
                    // Any non-2xx reply is shown as not found.
                    Snackbar.make(findViewById(R.id.btn_scan), "Ooops!!...Not Found", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Scan>> call, Throwable t) {
                Snackbar.make(findViewById(R.id.btn_scan), "Something wents wrong..? Check your data connection..", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
