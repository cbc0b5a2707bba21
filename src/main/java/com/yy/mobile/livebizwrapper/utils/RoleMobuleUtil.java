/*
 * Maps a user's channel admin role, fetched by uid through ChannelApi, to a permission check, a
 * numeric role and a gender-specific icon drawable. Each uid-based method queries
 * getChannelAdminRoles anew and logs the result at debug level; none caches it. The two
 * AdminInfo-based methods share one mapping from role value to an icon pair, one reading role and
 * the other preRole, and choose within the pair by isMan(). RichTextUtil.parseRoleLevel uses the
 * uid lookup to draw the "[role]" token.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.graphics.drawable.Drawable;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.AdminInfo;

/**
 * 角色权限相关辅助类
 *
 */
public class RoleMobuleUtil {

    /**
     * 是否管理权限
     */
    public static boolean isVPManager(long uid) {
        // True only for a role of 230 or higher; no admin info, or a lower role such as 150 or
        // 200, gives false. The check is numeric, so any value above 230 counts, including ones
        // absent from the table below.
        AdminInfo adminInfo = ChannelApi.Factory.get().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + adminInfo);
        }
        if (adminInfo != null && adminInfo.role >= 230)
            return true;
        return false;
    }


    /**
     * 获取用户角色
     */
    public static int getUserRole(long uid) {
        // Returns the raw role when it is positive. No admin info and a role of 0 or below both
        // give 0, so callers cannot tell those cases apart.
        AdminInfo adminInfo = ChannelApi.Factory.get().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + adminInfo);
        }
        if (adminInfo != null && adminInfo.role > 0)
            return adminInfo.role;
        return 0;//没权限
    }

    //  角色值:
    //  150  副频道主
    //  200  频道管理员
    //  230  整体副频道主
    //  255  整体频道主
    //  300  整体运营
    //  400  整体产品
    //  1000 整体高管

    public static Drawable getModuleDrawable(long uid) {
        // Fetches the AdminInfo and delegates to the overload. No admin info gives null, which
        // RichTextUtil.parseRoleLevel treats as a reason to strip the "[role]" token.
        AdminInfo adminInfo = ChannelApi.Factory.get().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + adminInfo);
        }
        if (adminInfo != null)
            return getModuleDrawable(adminInfo);
        return null;
    }


    /**
     * 获取用户对应图标
     */
    public static Drawable getModuleDrawable(AdminInfo adminInfo) {
        // adminInfo must be non-null, since its role is read directly. Each call loads a fresh
        // Drawable from resources, so callers may set bounds on it without touching other users of
        // the same icon. Roles 150, 200, 230 and 255 each have their own pair, and isMan() picks
        // between the two.
        switch (adminInfo.role) {
            case 150:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_w);
                    return drawable;
                }
            case 200:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.mananger_w);
                    return drawable;
                }
            case 230:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_w);
                    return drawable;
                }
            case 255:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_w);
                    return drawable;
                }
            // Roles 1000, 300 and 400 share one icon pair.
            case 1000:
            case 300:
            case 400:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_w);
                    return drawable;
                }
            // Any other role value, including 0, has no icon and yields null.
            default:
                return null;
        }
    }


    /**
     * 获取上一个角色对应图标
     */
    public static Drawable getPreModuleDrawable(AdminInfo adminInfo) {
        // Same role-to-icon table as getModuleDrawable(AdminInfo), but keyed on preRole instead of
        // role. adminInfo must be non-null, and values outside the table give null. Changing one
        // table without the other makes the two icons disagree for the same role value.
        switch (adminInfo.preRole) {
            case 150:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.cmanager_w);
                    return drawable;
                }
            case 200:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.mananger_w);
                    return drawable;
                }
            case 230:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_w);
                    return drawable;
                }
            case 255:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_w);
                    return drawable;
                }
            // As above, 1000, 300 and 400 share one pair.
            case 1000:
            case 300:
            case 400:
                if (adminInfo.isMan()) {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_m);
                    return drawable;
                } else {
                    Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_w);
                    return drawable;
                }
            // Unlisted preRole values, including 0, give null.
            default:
                return null;
        }
    }
}
