/*
 * Registers a new public_screen_config instance in the given map under the PublicScreenConfigData
 * class key, replacing any entry already there.
 */
package com.yy.mobile.livebizwrapper.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class PublicScreenConfigData$$Initializer implements PluginInitialization {
    public void loadInto(Map<Class<?>, BaseConfig<?>> config) {
        config.put(PublicScreenConfigData.class, new public_screen_config());
    }
}
