/*
 * Parses a raw chat message string into an XmlChannelMessage and adds badge entries when the
 * current business id is "onepiece". For any other business, or if the id lookup fails, it returns
 * parseNobleChannelMessage's result unchanged. Otherwise it first checks validity, removes the
 * first U+2029 character, parses the XML and fills the main content with the inherited noble
 * parser. It then scans xiaoer and extra elements to append entries to commonMedals. Whether
 * parsing succeeds or throws, an empty text falls back to the raw input string.
 */
package com.yy.mobile.livebizwrapper.chatscreen.filter;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 吐槽/聊天信息解析类,根据各场景自行抽象。
 *
 */
public abstract class OnepieceXmlFilter extends XmlFilter {

    /**
     * 解析海贼王模板下的吐槽/聊天信息
     */
    public static XmlChannelMessage parseOnepieceChannelMessage(String channelMessageStr) {

        // Stays false when the business lookup throws, so errors lead to the noble-only parse.
        boolean currentIsOnePieceTemplate = false;

        try {
            if ("onepiece".equals(ChannelApi.Factory.get().getBusinessId())) {
                currentIsOnePieceTemplate = true;
            }
        } catch (Throwable e) {
            MLog.error("OnepieceXmlFilter", e);
        }
        if (!currentIsOnePieceTemplate) {
            // Callers outside the onepiece business get the plain noble parse with no extra
            // badges.
            return parseNobleChannelMessage(channelMessageStr);// 不存在解析规则就返回贵族解析。
        }

        XmlChannelMessage channelMessage = new XmlChannelMessage();

        //预判断是否需要解析
        if (!checkValid(channelMessageStr)) {
            // Strings that fail checkValid are not parsed as XML and come back as plain text.
            channelMessage.text = channelMessageStr;
            return channelMessage;
        }

        // Parsing uses the string with its first U+2029 removed, but every fallback text keeps the
        // original unmodified string.
        try {
            //去掉第一个段落分隔符
            String fixedMsg = channelMessageStr.replaceFirst("\\u2029","");

            //解析xml
            Document doc = parserXml(fixedMsg);
            // Unparsable XML yields a message whose text is the raw input, with no badges.
            if (doc == null) {
                channelMessage.text = channelMessageStr;
                return channelMessage;
            }
            //解析聊天信息的主要内容
            channelMessage = parseNobleChannelMessage(channelMessage , doc , channelMessageStr);

            //获取根节点元素
            Element root = doc.getDocumentElement();
            // node and nodeMap are reused by both scans below. node is also reassigned to an
            // attribute inside the first loop.
            Node node;
            NamedNodeMap nodeMap;
            // 是否是小二马甲
            NodeList xiaoerNodeList = root.getElementsByTagName("xiaoer"); //获取xiaoer元素
            // Each xiaoer element adds one badge if its parent is an extra element whose id is
            // onepiece and its isxiaoer attribute parses as true. There is no break, so several
            // matching elements add several identical entries.
            if (xiaoerNodeList != null) {
                for (int i = 0; i < xiaoerNodeList.getLength(); i++) {
                    node = xiaoerNodeList.item(i);
                    // 父节点须为extra，且其id为onepiece
                    if(node != null
                            && node.getParentNode() != null
                            && "extra".equals(node.getParentNode().getNodeName())
                            && node.getParentNode().getAttributes().getNamedItem("id") != null
                            && "onepiece".equals(node.getParentNode().getAttributes().getNamedItem("id").getNodeValue())) {
                        nodeMap = node.getAttributes();
                        // node now holds the isxiaoer attribute, not the element.
                        node = nodeMap.getNamedItem("isxiaoer");
                        if (node != null) {
                            boolean isXiaoer = StringUtils.safeParseBoolean(node.getNodeValue());
                            if (isXiaoer) {
                                // The list is created lazily, so it stays null when no badge
                                // applies, unless the noble parse already set it.
                                if (channelMessage.commonMedals == null) {
                                    channelMessage.commonMedals = new ArrayList<Map<String, String>>();
                                }
                                Map<String, String> commonMedals = new HashMap<String, String>();
                                commonMedals.put("imgKey", "xiaoer");
                                commonMedals.put("pos", "2");
                                commonMedals.put("priority", "5");
                                commonMedals.put("imgWidth", "50");
                                commonMedals.put("imgHeight", "50");
                                channelMessage.commonMedals.add(commonMedals);
                            }
                        }
                    }
                }
            }

            // 海贼王有个小程序的标识，根据extra中的id和ver来判断
            String idKey = null;
            // idKey and verKey live outside the loop. An extra element without an id or ver
            // attribute keeps the value read from an earlier element.
            String verKey = null;
            NodeList extraNodeList = root.getElementsByTagName("extra");
            if (extraNodeList != null && extraNodeList.getLength() > 0) {
                for (int i = 0; i < extraNodeList.getLength(); i++) {
                    node = extraNodeList.item(i);
                    nodeMap = node.getAttributes();
                    if (nodeMap != null) {
                        Node idNode = nodeMap.getNamedItem("id");
                        if(idNode != null) {
                            idKey = idNode.getNodeValue();
                        }
                        Node verNode = nodeMap.getNamedItem("ver");
                        if(verNode!=null){
                            verKey = verNode.getNodeValue();
                        }
                    }

                    // The loop breaks at the first element that meets this test, so at most one
                    // "xcx" entry is added. For example, id "onepiece" with ver "xcx_2" qualifies,
                    // but ver "2" does not.
                    if ("onepiece".equals(idKey) && verKey != null && verKey.startsWith("xcx_")){
                        if (channelMessage.commonMedals == null) {
                            channelMessage.commonMedals = new ArrayList<Map<String, String>>();
                        }
                        //添加小程序标识
                        Map<String, String> commonMedals = new HashMap<String, String>();
                        commonMedals.put("imgKey", "xcx");
                        commonMedals.put("pos", "3");
                        commonMedals.put("priority", "1");
                        commonMedals.put("imgWidth", "36");
                        commonMedals.put("imgHeight", "36");
                        channelMessage.commonMedals.add(commonMedals);

                        break;
                    }
                }

            }

        } catch (Throwable throwable) {
            // Badges and text parsed before the error are kept. Only an empty text is replaced by
            // the raw input.
            MLog.error("OnepieceXmlFilter", "parseNobleChannelMessage error! " + throwable);
            //兜底信息，放置内容为空，避免处理过程中遇到问题
            if (TextUtils.isEmpty(channelMessage.text)) {
                channelMessage.text = channelMessageStr;
            }
            return channelMessage;
        }

        //兜底信息，放置内容为空，避免处理过程中遇到问题
        if (TextUtils.isEmpty(channelMessage.text)) {
            channelMessage.text = channelMessageStr;
        }
        return channelMessage;
    }

}
