/*
 * Connects MobileLiveConfigData to the config center by supplying its default value, its code and
 * name, and the parser that fills it.
 */
package com.yy.mobile.livebizwrapper.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class MobileLiveConfig extends BaseConfig<MobileLiveConfigData> {

    @Override
    protected MobileLiveConfigData defaultValue() {
        return new MobileLiveConfigData();
    }

    public String getBssCode() {
        return "mobyy-liveConfig";
    }

    public String getName() {
        return "MobileLiveConfig";
    }

    public DataParser<MobileLiveConfigData> dataParser() {
        return new MobileLiveConfig$Parser();
    }
}
