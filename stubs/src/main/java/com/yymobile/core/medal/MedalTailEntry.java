// Stand-in for the host's tail medal entry: a medal-wall medal drawn after the nickname (parser
// type 5), with the id of the wall medal of highest priority.
package com.yymobile.core.medal;

public class MedalTailEntry extends MedalBaseEntry {
    private static final int PARSER_TYPE = 5;

    private final int userMedalWallMaxPriorityId;

    public MedalTailEntry(String note, int userMedalWallMaxPriorityId) {
        super(PARSER_TYPE, note);
        this.userMedalWallMaxPriorityId = userMedalWallMaxPriorityId;
    }

    public int getUserMedalWallMaxPriorityId() {
        return userMedalWallMaxPriorityId;
    }
}
