/*
 * Holds the app's fixed settings: social menu links, the stream address, splash duration, switches
 * for album art, logo shape, auto play, the social menu and ads, corner radii and border widths,
 * and the admin panel base address from which the image folders are built. The social links are
 * non-final statics, so other code can replace them at run time, while every other field is a
 * compile-time constant.
 */
package com.app.yoursingleradio;

public class Config {

    /*SOCIAL MENU*/
    public static String YOUTUBE_URL = "http:///";
    public static String WHATSAPP_URL = "http://api.whatsapp.com";
    public static String FACEBOOK_URL = "https://www.facebook.com/";
    public static String INSTAGRAM_URL = "https://www.instagram.com/";
    public static String TWITTER_URL = "https://twitter.com/";
    public static String TV_URL = "";
    public static String SITE_URL = "https:///";
    public static String POLITICA_URL = "https://radio-panel.example/site/politica-de-privacidade-2/";

    /*URL RADIO STREAMING*/
    public static final String RADIO_STREAM_URL = "http://203.0.113.10:8193/stream";
    
    /*Splash Screen Duration in ms*/
    public static final int SPLASH_SCREEN_DURATION = 3500;
	
    /* ALBUM ART (Change : true or false) */
    public static final boolean ENABLE_ALBUM_ART = true;

    /* LOGO DESIGN */
    public static final boolean ENABLE_AUTO_PLAY = true;
    public static final boolean ENABLE_CIRCULAR_IMAGE = true;
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = true;
    public static final boolean ENABLE_CIRCULAR_LOGO_ALBUM_ART = true;
    public static final boolean ENABLE_SOCIAL_MENU = true;

    /**
     * Radii and border widths are plain ints with no unit given here; the album art border is the
     * only nonzero one.
     */
    public static final int RADIUS = 0;
    public static final int ALBUM_ART_CORNER_RADIUS = 0;
    public static final int LOGO_CORNER_RADIUS = 0;
    public static final int BORDER_WIDTH = 0;
    public static final int LOGO_BORDER_WIDTH = 0;
    public static final int ALBUM_ART_BORDER_WIDTH = 2;
    
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;
    public static final boolean ENABLE_ADMOB_BANNER_ADS = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_DRAWER_SELECTION = false; // Set false to disable ads
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = false;

    public static final boolean ENABLE_ADMIN_PANEL = true;
    public static final String ADMIN_PANEL_URL = "https://radio-panel.example/station/"; // Replace url with your admin url
    /**
     * Each image folder path is the admin panel address plus a fixed suffix ending in a slash, so
     * changing ADMIN_PANEL_URL moves every image location at once.
     */
    public static final String URL_IMAGE_RADIO = ADMIN_PANEL_URL + "upload/";
    public static final String URL_IMAGE_MENU = ADMIN_PANEL_URL + "upload/icone_menu/";

    public static final String URL_IMAGE_EQUIPE = ADMIN_PANEL_URL + "upload/img_equipe/";

    public static final String URL_IMAGE_AGENDA = ADMIN_PANEL_URL + "upload/img_agenda/";

    public static final String URL_IMAGE_BG = ADMIN_PANEL_URL + "upload/radio_bg/";

}
