// Stand-in for the host's noble medal entry: the sender's noble level, or the noble type lent by
// an activity when the sender has no level of their own.
package com.yymobile.core.medal;

public class MedalNobleEntry extends MedalBaseEntry {
    private final int nobleLevel;
    private final int actNobleType;

    public MedalNobleEntry(int parserType, String note, int nobleLevel, int actNobleType) {
        super(parserType, note);
        this.nobleLevel = nobleLevel;
        this.actNobleType = actNobleType;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getActNobleType() {
        return actNobleType;
    }
}
