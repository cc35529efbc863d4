/*
 * Sets the inherited title and page address in the constructor, which runs before onCreate reads
 * them.
 */
package com.app.yoursingleradio.activities;

/**
 * The panel's news page.
 */
public class Noticias extends ActivityPrivacyPolicy {

    public Noticias() {
        titulo = "Notícias";
        url = "https://radio-panel.example/app/noticias.php";
    }
}
