package com.yy.mobile.livebizwrapper.example;

/**
 * Script lines for the audience row and the leave button: which pop-up the host's services have
 * due for the next exit.
 */
final class AudienceCommands {
    private AudienceCommands() {
    }

    static void register(Script script) {
        // exitpop task|recommend: the new-user task pop-up or the recommendation is due at the exit
        script.command("exitpop", (s, a) -> {
            // Only "task" and "recommend" are known. Any other word fails the line, and a missing
            // word fails on a[1], so nothing is set silently.
            if ("task".equals(a[1])) {
                Host.newUserTask.setDue(true);
            } else if ("recommend".equals(a[1])) {
                Host.activeUser.setRecommendDue(true);
            } else {
                throw new IllegalArgumentException("exitpop task|recommend: " + a[1]);
            }
        });
    }
}
