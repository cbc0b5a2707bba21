// Stand-in for the host's UriProvider: the web pages the live room links to.
package com.yymobile.core;

public class UriProvider {
    /** The anchor agreement page shown from the anchor authentication dialog. */
    public static final String PROCY_URL = "https://web.live.example/anchor/agreement.html";
}
