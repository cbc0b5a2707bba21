/*
 * Holds the live-streaming settings that the config center delivers. Each field starts with a
 * usable default. Most encoder and resolution settings stay as raw JSON text for later parsing,
 * while flags and levels are stored as ints, booleans or lists. The @BssValue property names match
 * the map keys that MobileLiveConfig$Parser reads, and @BssConfig matches the code and name in
 * MobileLiveConfig.
 */
package com.yy.mobile.livebizwrapper.config;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.livebizwrapper.preview.PreviewGameEntrance;

import java.util.Collections;
import java.util.List;

@BssConfig(name = "MobileLiveConfig", bssCode = "mobyy-liveConfig")
public class MobileLiveConfigData {

    /**
     * This field carries no annotation and is set only through setTransChannelLianmaiState, so it
     * stays true until that property arrives.
     */
    public boolean transChannelLianmaiState = true;
    /**
     * The default is JSON text with a blackCodec array and a blackModel array of device model
     * names; it is stored unparsed.
     */
    @BssValue(property = "hwEncoder")
    public String hwEncoder = "{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}";

    /**
     * The key attribute picks the blackModel entry inside the dynamicSticker JSON object. The
     * default empty list is immutable, so adding to it throws UnsupportedOperationException.
     */
    @BssValue(property = "dynamicSticker", key = "blackModel")
    public List<String> dynamicStickerBlackModel = Collections.emptyList();

    /**
     * The default is JSON text whose arena object holds a host profile and a player profile, each
     * with fps, width, height, min and max rate, and preview settings.
     */
    @BssValue(property = "ArenaResolution")
    public String arenaResolution = "{\n" +
            "   \"arena\":            {\n" +
            "               \"host\":                    {\n" +
            "                       \"fps\": 24,\n" +
            "                       \"height\": 320,\n" +
            "                       \"maxrate\": 450,\n" +
            "                       \"minrate\": 450,\n" +
            "                       \"width\": 432,\n" +
            "                       \"previewWidth\": 720,\n" +
            "                       \"previewHeight\": 1280,\n" +
            "                       \"previewFrameRate\": 24,\n" +
            "                       \"encode_id\": 200,\n" +
            "                       \"beauty_level\": 1\n" +
            "                   },\n" +
            "               \"player\":                    {\n" +
            "                       \"fps\": 24,\n" +
            "                       \"height\": 288,\n" +
            "                       \"maxrate\": 350,\n" +
            "                       \"minrate\": 350,\n" +
            "                       \"width\": 320,\n" +
            "                       \"previewWidth\": 720,\n" +
            "                       \"previewHeight\": 1280,\n" +
            "                       \"previewFrameRate\": 24,\n" +
            "                       \"encode_id\": 200,\n" +
            "                       \"beauty_level\": 1\n" +
            "                   }\n" +
            "            }\n" +
            "}";
    /**
     * This has the same shape as arenaResolution, but under a triple root object.
     */
    @BssValue(property = "TripleChannelResolution")
    public String tripleChannelResolution = "{\n" +
            "\"triple\": {\n" +
            "\"host\": {\n" +
            "\"fps\": 24,\n" +
            "\"height\": 320,\n" +
            "\"maxrate\": 450,\n" +
            "\"minrate\": 450,\n" +
            "\"width\": 432,\n" +
            "\"previewWidth\": 720,\n" +
            "\"previewHeight\": 1280,\n" +
            "\"previewFrameRate\": 24,\n" +
            "\"encode_id\": 200,\n" +
            "\"beauty_level\": 1\n" +
            "},\n" +
            "\"player\": {\n" +
            "\"fps\": 24,\n" +
            "\"height\": 288,\n" +
            "\"maxrate\": 350,\n" +
            "\"minrate\": 350,\n" +
            "\"width\": 320,\n" +
            "\"previewWidth\": 720,\n" +
            "\"previewHeight\": 1280,\n" +
            "\"previewFrameRate\": 24,\n" +
            "\"encode_id\": 200,\n" +
            "\"beauty_level\": 1\n" +
            "}\n" +
            "}\n" +
            "}";

    /**
     * These two flags are set only through the int setters below, which map 1 to true.
     */
    public boolean showFeedback = false;
    public boolean showTinyVideoRecord = false;

