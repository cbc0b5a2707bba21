// Stand-in for the host's medal entry: one medal a chat message carries. The parser type picks
// the model that draws it (5 is a medal-wall tail medal); the note is the placeholder text the
// medal takes in the message (in ChannelMessage.medals or tail) until it is drawn.
package com.yymobile.core.medal;

public class MedalBaseEntry {
    private final int parserType;
    private final String note;

    public MedalBaseEntry(int parserType, String note) {
        this.parserType = parserType;
        this.note = note;
    }

    public int getParserType() {
        return parserType;
    }

    public String getNote() {
        return note;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{parserType=" + parserType + ", note=" + note + "}";
    }
}
