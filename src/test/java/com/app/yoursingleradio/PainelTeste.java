package com.app.yoursingleradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.yoursingleradio.activities.MainActivity;
import com.app.yoursingleradio.activities.MyApplication;
import com.app.yoursingleradio.models.ItemRadio;
import com.app.yoursingleradio.services.RadioManager;
import com.app.yoursingleradio.utilities.Constant;
import com.app.yoursingleradio.utilities.Theme;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests share: the panel stand-in with the sample station (stubs/panel), Picasso's
 * provider and the radio URL known to the host, as the start sets them up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PainelTeste {

    static final String RADIO_URL = "https://radio-host.example/stream";

    @Before
    public void iniciarPainel() throws Exception {
        // Runs before every test, but start returns at once once a server is up, so one server
        // serves the whole run.
        PanelServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // ShadowMediaPlayer can only prepare a data source that has media info registered; this
        // one is a 60000 ms stream that is ready with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RADIO_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Static fields keep their values from test to test, so each test puts them back to how a
        // fresh launch would have them.
        MyApplication.theme = new Theme("AppTheme");
        Constant.itemRadio = null;
        // abrirMain waits for this to become non-empty, so without this reset that wait would pass
        // before the panel answered.
        Config.TV_URL = "";
        // Stops any playback that an earlier test left running.
        RadioManager.with().stopServices();
    }

    /** Runs the main looper until pronto holds, while the panel's replies come in on other threads. */
    static void esperar(BooleanSupplier pronto) throws InterruptedException {
        // Gives the panel 20 seconds, then fails.
        long fim = System.currentTimeMillis() + 20000;
        while (!pronto.getAsBoolean()) {
            assertTrue("o painel não respondeu a tempo", System.currentTimeMillis() < fim);
            // Idling runs callbacks posted to the main thread, and the sleep gives the worker
            // threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** MainActivity as the splash leaves it: the sample radio loaded and the panel's menu applied. */
    static MainActivity abrirMain() throws InterruptedException {
        // This is set before setup so that onCreate already finds the station.
        Constant.itemRadio = new ItemRadio("Rádio Exemplo FM", RADIO_URL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        esperar(() -> !Config.TV_URL.isEmpty());
        return main;
    }

    static NavigationView navegacao(Activity main) {
        return main.findViewById(R.id.navigation_view);
    }

    /** Chooses a drawer item and opens the screen that it starts. */
    static <T extends Activity> T abrir(MainActivity main, int item, Class<T> tela) {
        main.onNavigationItemSelected(navegacao(main).getMenu().findItem(item));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the item starts some other screen, before that screen is built.
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent).setup().get();
    }
}
