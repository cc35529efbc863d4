/*
 * Checks the splash screen against the local panel server that the shared setup starts. With a
 * network, the splash must apply the panel's theme, load the station, save it in the private
 * "radio" preferences and start MainActivity exactly once. Without a network, it must show the
 * Whoops dialog and close only when OK is pressed. A theme set before an activity is built must
 * reach that activity's colorPrimary attribute. Each test relies on the shared setup having reset
 * the theme, the station and the services first.
 */
package com.app.yoursingleradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.yoursingleradio.activities.ActivityPrivacyPolicy;
import com.app.yoursingleradio.activities.ActivitySplash;
import com.app.yoursingleradio.activities.MainActivity;
import com.app.yoursingleradio.activities.MyApplication;
import com.app.yoursingleradio.utilities.Constant;
import com.app.yoursingleradio.utilities.Theme;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends PainelTeste {

    @Test
    public void splashCarregaTemaERadioDoPainelEAbreMain() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The theme, the station and the finishing flag can each arrive at a different time, so
        // the wait covers all three.
        esperar(() -> Constant.itemRadio != null && MyApplication.theme.getPrimaryColor() == R.color.colorPrimary2 && splash.isFinishing());
        // Two more seconds of delayed main-looper tasks give a late second start the chance to
        // appear, so the null check below can catch it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // once both the theme and the radio are in, and only once
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so a second call that gives null
        // proves MainActivity was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(R.color.colorPrimary2, MyApplication.theme.getPrimaryColor());
        assertEquals("Rádio Exemplo FM", Constant.itemRadio.getRadio_name());
        assertEquals(RADIO_URL, Constant.itemRadio.getRadio_url());
        // The station must also be saved under the radio_name and radio_url keys, not only held in
        // Constant.
        SharedPreferences salvos = splash.getSharedPreferences("radio", Context.MODE_PRIVATE);
        assertEquals("Rádio Exemplo FM", salvos.getString("radio_name", null));
        assertEquals(RADIO_URL, salvos.getString("radio_url", null));
    }

    @Test
    public void semRedeMostraWhoopsEOkFechaSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // the theme still comes in from the panel; it opens nothing by itself
        esperar(() -> MyApplication.theme.getPrimaryColor() == R.color.colorPrimary2);
        // After an extra second of idling, the splash must still be open, because without a
        // network it waits for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(splash.isFinishing());

        // The cast is to the AppCompat AlertDialog because the title is found through the androidx
        // alertTitle id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Whoops!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(splash.getString(R.string.dialog_internet_description), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper must run before the click's effect on the activity can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The station stays null because no load was made without a network.
        assertNull(Constant.itemRadio);
    }

    @Test
    public void temaDoPainelColoreATela() {
        // The theme is set before the activity is built, so it applies during creation. "tema02"
        // is expected to resolve to colorPrimary2.
        MyApplication.theme = new Theme("tema02");
        ActivityPrivacyPolicy tela = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get();
        TypedValue cor = new TypedValue();
        // With resolveRefs true, data holds the final color int, which can be compared directly
        // with getColor.
        tela.getTheme().resolveAttribute(R.attr.colorPrimary, cor, true);
        assertEquals(tela.getColor(R.color.colorPrimary2), cor.data);
    }
}
