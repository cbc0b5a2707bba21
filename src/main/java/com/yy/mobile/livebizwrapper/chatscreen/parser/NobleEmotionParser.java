/*
 * Manages the noble chat-emotion config. An XML file named by a URL is downloaded into the config
 * directory and parsed into a list of ChatEmotion entries plus a shortcut-to-gif-URL map. Each
 * entry's png URL is loaded into an in-memory bitmap cache. checkNobleChatEmotionConfig is the
 * entry point: it chooses between downloading and reparsing, and it stores the URL in CommonPref
 * under "chatEmotionProps" so the singleton's constructor can reparse the cached file at startup.
 * NobleEmotionFilter uses the shortcut lookups and both reads and fills the bitmap cache.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yymobile.core.noble.EntIdentity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 贵族表情配置管理更新。
 */
public class NobleEmotionParser {

    private static final String TAG = "NobleEmotionParser";
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static NobleEmotionParser nep = null;
    /**
     * These are wrapped as synchronized collections because parsing runs on a background task
     * while lookups come from callers' threads. parseChatEmotionConfig clears and refills both
     * chatEmotions and emotionMap.
     */
    private List<ChatEmotion> chatEmotions = Collections.synchronizedList(new ArrayList<ChatEmotion>());
    private List<EmotionSendFrequency> chatEmotionSend = Collections.synchronizedList(new ArrayList<EmotionSendFrequency>());
    private Map<String, String> emotionMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Set while a parse runs. A second call that arrives meanwhile returns at once instead of
     * clearing the lists under the running parse.
     */
    private volatile boolean parsingXml = false;

    private ImageConfig imageConfig;

    /**
     * Bitmaps keyed by png URL, filled by parse and by NobleEmotionFilter's load callbacks.
     */
    private Map<String, Bitmap> nobleEmotionBitmaps = new HashMap<>();

