/*
 * Checks MainActivity against the panel's data through the helpers it inherits from PainelTeste.
 * The checks cover which drawer items are visible and where their links go, the play button
 * toggling the shared RadioManager, the screen without a loaded radio, the back press closing the
 * drawer before asking to leave, and the TV screen playing the panel's link. Most checks read the
 * shared RadioManager and Config fields.
 */
package com.app.yoursingleradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.yoursingleradio.activities.MainActivity;
import com.app.yoursingleradio.activities.Tv;
import com.app.yoursingleradio.services.RadioManager;
import com.app.yoursingleradio.utilities.Constant;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends PainelTeste {

    @Test
    public void drawerMostraOsItensDoPainelESeusLinks() throws Exception {
        // This test waits until the menu has more than 16 items, which guarantees that index 16,
        // read below, exists. It then expects these eight items visible, WhatsApp and Twitter
        // hidden, the TV and Facebook links stored in Config, and a tap on Podcast to start a view
        // of the podcast address.
        MainActivity main = abrirMain();
        Menu menu = navegacao(main).getMenu();
        esperar(() -> menu.size() > 16);

        for (int item : new int[]{R.id.drawer_tv, R.id.drawer_progamacao, R.id.drawer_noticias, R.id.drawer_mural,
                R.id.drawer_site, R.id.drawer_facebook, R.id.drawer_instagam, R.id.drawer_promocoes}) {
            assertTrue(menu.findItem(item).isVisible());
        }
        assertFalse(menu.findItem(R.id.drawer_whatsapp).isVisible());
        assertFalse(menu.findItem(R.id.drawer_twitter).isVisible());
        assertEquals("https://radio-host.example/tv/live.m3u8", Config.TV_URL);
        assertEquals("https://www.facebook.com/radioexemplo", Config.FACEBOOK_URL);

        MenuItem podcast = menu.getItem(16);
        assertEquals("Podcast", podcast.getTitle().toString());
        ((MenuBuilder) menu).performItemAction(podcast, 0);
        assertEquals(Uri.parse("https://radio-host.example/podcast"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void linksDoDrawerAbremFacebookEAvaliacao() throws Exception {
        MainActivity main = abrirMain();
        // Calling onNavigationItemSelected directly skips the drawer's own tap handling. The rate
        // item must open the store page for this app's own id.
        main.onNavigationItemSelected(navegacao(main).getMenu().findItem(R.id.drawer_facebook));
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/radioexemplo"), facebook.getData());

        main.onNavigationItemSelected(navegacao(main).getMenu().findItem(R.id.drawer_rate));
        assertEquals(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void linkQueNenhumAppAbreNaoDerrubaOApp() throws Exception {
        MainActivity main = abrirMain();
        Menu menu = navegacao(main).getMenu();
        esperar(() -> menu.size() > 16);
        // checkActivities(true) makes Robolectric throw when no activity matches a started intent.
        // The test passes only if the WhatsApp and Podcast taps are handled without an exception
        // and main is not finishing.
        shadowOf(main.getApplication()).checkActivities(true);
        // a JSON null link is kept as the text "null"
        Config.WHATSAPP_URL = "null";
        main.onNavigationItemSelected(menu.findItem(R.id.drawer_whatsapp));
        ((MenuBuilder) menu).performItemAction(menu.getItem(16), 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void radioTocaAoAbrirEOBotaoParaETocaDeNovo() throws Exception {
        MainActivity main = abrirMain();
        assertEquals("Rádio Exemplo FM", ((TextView) main.findViewById(R.id.radio_name)).getText().toString());
        assertTrue(RadioManager.with().isPlaying());
        Button botao = main.findViewById(R.id.btn_play);
        assertEquals("Parar", botao.getText().toString());

        botao.performClick();
        assertFalse(RadioManager.with().isPlaying());
        assertEquals("Tocar", botao.getText().toString());
        botao.performClick();
        assertTrue(RadioManager.with().isPlaying());
    }

    @Test
    public void semRadioCarregadaAvisaENaoToca() {
        // MainActivity is built straight, without the splash, and the test expects the no-radio
        // text and a stopped player.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Nenhuma rádio carregada", ((TextView) main.findViewById(R.id.radio_name)).getText().toString());
        assertFalse(RadioManager.with().isPlaying());
    }

    @Test
    public void voltarFechaODrawerDepoisPerguntaAntesDeSair() throws Exception {
        // The first back press must only close the drawer. The second must show the exit dialog,
        // and Sim must stop the radio and finish main. The 20 frames of 50 ms give the drawer one
        // simulated second to close.
        MainActivity main = abrirMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // the drawer slides shut as it is drawn: each frame's computeScroll moves it on
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RadioManager.with().isPlaying());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tvParaARadioETocaOLinkDoPainel() throws Exception {
        // The radio must be playing before the TV item is opened and stopped after it, and the
        // VideoView must hold the panel's TV link.
        MainActivity main = abrirMain();
        assertTrue(RadioManager.with().isPlaying());
        Tv tv = abrir(main, R.id.drawer_tv, Tv.class);
        assertFalse(RadioManager.with().isPlaying());
        assertEquals("https://radio-host.example/tv/live.m3u8", shadowOf((android.widget.VideoView) tv.findViewById(R.id.video_view)).getVideoURIString());
    }
}
