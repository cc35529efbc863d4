/*
 * Sets the inherited title and page address in the constructor, which runs before onCreate reads
 * them.
 */
package com.app.yoursingleradio.activities;

/**
 * The panel's promotions page.
 */
public class Promocoes extends ActivityPrivacyPolicy {

    public Promocoes() {
        titulo = "Promoções";
        url = "https://radio-panel.example/app/promocoes.php";
    }
}
