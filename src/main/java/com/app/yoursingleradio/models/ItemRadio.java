package com.app.yoursingleradio.models;

/**
 * The radio that the splash loads from the panel: its name and stream URL.
 */
public class ItemRadio {
    private String radio_name;
    private String radio_url;

    /**
     * No setters, so the name and URL never change after construction.
     */
    public ItemRadio(String radio_name, String radio_url) {
        this.radio_name = radio_name;
        this.radio_url = radio_url;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public String getRadio_url() {
        return radio_url;
    }
}
