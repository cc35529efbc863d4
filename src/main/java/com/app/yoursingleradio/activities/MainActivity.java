/*
 * Runs the app's main screen: a drawer layout whose navigation menu is shaped at startup by three
 * asynchronous requests to the panel API, all sharing one Volley queue. On a fresh start it also
 * places a FragmentRadio in the fragment container. carregarMenu shows or hides fixed drawer items
 * and copies their links into static Config fields, carregarMenuDrawer appends extra link items
 * with Glide-loaded icons, and carregarLogo loads the header image through Picasso.
 * onNavigationItemSelected sends fixed items to activities or, through abrirLink, to external
 * links. setupNavigationDrawer and setOnBackClickListener let a caller attach a Toolbar or
 * intercept back presses.
 */
package com.app.yoursingleradio.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.yoursingleradio.BuildConfig;
import com.app.yoursingleradio.Config;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.fragments.FragmentRadio;
import com.app.yoursingleradio.services.RadioManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.navigation.NavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // index to identify current nav menu item
    private static final int COLLAPSING_TOOLBAR = 0;

    // tags used to attach the fragments
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar";

    public static String FRAGMENT_CLASS = "transation_target";
    public static String FRAGMENT_DATA = "transaction_data";
    /**
     * Bundle key under which onSaveInstanceState stores selectedIndex and onCreate reads it back
     * to re-check a drawer item.
     */
    private static final String SELECTED_TAG = "selected_index";

    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private RadioManager radioManager;
    private OnBackClickListener onBackClickListener;
    /**
     * Static, so one value is shared by every MainActivity instance; onCreate sets it to
     * COLLAPSING_TOOLBAR (0) on a fresh start, and nothing else here changes it.
     */
    private static int selectedIndex;
    private RoundedImageView iv_header;
    /**
     * Created in onCreate before any request is added, shared by all three panel requests, and
     * stopped in onDestroy.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, because a theme applied after inflation would not reach
        // views that already exist.
        MyApplication.theme.setTheme(MainActivity.this);
        setContentView(R.layout.activity_main);

        queue = Volley.newRequestQueue(getApplicationContext());
        // These calls only enqueue requests; Volley delivers responses on the main thread after
        // onCreate returns, by which time navigationView and iv_header, assigned below, are set.
        adicionarMenu();
        carregarMenuDrawer();
        carregarMenu();
        carregarLogo();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);

        View headerView = navigationView.getHeaderView(0);
        iv_header = headerView.findViewById(R.id.imageView);
        iv_header.setCornerRadius(0f);
        iv_header.setBorderWidth(0f);
        // Shows the header image as a circle, with no corner radius and no border.
        iv_header.setOval(true);

        // After recreation the fragment manager restores FragmentRadio by itself, so the fragment
        // is added only on a fresh start; adding it here too would stack a second copy in the
        // container.
        if (savedInstanceState != null) {
            // getItem picks by position, not by id, so the saved index (0 with the current code)
            // re-checks the first item in the drawer menu.
            MenuItem selectedItem = navigationView.getMenu().getItem(savedInstanceState.getInt(SELECTED_TAG));
            selectedItem.setChecked(true);
        } else {
            selectedIndex = COLLAPSING_TOOLBAR;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new FragmentRadio(), COLLAPSING_TOOLBAR_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * Applies only the first element of the returned JSON array. For each feature, a status equal
     * to "ativado", case ignored, shows its drawer item; any other value or a missing key hides
     * it. For tv, site, whatsapp, facebook, twitter and instagram, a shown item also copies its
     * link into the matching Config field.
     */
    private void carregarMenu() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://radio-panel.example/app/ApiRadio.php?get_MenuApp=true",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonString) {
                        JSONArray arrayObj;
                        try {
                            arrayObj = new JSONArray(jsonString);
                            JSONObject obj = arrayObj.getJSONObject(0);

                            if (obj.optString("tv_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_tv).setVisible(true);
                                // Concatenating with an empty string turns any JSON value into
                                // text; a JSON null becomes the word "null". If the status is
                                // "ativado" but tv_link is missing, get throws, and every item
                                // after this one keeps its layout visibility.
                                Config.TV_URL = obj.get("tv_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_tv).setVisible(false);
                            }
                            if (obj.optString("programacao_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_progamacao).setVisible(true);
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_progamacao).setVisible(false);
                            }
                            if (obj.optString("noticias_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_noticias).setVisible(true);
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_noticias).setVisible(false);
                            }
                            if (obj.optString("recados_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_mural).setVisible(true);
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_mural).setVisible(false);
                            }
                            if (obj.optString("site_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_site).setVisible(true);
                                Config.SITE_URL = obj.get("site_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_site).setVisible(false);
                            }
                            if (obj.optString("whatsapp_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_whatsapp).setVisible(true);
                                Config.WHATSAPP_URL = obj.get("whatsapp_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_whatsapp).setVisible(false);
                            }
                            if (obj.optString("facebook_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_facebook).setVisible(true);
                                Config.FACEBOOK_URL = obj.get("facebook_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_facebook).setVisible(false);
                            }
                            if (obj.optString("twitter_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_twitter).setVisible(true);
                                Config.TWITTER_URL = obj.get("twitter_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_twitter).setVisible(false);
                            }
                            if (obj.optString("instagram_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_instagam).setVisible(true);
                                Config.INSTAGRAM_URL = obj.get("instagram_link") + "";
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_instagam).setVisible(false);
                            }
                            if (obj.optString("promocao_status").equalsIgnoreCase("ativado")) {
                                navigationView.getMenu().findItem(R.id.drawer_promocoes).setVisible(true);
                            } else {
                                navigationView.getMenu().findItem(R.id.drawer_promocoes).setVisible(false);
                            }
                        } catch (JSONException e) {
                            // An empty array, a body that is not an array, or a missing link key
                            // ends processing here; items already handled keep their new
                            // visibility.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored, so the drawer keeps its layout visibility and
                    // each Config link keeps its previous value.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        ) {
            // Sent as a form field in the POST body, alongside the same flag in the query string.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("get_MenuApp", "get_MenuApp");
                return params;
            }
        };
        queue.add(stringRequest);
    }

    private void adicionarMenu() {
        LinearLayout footerLinearLayout = findViewById(R.id.footer_menu_drawer);
    }

    /**
     * The item is added only after Glide delivers the icon. Items can therefore appear in the
     * order their icons finish loading rather than in the server's order, and an icon that fails
     * to load adds no item at all.
     */
    private void addNewItemMenu(final String url, final String title, String img) {

        final Menu navigation_menu = navigationView.getMenu();

        Glide.with(MainActivity.this).load(img).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Every dynamic item has group, id and order Menu.NONE, so onNavigationItemSelected
                // cannot tell them apart. They fall to the default branch there.
                navigation_menu.add(Menu.NONE, Menu.NONE, Menu.NONE, title)
                        .setIcon(resource).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The captured url is opened with ACTION_VIEW through abrirLink, so a link
                        // no app can handle is skipped.
                        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        abrirLink(linkIntent);
                        // Returning false lets the menu go on to the navigation listener as well.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Adds one drawer item for each array element whose status is exactly "ativo"; unlike
     * carregarMenu, this match is case-sensitive. getString throws on a missing key and ends the
     * loop. For example, with three entries where the second lacks "url", only the first is added.
     */
    private void carregarMenuDrawer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://radio-panel.example/app/ApiRadio.php?get_menu=true", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("livro", response);
                JSONArray arrayObj;
                try {
                    arrayObj = new JSONArray(response);
                    for (int i = 0; i < arrayObj.length(); i++) {
                        JSONObject obj = arrayObj.getJSONObject(i);
                        String status = obj.getString("status");
                        if (status.equals("ativo")) {
                            String url = obj.getString("url");
                            String title = obj.getString("titulo");
                            String icone_menu = obj.getString("icone_menu");
                            // The icon address is the panel's icon upload folder followed by the
                            // file name from icone_menu.
                            String iconeUrl = "https://radio-panel.example/app/upload/icone_menu/" + icone_menu;
                            addNewItemMenu(url, title, iconeUrl);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(stringRequest);
    }

    /**
     * Reads radio_image from the first array element and loads it into the drawer header. fit()
     * makes Picasso wait until iv_header is measured and then scales the image to its bounds.
     */
    private void carregarLogo() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://radio-panel.example/app/ApiRadio.php?get_radio=true", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("livro", response);
                JSONArray arrayObj;
                try {
                    arrayObj = new JSONArray(response);
                    JSONObject obj = arrayObj.getJSONObject(0);
                    // When the key is absent, the header keeps whatever image the layout gives it.
                    if (obj.has("radio_image")) {
                        Picasso.get()
                                .load("https://radio-panel.example/app/upload/" + obj.getString("radio_image"))
                                .fit().into(iv_header);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(stringRequest);
    }

    /** Opens a panel link; one that no installed app can open is skipped. */
    private void abrirLink(Intent in) {
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still pending for this activity are not
        // processed after it is gone.
        queue.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can re-check the same drawer item after recreation.
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true marks the item as selected in the drawer, and false leaves it unselected.
     * Only drawer_home closes the drawer; the other branches leave it as it is when the launched
     * screen returns.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent in;
        switch (item.getItemId()) {
            case R.id.drawer_home:
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            case R.id.drawer_about:
                in = new Intent(getApplicationContext(), ActivityAbout.class);
                startActivity(in);
                return true;
            case R.id.drawer_equipe:
                in = new Intent(getApplicationContext(), Equipe.class);
                startActivity(in);
                return true;
            case R.id.drawer_mural:
                in = new Intent(getApplicationContext(), Mural.class);
                startActivity(in);
                return true;
            case R.id.drawer_more:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
                startActivity(in);
                return true;
            case R.id.drawer_privacy:
                in = new Intent(getApplicationContext(), ActivityPrivacyPolicy.class);
                startActivity(in);
                return true;
            // Tries the store app's market scheme first. If no app handles it, the same listing is
            // opened as a web address instead.
            case R.id.drawer_rate:
                try {
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID));
                    startActivity(in);
                }
                return true;
            case R.id.drawer_noticias:
                in = new Intent(getApplicationContext(), Noticias.class);
                startActivity(in);
                return true;
            case R.id.drawer_progamacao:
                in = new Intent(getApplicationContext(), Programacao.class);
                startActivity(in);
                return true;
            // Uses the link carregarMenu stored from the panel; abrirLink skips it if no installed
            // app can view it.
            case R.id.drawer_whatsapp:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.WHATSAPP_URL));
                abrirLink(in);
                return true;
            case R.id.drawer_facebook:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.FACEBOOK_URL));
                abrirLink(in);
                return true;
            case R.id.drawer_instagam:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.INSTAGRAM_URL));
                abrirLink(in);
                return true;
            case R.id.drawer_twitter:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.TWITTER_URL));
                abrirLink(in);
                return true;
            // If the radio service is playing, it is stopped before the TV screen starts, so the
            // radio and TV do not play at the same time.
            case R.id.drawer_tv:
                radioManager = RadioManager.with();
                if (radioManager.isPlaying()) {
                    radioManager.stopServices();
                }
                in = new Intent(getApplicationContext(), Tv.class);
                startActivity(in);
                return true;
            case R.id.drawer_promocoes:
                in = new Intent(getApplicationContext(), Promocoes.class);
                startActivity(in);
                return true;
            case R.id.drawer_site:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.SITE_URL));
                abrirLink(in);
                return true;
            // Dynamic items added by addNewItemMenu end here, so they are never shown as selected.
            default:
                return false;
        }
    }


    /**
     * Needs drawerLayout, so it only works after onCreate has run. syncState sets the toolbar's
     * drawer icon to match the drawer's current open or closed state; both overrides only call
     * through to super.
     */
    public void setupNavigationDrawer(Toolbar toolbar) {
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                MainActivity.this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Holds a single listener, so a new one replaces the previous one, and null removes it.
     */
    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.onBackClickListener = backClickListener;
    }

    /**
     * An open drawer is closed first. Otherwise the listener may consume the press by returning
     * true; if it returns false or no listener is set, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!(onBackClickListener != null && onBackClickListener.onBackClick())) {
                super.onBackPressed();
            }
        }
    }

    /**
     * onBackClick returns true when it has handled the back press itself, which stops
     * MainActivity's default back handling.
     */
    public interface OnBackClickListener {

        boolean onBackClick();
    }
}
