/*
 * Builds a MobileLiveConfigData from a map of raw config strings keyed by property name. It starts
 * from the defaults and overwrites only the keys that are present. String properties are copied as
 * raw text, integer-like ones go through Integer.valueOf, and list properties are decoded with
 * Gson. A few values pass through setters that turn 1 into true.
 */
package com.yy.mobile.livebizwrapper.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.livebizwrapper.preview.PreviewGameEntrance;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLiveConfig$Parser implements DataParser<MobileLiveConfigData> {
    @Override
    public MobileLiveConfigData parse(Map<String, String> config) {
        Gson gson = Publess.gson();
        MobileLiveConfigData value = new MobileLiveConfigData();
        { // hwEncoder
            // An absent key keeps the field's default, and the same holds for every block below.
            String raw = config.get("hwEncoder");
            if (raw != null) {
                value.hwEncoder = raw;
            }
        }
        { // dynamicStickerBlackModel
            // The value is a JSON object; only its blackModel entry is read, as a list of strings.
            String raw = config.get("dynamicSticker");
            if (raw != null) {
                try {
                    JSONObject obj = new JSONObject(raw);
                    TypeToken<List<String>> TYPE = new TypeToken<List<String>>() {
                    };
                    value.dynamicStickerBlackModel = gson.fromJson(obj.getString("blackModel"), TYPE.getType());
                } catch (JSONException e) {
                    Publess.logger().e(e);
                }
            }
        }
        { // arenaResolution
            String raw = config.get("ArenaResolution");
            if (raw != null) {
                value.arenaResolution = raw;
            }
        }
        { // tripleChannelResolution
            String raw = config.get("TripleChannelResolution");
            if (raw != null) {
                value.tripleChannelResolution = raw;
            }
        }
        { // beautifyLevel
            String raw = config.get("beautifyLevel");
            if (raw != null) {
                // A non-numeric value throws NumberFormatException, which this block does not
                // catch, so it leaves parse.
                value.beautifyLevel = Integer.valueOf(raw);
            }
        }
        { // magicGestureEntrance
            String raw = config.get("magicGestureEntrance");
            if (raw != null) {
                value.magicGestureEntrance = Integer.valueOf(raw);
            }
        }
        { // enableGameInfo
            // The key is newEnableGameInfo, whose name differs from the field it fills.
            String raw = config.get("newEnableGameInfo");
            if (raw != null) {
                TypeToken<List<PreviewGameEntrance>> TYPE = new TypeToken<List<PreviewGameEntrance>>() {
                };
                // The whole value must be a JSON array of PreviewGameEntrance objects.
                value.enableGameInfo = gson.fromJson(raw, TYPE.getType());
            }
        }
        { // h265LianmaiConfig
            String raw = config.get("265LianmaiConfig");
            if (raw != null) {
                value.h265LianmaiConfig = raw;
            }
        }
        { // newBeauty5Config
            String raw = config.get("newBeautyConfig");
            if (raw != null) {
                value.newBeauty5Config = raw;
            }
        }
        { // psnrConfig
            String raw = config.get("psnrConfig");
            if (raw != null) {
                value.psnrConfig = raw;
            }
        }
        { // showFeedback
            String raw = config.get("showFeedback");
            if (raw != null) {
                // The setter maps 1 to true and any other number to false.
                value.setShowFeedback(Integer.valueOf(raw));
            }
        }
        { // showTinyVideoRecord
            String raw = config.get("showTinyVideoRecord");
            if (raw != null) {
                value.setShowTinyVideoRecord(Integer.valueOf(raw));
            }
        }
        { // multiUserLianmai
            String raw = config.get("MFMultiUserLianmai");
            if (raw != null) {
                value.multiUserLianmai = raw;
            }
        }
        { // transChannelLianmaiState
            String raw = config.get("trans_channel_lianmai_state");
            if (raw != null) {
                // An absent key leaves the field at its default of true, not false.
                value.setTransChannelLianmaiState(Integer.valueOf(raw));
            }
        }
        return value;
    }
}
