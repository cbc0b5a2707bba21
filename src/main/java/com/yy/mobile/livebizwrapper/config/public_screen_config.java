package com.yy.mobile.livebizwrapper.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * Links PublicScreenConfigData to the config center under code mobyy-room, supplying the default
 * instance and the parser, whose key matches getName.
 */
public class public_screen_config extends BaseConfig<PublicScreenConfigData> {

    @Override
    protected PublicScreenConfigData defaultValue() {
        return new PublicScreenConfigData();
    }

    public String getBssCode() {
        return "mobyy-room";
    }

    public String getName() {
        return "public_screen_config";
    }

    public DataParser<PublicScreenConfigData> dataParser() {
        return new public_screen_config$Parser();
    }
}
