/*
 * Opens the app's secondary screens, mostly through the drawer of a MainActivity prepared by
 * abrirMain, and checks what each screen shows from the panel's sample data. The screens covered
 * are the team list with its social links, the seven-day schedule in a view pager, the about
 * entry, the drawer's web pages and the TV screen without a link. linha and texto read rendered
 * list rows. html and pagina read, through Robolectric shadows, what a WebView was last given. One
 * test points the panel.dir property at a temporary folder, which the server reads on every
 * request, and then puts the old value back.
 */
package com.app.yoursingleradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yoursingleradio.activities.ActivityAbout;
import com.app.yoursingleradio.activities.ActivityPrivacyPolicy;
import com.app.yoursingleradio.activities.Equipe;
import com.app.yoursingleradio.activities.MainActivity;
import com.app.yoursingleradio.activities.Mural;
import com.app.yoursingleradio.activities.Noticias;
import com.app.yoursingleradio.activities.Programacao;
import com.app.yoursingleradio.activities.Promocoes;
import com.app.yoursingleradio.activities.Tv;
import com.app.yoursingleradio.adapters.EquipeRvAdapter;
import com.google.android.material.tabs.TabLayout;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TelasTest extends PainelTeste {

    /** The row of a list once the list is laid out. */
    static View linha(RecyclerView lista, int posicao) {
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed 480
        // by 2000 size gives the rows room. A position that is not laid out yields a null holder
        // and throws here.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 2000);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    @Test
    public void equipeListaOsMembrosComSeusLinks() throws Exception {
        Equipe equipe = abrir(abrirMain(), R.id.drawer_equipe, Equipe.class);
        RecyclerView lista = equipe.findViewById(R.id.my_recycler_view);
        // The adapter is only set once the panel's reply arrives, so this wait must come before
        // any row is read.
        esperar(() -> lista.getAdapter() != null);
        assertEquals(3, lista.getAdapter().getItemCount());

        View ana = linha(lista, 0);
        assertEquals("Ana Souza", texto(ana, R.id.tv_nome));
        // The expected text keeps the adapter's "PROGRAMA:" prefix and its three spaces exactly.
        assertEquals("PROGRAMA:   Manhã Total", texto(ana, R.id.tv_programa));
        ana.findViewById(R.id.iv_facebook).performClick();
        // The click starts an intent whose data is the member's Facebook address.
        assertEquals(Uri.parse("https://www.facebook.com/anasouza"), shadowOf(equipe).getNextStartedActivity().getData());

        // a link that no app opens leaves the screen as it is
        shadowOf(equipe.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The test passes only if the click handles that without throwing.
        ana.findViewById(R.id.iv_facebook).performClick();

        // scrolled away, Ana's row is bound again to Carla, who has no links
        ((EquipeRvAdapter) lista.getAdapter()).onBindViewHolder((EquipeRvAdapter.ViewHolder) lista.getChildViewHolder(ana), 2);
        assertEquals("Carla Dias", texto(ana, R.id.tv_nome));
        // Every icon that was visible for the first member must become GONE, which proves the
        // rebind resets visibility instead of keeping the old state.
        for (int icone : new int[]{R.id.iv_facebook, R.id.iv_instagram, R.id.iv_whatsapp}) {
            assertEquals(View.GONE, ana.findViewById(icone).getVisibility());
        }
    }

    @Test
    public void equipeVaziaDizQueNaoHaEquipe() throws Exception {
        // The folder holds only station/get_equipe.json with an empty array. The server maps
        // ApiRadio.php?get_equipe=… to that file.
        Path painel = Files.createTempDirectory("painel");
        Files.createDirectories(painel.resolve("station"));
        Files.write(painel.resolve("station/get_equipe.json"), "[]".getBytes());
        // setProperty returns the previous value, which is kept so the finally block can restore
        // the sample data folder for later tests.
        String amostra = System.setProperty("panel.dir", painel.toString());
        try {
            Equipe equipe = Robolectric.buildActivity(Equipe.class).setup().get();
            TextView tv = equipe.findViewById(R.id.tv);
            esperar(() -> tv.getVisibility() == View.VISIBLE);
            assertEquals("Nenhuma Equipe Encontrada", tv.getText().toString());
            // An empty team shows the message and leaves the list with no adapter.
            assertNull(((RecyclerView) equipe.findViewById(R.id.my_recycler_view)).getAdapter());
        } finally {
            System.setProperty("panel.dir", amostra);
        }
    }

    @Test
    public void programacaoTemSeteDiasComecandoNoDomingo() throws Exception {
        Programacao programacao = abrir(abrirMain(), R.id.drawer_progamacao, Programacao.class);
        TabLayout abas = programacao.findViewById(R.id.tab_layout);
        // Both the tabs and the day fragments arrive asynchronously. Two fragments means the pager
        // has created the current page and its neighbour.
        esperar(() -> abas.getTabCount() == 7);
        esperar(() -> programacao.getSupportFragmentManager().getFragments().size() == 2);
        // The week starts on Sunday, so tab 0 is Sunday and tab 6 is Saturday.
        assertEquals("Dom", abas.getTabAt(0).getText().toString());
        assertEquals("Sáb", abas.getTabAt(6).getText().toString());

        assertEquals("<p>08h Domingo em Família</p>", html(programacao, 0));
        // the panel's Monday has no schedule ("null")
        assertEquals("Sem Programação", html(programacao, 1));
    }

    @Test
    public void programacaoRecriadaMostraOsMesmosDias() throws Exception {
        ActivityController<Programacao> tela = Robolectric.buildActivity(Programacao.class).setup();
        esperar(() -> tela.get().getSupportFragmentManager().getFragments().size() == 2);
        // a rotation: the system rebuilds the day fragments itself
        tela.recreate();
        assertEquals("<p>08h Domingo em Família</p>", html(tela.get(), 0));
    }

    static String html(Programacao programacao, int aba) {
        // The tag follows FragmentPagerAdapter's "android:switcher:" naming, with the pager id and
        // the page position. A page that has not been created gives null.
        Fragment dia = programacao.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + aba);
        // The schedule is given to loadDataWithBaseURL as HTML, not loaded from a URL, so the last
        // data call is what is read.
        return shadowOf((WebView) dia.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void sobreMostraAEntradaDoPainel() throws Exception {
        ActivityAbout sobre = abrir(abrirMain(), R.id.drawer_about, ActivityAbout.class);
        RecyclerView lista = sobre.findViewById(R.id.recycler_view);
        esperar(() -> lista.getAdapter() != null);
        // The about list holds a single entry, at position 0.
        View entrada = linha(lista, 0);
        assertEquals("Rádio Exemplo FM", texto(entrada, R.id.tv_nome));
        assertEquals("4.1.3", texto(entrada, R.id.tv_versao));
        assertEquals("Equipe Exemplo", texto(entrada, R.id.text_company));
        assertEquals("https://radio-host.example/", texto(entrada, R.id.text_website));
        assertEquals("contato@radio-host.example", texto(entrada, R.id.text_contact));
        assertEquals("<p>A rádio da sua cidade, 24 horas no ar.</p>",
                shadowOf((WebView) entrada.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void paginasDoDrawerCarregamSeuEndereco() throws Exception {
        MainActivity main = abrirMain();
        // The same main activity is reused for every page. Each call to abrir takes the next
        // started intent, so the order of the calls does not matter.
        assertEquals(Config.POLITICA_URL, pagina(abrir(main, R.id.drawer_privacy, ActivityPrivacyPolicy.class)));
        assertEquals("https://radio-panel.example/app/noticias.php", pagina(abrir(main, R.id.drawer_noticias, Noticias.class)));
        assertEquals("https://radio-panel.example/app/mural.php", pagina(abrir(main, R.id.drawer_mural, Mural.class)));
        assertEquals("https://radio-panel.example/app/promocoes.php", pagina(abrir(main, R.id.drawer_promocoes, Promocoes.class)));
    }

    static String pagina(Activity tela) {
        return shadowOf((WebView) tela.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void tvSemLinkAvisaENaoToca() {
        // The shared setup set Config.TV_URL to an empty string, so the screen has no link to
        // play.
        Tv tv = Robolectric.buildActivity(Tv.class).setup().get();
        TextView aviso = tv.findViewById(R.id.tv);
        assertEquals(View.VISIBLE, aviso.getVisibility());
        assertEquals("Nenhum link de TV disponível", aviso.getText().toString());
        assertNull(shadowOf((VideoView) tv.findViewById(R.id.video_view)).getVideoURIString());
    }
}
