package com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread;

/**
 * 封面位置信息
 */
public class CoverPosInfo {

    /**
     * 拉动方向：SwipeCoverDrawer.DIRECTION_TO_TOP（上拉，封面从底部进入，positionY 是封面的上边）
     * 或 SwipeCoverDrawer.DIRECTION_TO_BOTTOM（下拉，封面从顶部进入，positionY 是封面的下边）
     */
    public int direction;

    /**
     * 封面跟手的那条边在 Surface 上的 y 坐标
     */
    public float positionY;

    /**
     * No range check here. CoverDrawThread clamps only auto-slide positions into 0..height.
     */
    public CoverPosInfo(int direction, float positionY) {
        this.direction = direction;
        this.positionY = positionY;
    }
}
