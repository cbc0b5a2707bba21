// Stand-in for the host's ArrowDirection: the side of a bubble its arrow sticks out of, with the
// number BubbleLayout.setArrowDirection takes.
package com.yy.mobile.ui.widget.bubblelayout;

public enum ArrowDirection {
    TOP(0),
    BOTTOM(1);

    private final int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static ArrowDirection fromValue(int value) {
        for (ArrowDirection direction : values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        return BOTTOM;
    }
}