    @BssValue(property = "beautifyLevel")
    public int beautifyLevel = 0;

    @BssValue(property = "magicGestureEntrance")
    public int magicGestureEntrance = 0;

    /**
     * The property name newEnableGameInfo differs from the field name, and the default is an
     * immutable empty list.
     */
    @BssValue(property = "newEnableGameInfo")
    public List<PreviewGameEntrance> enableGameInfo = Collections.emptyList();

    /**
     * The property name starts with a digit and cannot be a Java identifier, so the field has a
     * different name; its default has on set to 0.
     */
    @BssValue(property = "265LianmaiConfig")
    public String h265LianmaiConfig = "{\n" +
            "\"on\": 0,\n" +
            "\"encode_id\": 220,\n" +
            "\"encode_param\": \"gop_duration=2:keyint=48:min-keyint=48\"\n" +
            "}";

    @BssValue(property = "newBeautyConfig")
    public String newBeauty5Config = "{\"enableNewBeauty\":0}";

    /**
     * The default key is spelled Peroid, and readers must use that exact spelling.
     */
    @BssValue(property = "psnrConfig")
    public String psnrConfig = "{\"Peroid\":0}";

    /**
     * For example, 1 gives true, while 0 or 2 give false.
     */
    @BssValue(property = "showFeedback")
    public void setShowFeedback(int showFeedback) {
        this.showFeedback = showFeedback == 1;
    }

    @BssValue(property = "showTinyVideoRecord")
    public void setShowTinyVideoRecord(int showTinyVideoRecord) {
        this.showTinyVideoRecord = showTinyVideoRecord == 1;
    }

    /**
     * The default lists two tiers chosen by user count, 1 to 4 and 5 to 7. The larger tier uses a
     * smaller frame, 128 by 144 against 192 by 224, and a lower code rate, 100 against 150.
     */
    @BssValue(property = "MFMultiUserLianmai")
    public String multiUserLianmai = "{\n" +
            "    \"multiuserResolution\": [\n" +
            "        {\n" +
            "            \"minUsers\": 1,\n" +
            "            \"maxUsers\": 4,\n" +
            "            \"width\": 192,\n" +
            "            \"height\": 224,\n" +
            "            \"codeRate\": 150,\n" +
            "            \"frameRate\": 15,\n" +
            "            \"previewWidth\": 288,\n" +
            "            \"previewHeight\": 352,\n" +
            "            \"previewFrameRate\": 24,\n" +
            "            \"encode_id\": 200,\n" +
            "            \"beauty_level\": 1,\n" +
            "            \"encode_param\": \"preset=yyveryfast:bframes=2:b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n" +
            "            \"modifyConfig\": []\n" +
            "        },\n" +
            "        {\n" +
            "            \"minUsers\": 5,\n" +
            "            \"maxUsers\": 7,\n" +
            "            \"width\": 128,\n" +
            "            \"height\": 144,\n" +
            "            \"codeRate\": 100,\n" +
            "            \"frameRate\": 15,\n" +
            "            \"previewWidth\": 288,\n" +
            "            \"previewHeight\": 352,\n" +
            "            \"previewFrameRate\": 24,\n" +
            "            \"encode_id\": 200,\n" +
            "            \"beauty_level\": 3,\n" +
            "            \"encode_param\": \"preset=yyveryfast:bframes=2:b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n" +
            "            \"modifyConfig\": []\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    @BssValue(property = "trans_channel_lianmai_state")
    public void setTransChannelLianmaiState(int transChannelLianmaiState) {
        // A value of 0 turns off the flag, which otherwise defaults to true.
        this.transChannelLianmaiState = transChannelLianmaiState == 1;
    }

    @Override
    public String toString() {
        // The output leaves out the raw JSON string fields and transChannelLianmaiState.
        return "MobileLiveConfigData{" +
                "dynamicStickerBlackModel=" + dynamicStickerBlackModel +
                ", showFeedback=" + showFeedback +
                ", showTinyVideoRecord=" + showTinyVideoRecord +
                ", beautifyLevel=" + beautifyLevel +
                ", magicGestureEntrance=" + magicGestureEntrance +
                ", enableGameInfo=" + enableGameInfo +
                '}';
    }
}
