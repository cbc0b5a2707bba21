// Stand-in for the host's true-love medal entry: whether the sender holds a true-love level.
package com.yymobile.core.medal;

public class MedalTrueLoveEntry extends MedalBaseEntry {
    public boolean isTrueLoveLv;

    public MedalTrueLoveEntry(int parserType, String note, boolean isTrueLoveLv) {
        super(parserType, note);
        this.isTrueLoveLv = isTrueLoveLv;
    }
}
