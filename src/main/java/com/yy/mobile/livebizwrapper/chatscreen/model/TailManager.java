/*
 * Holds a process-wide, lazily created list of song-privilege tail entries. Each entry is a map
 * with "sid", "ssid" and "expireTime" keys. The class answers whether the current channel matches
 * an entry that has not yet expired.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Des 尾缀管理
 */

public class TailManager {

    private static final String TAG = "TailManager";
    private static TailManager instance;
    private List<Map<String, String>> songChooseTailList = new ArrayList<>();

    private TailManager() {
    }

    /**
     * Creates the instance once under the class lock; later calls return the cached one.
     */
    public static TailManager getInstatnce() {
        if (instance == null) {
            synchronized (TailManager.class) {
                if (instance == null) {
                    instance = new TailManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有点歌特权尾缀列表
     *
     * @return
     */
    public List<Map<String, String>> getSongChooseTailList() {
        return songChooseTailList;
    }

    /**
     * 设置点歌特权尾缀列表
     */
    public void setSongChooseTailList(List<Map<String, String>> songChooseTailList) {
        // Stores the caller's list reference as given. It must not be null, because
        // isSongPrivilegeChannel calls isEmpty on it.
        this.songChooseTailList = songChooseTailList;
        MLog.info(TAG, "setSongChooseTailList list" + this.songChooseTailList);
    }

    /**
     * 是否在用户特权频道
     *
     * @return
     */
    public boolean isSongPrivilegeChannel() {
        // An entry matches when its sid equals the current topASid, its ssid equals the subSid
        // (both compared as strings) and expireTime in milliseconds is later than now. For
        // example, sid "100", ssid "200" and a future expireTime, in channel 100/200, return true.
        // Every entry needs sid and ssid.
        long currentTime = System.currentTimeMillis();
        if (songChooseTailList.isEmpty()) {
            return false;
        }

        for (Map<String, String> m : songChooseTailList) {
            String psid = m.get("sid");
            String pssid = m.get("ssid");
            long overTime = StringUtils.safeParseLong(m.get("expireTime"));
            String sid = String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topASid);
            String ssid = String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
            MLog.info(TAG, "psid = " + psid + ",sid = " + sid + ",pssid = " + pssid + ",ssid =" + ssid + ",uid = " + LoginUtil.getUid());
            if (psid.equals(sid)
                    && pssid.equals(ssid)
                    && overTime > currentTime) {
                return true;
            }
        }

        return false;
    }

}
