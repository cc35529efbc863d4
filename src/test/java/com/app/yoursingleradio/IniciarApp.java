/*
 * Drives the app through Robolectric from the splash screen onward and records what appears.
 * iniciar starts the screens and reads their views. seguir advances the main looper and follows
 * each activity that the top one starts. foto draws a screen's decor view into a PNG file. Each
 * call to seguir returns the controller of whatever activity ended up on top, and iniciar keeps
 * using that controller for the next step.
 */
package com.app.yoursingleradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.yoursingleradio.activities.ActivitySplash;
import com.app.yoursingleradio.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, the host's part and not a test: runs the app in Robolectric as the launcher does,
 * ActivitySplash first against the panel stand-in, following the activities that it opens; then
 * writes target/main.png (the main screen) and target/drawer.png (with the drawer open), and prints
 * what they show; with -Dmenu=TITLE it then taps that drawer item and writes target/tela.png of the
 * screen that opens. Run: mvn test -Dtest=IniciarApp [-Dmenu=Equipe]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        PanelServer.start();
        // Picasso's content provider is set up by hand so that screens loading images with Picasso
        // can work.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The host plays any stream URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));

        // setup runs create, start and resume, so the splash begins its work at once.
        ActivityController<? extends Activity> tela = Robolectric.buildActivity(ActivitySplash.class).setup();
        System.out.println("Abre: ActivitySplash");
        tela = seguir(tela);
        Activity main = tela.get();
        foto(main, "target/main.png");
        // If the splash never reached MainActivity, the run stops after the first picture.
        if (!(main instanceof MainActivity)) {
            return;
        }
        System.out.println("Rádio: " + ((TextView) main.findViewById(R.id.radio_name)).getText());
        View botao = main.findViewById(R.id.btn_play);
        // The button is hidden when no radio was loaded, so its label is printed only when
        // visible.
        if (botao.getVisibility() == View.VISIBLE) {
            System.out.println("Botão: " + ((Button) botao).getText());
        }
        NavigationView navigationView = main.findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();
        List<String> itens = new ArrayList<>();
        MenuItem escolhido = null;
        // Only visible items are listed and matched. Without -Dmenu, getProperty returns null,
        // equals(null) is false, and nothing is chosen. With two identical titles, the later one
        // wins.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                itens.add(menu.getItem(i).getTitle().toString());
                if (menu.getItem(i).getTitle().toString().equals(System.getProperty("menu"))) {
                    escolhido = menu.getItem(i);
                }
            }
        }
        System.out.println("Menu: " + String.join(", ", itens));
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        foto(main, "target/drawer.png");
        if (escolhido != null) {
            // -Dmenu=TITLE: the user taps that drawer item
            ((MenuBuilder) menu).performItemAction(escolhido, 0);
            // A link that leaves the app starts no component, so seguir stays on main and the
            // check below skips the third picture.
            Activity aberta = seguir(tela).get();
            if (aberta != main) {
                Toolbar toolbar = aberta.findViewById(R.id.toolbar);
                System.out.println("Título: " + (toolbar == null ? "" : toolbar.getTitle()));
                WebView webView = aberta.findViewById(R.id.webView);
                if (webView != null && webView.getUrl() != null) {
                    System.out.println("Página: " + webView.getUrl());
                }
                VideoView videoView = aberta.findViewById(R.id.video_view);
                if (videoView != null) {
                    System.out.println("Vídeo: " + shadowOf(videoView).getVideoURIString());
                }
                foto(aberta, "target/tela.png");
            }
        }
    }

    /** Runs a few seconds of the app, opening each activity that the one on top starts. */
    private static ActivityController<? extends Activity> seguir(ActivityController<? extends Activity> tela) throws Exception {
        // The loop always runs the full 8 seconds of wall time, with no early exit. Each pass
        // idles 50 ms of simulated time, then sleeps 20 ms so background threads can deliver
        // answers. That gives about 8000 / 70 ≈ 114 passes.
        long fim = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // getNextStartedActivity consumes the intent, so each start is handled once.
            Intent intent = shadowOf(tela.get()).getNextStartedActivity();
            if (intent == null) {
                continue;
            }
            if (intent.getComponent() == null) {
                System.out.println("Abre fora do app: " + intent.getAction() + " " + intent.getData());
                continue;
            }
            Class<? extends Activity> proxima = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (proxima == tela.get().getClass()) {
                // singleTop: the activity on top takes the intent
                tela.newIntent(intent);
            } else {
                System.out.println("Abre: " + proxima.getSimpleName());
                // The previous controller is left as it is; only the new activity is followed from
                // here on.
                tela = Robolectric.buildActivity(proxima, intent).setup();
            }
        }
        return tela;
    }

    private static void foto(Activity tela, String arquivo) throws Exception {
        // Idling 500 ms first lets pending layout and posted work finish before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View raiz = tela.getWindow().getDecorView();
        // With the qualifiers above, the screen is 360×640 dp at xhdpi, which is 2 px per dp, so
        // 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(arquivo)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Tela: " + tela.getClass().getSimpleName() + " em " + arquivo);
    }
}
