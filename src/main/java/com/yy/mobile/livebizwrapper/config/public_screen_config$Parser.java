/*
 * Builds a PublicScreenConfigData and, when the public_screen_config key is present, passes its
 * raw text to that object's own parse method; otherwise the defaults are returned.
 */
package com.yy.mobile.livebizwrapper.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

public class public_screen_config$Parser implements DataParser<PublicScreenConfigData> {
    @Override
    public PublicScreenConfigData parse(Map<String, String> config) {
        Publess.gson();
        PublicScreenConfigData value = new PublicScreenConfigData();
        { // public_screen_config
            String raw = config.get("public_screen_config");
            if (raw != null) {
                value.parse(raw);
            }
        }
        return value;
    }
}
