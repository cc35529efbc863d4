/*
 * Fetches the panel's about entries as a JSON array with Volley and lists them in a vertical
 * RecyclerView. onCreate sets up the toolbar and the list, then calls carregarSobre, which creates
 * the request queue and sends one GET. The response listener turns each array object into a
 * SobreModel, appends it to sobreModels, and only then attaches SobreRvAdapter. onDestroy stops
 * the queue that carregarSobre created, so carregarSobre has to run in onCreate.
 */
package com.app.yoursingleradio.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.adapters.SobreRvAdapter;
import com.app.yoursingleradio.models.SobreModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The panel's about entries, listed through SobreRvAdapter.
 */
public class ActivityAbout extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Only the response listener appends to this list, and it does so on the main thread. Nothing
     * ever clears it.
     */
    private ArrayList<SobreModel> sobreModels = new ArrayList<SobreModel>();
    private RequestQueue queue;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Sobre");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs last, after the list has its layout manager, because the response later attaches
        // the adapter to this view.
        carregarSobre();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen, the up arrow included.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is non-null here because onCreate always reaches carregarSobre. Stopping it
        // halts its dispatcher threads.
        queue.stop();
    }

    private void carregarSobre() {
        queue = Volley.newRequestQueue(this);
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_sobre=true", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A JSONException, such as a missing key, ends the loop. Entries parsed before it
                // stay in the list and are still shown. For example, if the third object lacks
                // "site", the first two entries show.
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        SobreModel model = new SobreModel();
                        model.setNome(jsonObject.getString("nome"));
                        model.setVersao(jsonObject.getString("versao"));
                        model.setDesenvolvedor(jsonObject.getString("desenvolvedor"));
                        model.setSite(jsonObject.getString("site"));
                        model.setContato(jsonObject.getString("contato"));
                        model.setSobre(jsonObject.getString("sobre"));
                        sobreModels.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is attached only after parsing. The error path below only logs, so
                // after a network error the list never gets an adapter and stays empty.
                recyclerView.setAdapter(new SobreRvAdapter(ActivityAbout.this, sobreModels));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        });
        queue.add(jsArrayRequest);
    }
}
