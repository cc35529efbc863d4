/*
 * Shows the splash layout while two loads run side by side: a Volley request for the active theme
 * and an AsyncTask that fetches the radio name and stream address. Each load, success or failure,
 * ends in one call to openMainActivity, which counts the calls in carregados and starts
 * MainActivity only on the second, then closes the splash. The theme ends up in
 * MyApplication.theme and the radio in Constant.itemRadio and SharedPref. Without network only the
 * theme request runs, so the count never reaches two.
 */
package com.app.yoursingleradio.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.models.ItemRadio;
import com.app.yoursingleradio.utilities.Constant;
import com.app.yoursingleradio.utilities.SharedPref;
import com.app.yoursingleradio.utilities.Theme;
import com.app.yoursingleradio.utilities.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity{

    SharedPref sharedPref;
    String radio_name,radio_url;
    // How many of the two loads, theme and radio, have finished.
    private int carregados;
    private RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedPref = new SharedPref(this);
        // The theme request runs at the same time as the radio request below; either one may
        // finish first, and MainActivity opens once both have.
        carregarTema();
        if(Tools.isNetworkActive(this)){
            new loadData().execute("https://radio-panel.example/station//api.php");
        }else{
            Handler handler = new Handler();
            // With no network, the dialog appears after one second; its OK button closes the app
            // without opening MainActivity, whatever the theme request that is already queued gives.
            handler.postDelayed(this::showFailedDialog, 1000);
        }
    }

    /**
     * Scans the theme array in order; the last entry whose status is ativo wins, and if none is,
     * MyApplication.theme is left as it was. Bad JSON or a network error falls back to the theme
     * named AppTheme, so every outcome makes exactly one openMainActivity call.
     */
    private void carregarTema() {
        // The queue is created here, and carregarTema runs first in onCreate, so onDestroy always
        // finds it set.
        queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_temas=true" , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("livro", response);
                try {
                    JSONArray responseArray = new JSONArray(response);
                    for (int i=0;i<responseArray.length();i++){
                        JSONObject jo = responseArray.getJSONObject(i);
                        if (jo.getString("status").equals("ativo")) {
                            MyApplication.theme = new Theme(jo.getString("temas"));
                        }
                    }
                    openMainActivity();
                } catch (JSONException e) {
                    MyApplication.theme = new Theme("AppTheme");
                    e.printStackTrace();
                    openMainActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApplication.theme = new Theme("AppTheme");
                openMainActivity();
            }
        });
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps it from handling the theme request after the splash is gone.
        queue.stop();
    }

    private void showFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Whoops!");
        builder.setMessage(getResources().getString(R.string.dialog_internet_description));
        // finish closes the splash without opening MainActivity, which ends the app here.
        builder.setPositiveButton("OK", (dialog, which)-> finish());
        builder.show();
    }

    private class loadData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return Tools.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // An empty or missing body still counts as a finished load; if the theme already
            // finished, MainActivity opens at once, without the one-second delay used below.
            if (json == null || json.length() == 0) {
                openMainActivity();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject objRoot = new JSONObject(json);
                    JSONArray array = objRoot.getJSONArray("result");
                    // Each entry overwrites the name, address and Constant.itemRadio, so the last
                    // entry in result is the radio kept and saved.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        radio_name = obj.getString("radio_name");
                        radio_url = obj.getString("radio_url");
                        Constant.itemRadio = new ItemRadio(radio_name,radio_url);
                    }
                    sharedPref.saveURL(radio_name,radio_url);
                    Log.d("INFO", "radio name : " + radio_name);
                    Log.d("INFO", "radio url : " + radio_url);
                    Handler handler = new Handler();
                    // The one-second delay keeps the splash visible a little longer before the
                    // count is raised.
                    handler.postDelayed(ActivitySplash.this::openMainActivity, 1000);
                } catch (JSONException e) {
                    // A parse failure still counts as a finished load, so the splash never waits
                    // forever for this task.
                    e.printStackTrace();
                    Handler handler = new Handler();
                    handler.postDelayed(ActivitySplash.this::openMainActivity, 1000);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Example: whichever load ends first raises carregados to 1 and returns; the second raises it
     * to 2, starts MainActivity and finishes the splash so Back does not return to it.
     */
    public void openMainActivity() {
        if (++carregados < 2) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}
