/*
 * Serializable data holder for one slide-function business entry. It carries display text,
 * ordering weight, a jump target, red-dot switches, an A/B test id and a noble level, with a
 * toString for logging.
 */
package com.yy.mobile.livebizwrapper.slidefunction;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class SlideBizInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 3689554991247038378L;

    public int id;
    public String name;
    public int weight;
    public int redFlag;
    public int skipType;
    public String skipUrl;
    public String logo;
    public String bubbleTips;
    public String actionTag;
    /**
     * Both switches start at CLOSE (1) and OPEN is 2. A raw zero matches neither.
     */
    public int redDotSwitch = CLOSE;
    public int outRedDotSwitch = CLOSE;
    public boolean showRedDot = false;

    /**
     * Starts empty instead of null, unlike the other string fields.
     */
    public String androidAbtestId = "";
    public String nobleLevel;

    public int skipUrlLogin;
    /**
     * OPEN and CLOSE are non-final statics. The switch fields copy CLOSE's value when each
     * instance is constructed.
     */
    public static int OPEN = 2;
    public static int CLOSE = 1;

    /**
     * The reference is final, but the list itself stays mutable. The static block fills it once,
     * in the order 1001, 1002, then 7 down to 1.
     */
    public final static List<String> nobleTypes = new ArrayList<>();

    static {
        nobleTypes.add("1001");
        nobleTypes.add("1002");
        nobleTypes.add("7");
        nobleTypes.add("6");
        nobleTypes.add("5");
        nobleTypes.add("4");
        nobleTypes.add("3");
        nobleTypes.add("2");
        nobleTypes.add("1");
    }

    @Override
    public String toString() {
        return "SlideBizInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", weight=" + weight +
                ", redFlag=" + redFlag +
                ", skipType=" + skipType +
                ", skipUrl='" + skipUrl + '\'' +
                ", logo='" + logo + '\'' +
                ", bubbleTips='" + bubbleTips + '\'' +
                ", actionTag='" + actionTag + '\'' +
                ", redDotSwitch=" + redDotSwitch +
                ", outRedDotSwitch=" + outRedDotSwitch +
                ", showRedDot=" + showRedDot +
                ", androidAbtestId='" + androidAbtestId + '\'' +
                ", nobleLevel='" + nobleLevel + '\'' +
                ", skipUrlLogin=" + skipUrlLogin +
                '}';
    }
}
