/*
 * Sets the inherited title and page address in the constructor, which runs before onCreate reads
 * them.
 */
package com.app.yoursingleradio.activities;

/**
 * The panel's wall page.
 */
public class Mural extends ActivityPrivacyPolicy {

    public Mural() {
        titulo = "Mural";
        url = "https://radio-panel.example/app/mural.php";
    }
}
