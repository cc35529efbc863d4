/*
 * Downloads the week's schedule as a JSON array and shows it as seven day tabs in a ViewPager, or
 * a notice when there are too few days. carregarProgramacao sends one Volley GET. Its response
 * listener stores each object's descricao as a ProgamacaoModel in progamacaoModels. Both the
 * response and the error listener end in mostrarDias, which chooses between the tabs and the
 * notice. onDestroy stops the queue created in carregarProgramacao.
 */
package com.app.yoursingleradio.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.adapters.ProgamacaoTabAdapter;
import com.app.yoursingleradio.models.ProgamacaoModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The week's schedule from the panel, one tab a day from Sunday; the panel lists Monday to Sunday.
 */
public class Programacao extends AppCompatActivity {

    /**
     * These are the tab labels, Sunday to Saturday. Their count, seven, is both the page count
     * passed to the adapter and the smallest number of days mostrarDias accepts.
     */
    private static final String[] DIAS = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};
    private ArrayList<ProgamacaoModel> progamacaoModels = new ArrayList<ProgamacaoModel>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tv;
    private RequestQueue queue;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_programacao);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Programação");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tv = findViewById(R.id.tv);
        carregarProgramacao();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private void carregarProgramacao() {
        queue = Volley.newRequestQueue(this);
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_programacao=true", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A JSONException stops parsing at the object that causes it, and the days before
                // it are kept. For example, a bad fifth object leaves four days, which mostrarDias
                // reports as unavailable.
                try {
                    for (int i = 0; i < response.length(); i++) {
                        ProgamacaoModel model = new ProgamacaoModel();
                        model.setDescricao(response.getJSONObject(i).getString("descricao"));
                        progamacaoModels.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mostrarDias();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                // After an error the list is still empty, and 0 < 7, so the notice appears instead
                // of the tabs.
                mostrarDias();
            }
        });
        queue.add(jsArrayRequest);
    }

    private void mostrarDias() {
        // ProgamacaoTabAdapter reads all seven days.
        if (progamacaoModels.size() < DIAS.length) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("Programação indisponível");
            return;
        }
        // If the panel sends more than seven days, the extras stay in the list, but the adapter is
        // told there are seven pages.
        viewPager.setAdapter(new ProgamacaoTabAdapter(getSupportFragmentManager(), DIAS.length, progamacaoModels));
        // setupWithViewPager rebuilds the tabs from the adapter, so the day labels can only be
        // written after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < DIAS.length; i++) {
            tabLayout.getTabAt(i).setText(DIAS[i]);
        }
    }
}
