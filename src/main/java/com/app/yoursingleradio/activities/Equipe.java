/*
 * Lists the station's team members, fetched as a JSON array from the admin panel. carregarLista
 * clears the list, queues a Volley GET, and its callbacks turn each element into an EquipeModel,
 * hide the progress bar, and either show an empty message or attach a new EquipeRvAdapter over the
 * list. The same method runs once at creation and again on every swipe-to-refresh. The queue made
 * in onCreate is stopped in onDestroy.
 */
package com.app.yoursingleradio.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.adapters.EquipeRvAdapter;
import com.app.yoursingleradio.models.EquipeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipe extends AppCompatActivity{

    private RecyclerView my_recycler_view;
    private ArrayList<EquipeModel> equipeModels = new ArrayList<EquipeModel>();
    private EquipeRvAdapter adapter;
    private ProgressBar pg;
    private TextView tv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RequestQueue queue;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme chosen on the splash screen must be applied before setContentView, or the
        // inflated views would not take its attributes.
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_equipe);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Equipe");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pg     = findViewById(R.id.pg);
        tv     = findViewById(R.id.tv);

        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // A fixed size lets RecyclerView skip measuring itself again each time its contents
        // change.
        my_recycler_view.setHasFixedSize(true);

        // The queue must exist before the first carregarLista call below, which adds its request
        // to it.
        queue = Volley.newRequestQueue(this);
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    carregarLista();
                }
            }
        );
        carregarLista();

    }

    /**
     * Every menu item, the toolbar's up arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private void carregarLista() {
        // The refresh spinner is cleared as soon as a load starts, not when its reply arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing first means a refresh replaces the members instead of appending a second copy;
        // the list stays empty until the reply is parsed.
        equipeModels.clear();
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_equipe=true", null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    for(int i=0;i<response.length();i++) {
                        JSONObject jsonObject= response.getJSONObject(i);
                        EquipeModel membro=new EquipeModel();
                        // optString gives an empty text for a missing key, so the member is
                        // still listed, without that field.
                        membro.setNome(jsonObject.optString("nome"));
                        membro.setPrograma(jsonObject.optString("programa"));
                        membro.setFacebook(jsonObject.optString("facebook"));
                        membro.setInstagram(jsonObject.optString("instagram"));
                        membro.setWhatsapp(jsonObject.optString("whatsapp"));
                        membro.setDescricao(jsonObject.optString("descricao"));
                        membro.setImg_equipe(jsonObject.optString("img_equipe"));

                        equipeModels.add(membro);
                    }
                    // The progress bar is hidden only after every element has been read into the
                    // list.
                    pg.setVisibility(View.GONE);

                    // An empty array shows the message; otherwise a fresh adapter is built over
                    // the list each time instead of reusing the old one.
                    if(equipeModels.size()==0){
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("Nenhuma Equipe Encontrada");
                    }else{
                        tv.setVisibility(View.INVISIBLE);
                        adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                        my_recycler_view.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress bar is hidden and the same empty-or-list choice is made
                // on whatever the list holds, which carregarLista cleared when the request
                // started.
                Log.d("Error.Response", error.toString());

                pg.setVisibility(View.GONE);

                if(equipeModels.size()==0){
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma Equipe Encontrada");
                }else{
                    tv.setVisibility(View.INVISIBLE);
                    //Iniciar o adaptador RecyclerView
                    adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                    my_recycler_view.setAdapter(adapter);
                }
            }
        });
        queue.add(jsArrayRequest);
    }
}