    private NobleEmotionParser() {
        // Runs once, when the singleton is first built. If an earlier checkNobleChatEmotionConfig
        // stored a config URL, that file is parsed on a background task with no delay, so emotions
        // are available before any new config arrives.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String chatEmotionPropsUrl = CommonPref.instance().get("chatEmotionProps");
                if (!TextUtils.isEmpty(chatEmotionPropsUrl)) {
                    parseChatEmotionConfig(chatEmotionPropsUrl);
                }
            }
        }, 0L);
        imageConfig = new ImageConfig(ImageConfig.ImagePrecision.Big.getWidth(), ImageConfig.ImagePrecision.Big.getHeight());
    }

    synchronized public static NobleEmotionParser getInstance() {
        if (nep == null) {
            nep = new NobleEmotionParser();
        }
        return nep;
    }

    public void checkNobleChatEmotionConfig(final String configUrl) {
        if (FP.empty(configUrl)) {
            return;
        }
        MLog.info(TAG, "[checkNobleChatEmotionConfig] configUrl=" + configUrl);
        String filePath = getChatEmotionConfigFilePath(configUrl);
        // A cached file of 1000 bytes or less is deleted first, so a truncated download counts as
        // missing and is fetched again.
        delIfFileInvalid(filePath);
        if (!YYFileUtils.isFileExisted(filePath)) {
            MLog.info(TAG, "[checkNobleChatEmotionConfig], download nobleChatEmotionConfig configUrl = " + configUrl + ", save to " + filePath);
            downloadNobleEmotion(configUrl, filePath);
        } else {
            // The file exists but the stored URL differs, compared ignoring case. The new config
            // is fetched to the same derived path, so two URLs that end in the same file name
            // share one file.
            if (!configUrl.equalsIgnoreCase(CommonPref.instance().get("chatEmotionProps"))) {
                downloadNobleEmotion(configUrl, filePath);
            } else {
                // Same URL and a valid file, so only a reparse is needed, done off the caller's
                // thread.
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        parseChatEmotionConfig(configUrl);
                    }
                }, 0L);
            }
        }
        // The URL is stored in every branch, before any download completes; the constructor's
        // startup parse uses it the next time.
        CommonPref.instance().put("chatEmotionProps", configUrl);
    }

    /**
     * Returns null rather than an empty list, so callers must handle null. The list returned is
     * the shared field itself, which parsing clears and refills.
     */
    public List<ChatEmotion> getChatEmotions() {
        if (null == chatEmotions || chatEmotions.size() <= 0) {
            return null;
        }
        return chatEmotions;
    }

    /**
     * Fetches each entry's png URL (getUrlPngMob) into the config directory, named after its last
     * path segment, and skips files already present. Success is ignored and errors are only
     * logged.
     */
    public void downloadGifToNative() {

        List<ChatEmotion> chatEmotions = getChatEmotions();
        if (chatEmotions != null && chatEmotions.size() > 0) {
            for (ChatEmotion chatEmotion : chatEmotions) {
                final String gifUrl = chatEmotion.getUrlPngMob();
                final String gifFilePath = getChatEmotionConfigFilePath(gifUrl);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(this, "[downloadGifToNative],gifUrl==%s,gifFilePath==&s" + gifUrl + gifFilePath, new Object[0]);
                }
                if (!YYFileUtils.isFileExisted(gifFilePath)) {
                    RequestManager.instance().submitDownloadRequest(gifUrl, gifFilePath, new ResponseListener<Object>() {
                        @Override
                        public void onResponse(Object dataBean) {
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.error(TAG, "[downloadGifToNative], onErrorResponse: " + error.toString());
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo progressInfo) {

                        }
                    });
                }

            }


        }

    }

    /**
     * Looks up the gif URL that parse recorded for a shortcut, matching case exactly (unlike
     * getNobleEmotion). Returns null for a null key or an unknown shortcut.
     */
    public String getChatEmotionUri(String key) {
        if (null == emotionMap || null == key) {
            return null;
        }
        return emotionMap.get(key);
    }

    /**
     * Returns the first '#' plus two-digit token in chatTxt that names a known emotion, or an
     * empty string if none does. For "a#99b#07" with only #07 configured, #99 is skipped and "#07"
     * is returned.
     */
    public String getNobleEmotionStr(String chatTxt) {
        String validEmotionStr = "";
        Pattern pattern = Pattern.compile("#\\d{2}");
        Matcher matcher = pattern.matcher(chatTxt);
        while (matcher.find()) {
            ChatEmotion chatEmotion = getNobleEmotion(chatEmotions, matcher.group());
            if (null != chatEmotion) {
                validEmotionStr = matcher.group();
                break;
            }
        }
        return validEmotionStr;
    }

    /**
     * Linear search in which the first match wins, comparing shortcuts while ignoring case. The
     * explicit lock is needed because iterating a synchronizedList is not guarded by the wrapper
     * itself.
     */
    ChatEmotion getNobleEmotion(List<ChatEmotion> chatEmotions, String shortCut) {
        if (chatEmotions == null || chatEmotions.size() <= 0 || shortCut == null) {
            return null;
        }
        synchronized (chatEmotions) {
            for (ChatEmotion chatEmotion : chatEmotions) {
                if (shortCut.equalsIgnoreCase(chatEmotion.getShortcut())) {
                    return chatEmotion;
                }
            }
        }
        return null;
    }

    /**
     * Builds a local path from the text after the last separator character: a URL ending in
     * "/emo/faces.xml" maps to configDir/faces.xml. A URL with no separator is used whole as the
     * file name.
     */
    private String getChatEmotionConfigFilePath(String url) {
        String fileName = url;
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            fileName = url.substring(index + 1);
        }
        String filePath = BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + fileName;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[getChatEmotionConfigFilePath], filePath = " + filePath);
        return filePath;
    }

    /**
     * Returns true only for a file longer than 1000 bytes. A file of 0 to 1000 bytes is deleted,
     * and a missing file (length 0) simply yields false.
     */
    private boolean delIfFileInvalid(String path) {
        if (FP.empty(path)) {
            return false;
        }
        File file = new File(path);
        long len = file.length();
        // (1000, ∞)
        if (len > 1000) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[delIfFileInvalid], file valid, length = " + len + " byte");
            }
            return true;
        }
        // [0, 1000]
        if (file.exists()) {
            file.delete();
            MLog.error(TAG, "[delIfFileInvalid], file inValid, length = " + len + " byte, delete it!");
        }
        return false;
    }

    private void downloadNobleEmotion(final String url, String filePath) {
        RequestManager.instance().submitDownloadRequest(url, filePath, new ResponseListener<Object>() {
            @Override
            public void onResponse(Object dataBean) {
                // Parses first and then starts the png downloads, because downloadGifToNative
                // reads the list that this parse has just filled.
                parseChatEmotionConfig(url);
                downloadGifToNative();
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[checkNobleChatEmotionConfig], onErrorResponse: " + error.toString());
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {

            }
        });
    }

    /**
     * 解析贵族表情配置
     */

    private void parseChatEmotionConfig(final String url) {

        if (parsingXml) {
            return;
        }
        parsingXml = true;

        File inputStream = null;

        String fileName = getChatEmotionConfigFilePath(url);
        // Both collections are emptied before reading, so a failed parse leaves no emotions
        // instead of the previous set.
        emotionMap.clear();
        chatEmotions.clear();
        MLog.info(TAG, "parseChatEmotionConfig....fileName...." + fileName);

        try {
            inputStream = new File(fileName);

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止解析外部实体
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性时沿用默认设置
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            Element root = document.getDocumentElement();
            parse(root);


        } catch (Exception e) {

            MLog.error(TAG, "parseChatEmotionConfig error=" + e);

        } finally {


            // Cleared in finally, so later parses can still run after any exception, including one
            // raised by an empty tag inside parse.
            parsingXml = false;


        }
    }

    /**
     * Walks every faces element anywhere under the root and takes its direct child elements named
     * face, in any case. From each face it reads the id, name, shortcut, url_png_mob and
     * url_gif_mob children by exact name; other children are ignored.
     */
    private void parse(Element element) {

        NodeList personNodes = element.getElementsByTagName("faces");


        if (personNodes == null) {

            return;
        }



        if (personNodes.getLength() <= 0) {
            return;
        }

        for (int i = 0; i < personNodes.getLength(); i++) {
            Element personElement = (Element) personNodes.item(i);
            NodeList personChilds = personElement.getChildNodes();

            for (int j = 0; j < personChilds.getLength(); j++) {
                if (personChilds.item(j).getNodeType() == Node.ELEMENT_NODE) {
                    Element childElement = (Element) personChilds.item(j);

                    if (childElement.getNodeName().equalsIgnoreCase("face")) {
                        final ChatEmotion chatEmotion = new ChatEmotion();

                        NodeList otherChilds = childElement.getChildNodes();

                        for (int m = 0; m < otherChilds.getLength(); m++) {
                            if (otherChilds.item(m).getNodeType() == Node.ELEMENT_NODE) {
                                Element childElement2 = (Element) otherChilds.item(m);

                                if (childElement2.getNodeName().equals("id")) {

                                    // getFirstChild is null for an empty tag such as an empty id
                                    // element. The resulting exception leaves parse and is caught
                                    // in parseChatEmotionConfig, so only the faces added before it
                                    // are kept.
                                    String id = childElement2.getFirstChild().getNodeValue();

                                    chatEmotion.setId(id);
                                    if (MLog.isLogLevelAboveDebug())
                                        MLog.debug(TAG, "[parse],id = " + id);
                                } else if (childElement2.getNodeName().equals("name")) {
                                    String name = childElement2.getFirstChild().getNodeValue();
                                    chatEmotion.setName(name);
                                    if (MLog.isLogLevelAboveDebug())
                                        MLog.debug(TAG, "[parse],name =" + name);
                                } else if (childElement2.getNodeName().equals("shortcut")) {
                                    String shortcut = childElement2.getFirstChild().getNodeValue();
                                    chatEmotion.setShortcut(shortcut);
                                    if (MLog.isLogLevelAboveDebug())
                                        MLog.debug(TAG, "[parse],shortcut = " + shortcut);
                                } else if (childElement2.getNodeName().equals("url_png_mob")) {
                                    String urlPngMob = childElement2.getFirstChild().getNodeValue();
                                    chatEmotion.setUrlPngMob(urlPngMob);
                                    if (MLog.isLogLevelAboveDebug())
                                        MLog.debug(TAG, "[parse],url_png_mob = " + urlPngMob);
                                } else if (childElement2.getNodeName().equals("url_gif_mob")) {
                                    String urlGifMob = childElement2.getFirstChild().getNodeValue();
                                    chatEmotion.setUrlGifMob(urlGifMob);
                                    if (MLog.isLogLevelAboveDebug())
                                        MLog.debug(TAG, "[parse],url_gif_mob = " + urlGifMob);
                                }

                            }

                        }
                        // Each face is added even if some fields were absent; a face with no
                        // shortcut puts a null key into emotionMap.
                        chatEmotions.add(chatEmotion);
                        emotionMap.put(chatEmotion.getShortcut(), chatEmotion.getUrlGifMob());
                        // An image load starts only for png URLs not yet cached. The callback
                        // stores the bitmap later, so a render right after parsing can still miss
                        // it.
                        if (nobleEmotionBitmaps.get(chatEmotion.getUrlPngMob()) == null) {
                            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), chatEmotion.getUrlPngMob(), new ImageLoader.BitmapLoadListener() {
                                @Override
                                public void onLoadFailed(Exception exception) {
                                    MLog.info( "NobleEmotionParser", "NOBLE EMOTION DOWNLOAD ERROR!");
                                }

                                @Override
                                public void onResourceReady(Bitmap bitmap) {
                                    nobleEmotionBitmaps.put(chatEmotion.getUrlPngMob(), bitmap);
                                }
                            });
                        }
                    }
                }
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[parse]***chatEmotions size=***" + chatEmotions.size() + "" + chatEmotions);
            }
        }

    }

    public List<EmotionSendFrequency> getChatEmotionSend() {
        // Returns null for an empty list, like getChatEmotions.
        if (null == chatEmotionSend || chatEmotionSend.size() <= 0) {
            return null;
        }
        return chatEmotionSend;
    }

    public String getSendFrequency() {
        // Finds the send interval for the current noble level. Each entry's level string is parsed
        // as a long and compared with honourLevel, and the first match's sec is returned. Without
        // a list or a match the result is null; a non-numeric level throws NumberFormatException.
        long nobleLevel = EntIdentity.currentNobleGrowthInfo.honourLevel;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("NobleEmotionParser", "[getSendFrequency()],nobleLevel:" + nobleLevel);
        List<EmotionSendFrequency> nobleSend = NobleEmotionParser.getInstance().getChatEmotionSend();
        if (null != nobleSend && nobleSend.size() > 0)
            for (EmotionSendFrequency emotionSendFrequency : nobleSend) {
                if (nobleLevel == Long.valueOf(emotionSendFrequency.getLevel())) {

                    return emotionSendFrequency.getSec();

                }
            }
        return null;
    }

    public Bitmap getNobleBitmapFromCache(String nobleUrl) {
        return nobleEmotionBitmaps.get(nobleUrl);
    }

    public void saveNobleEmotionBitmapToCache(String url, Bitmap bitmap) {
        nobleEmotionBitmaps.put(url, bitmap);
    }

}
