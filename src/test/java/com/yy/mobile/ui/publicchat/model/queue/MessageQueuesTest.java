/*
 * Checks the two public-chat queues at their size limits, adding numbered lines and comparing them
 * by identity. The parse queue is filled one line past its cap and then read in order. The result
 * queue is overfilled by one line to see which lines it trims.
 */
package com.yy.mobile.ui.publicchat.model.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yymobile.core.channel.ChannelMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The public chat's queues: 100 lines wait to be parsed; the screen keeps the last 200 to 300. */
@RunWith(RobolectricTestRunner.class)
public class MessageQueuesTest {

    @Test
    public void theParseQueueTakesAHundredLinesInOrderAndRefusesMore() throws InterruptedException {
        ChannelMessagePriorityQueue queue = new ChannelMessagePriorityQueue();
        List<ChannelMessage> lines = lines(101);
        for (int i = 0; i < 100; i++) {
            assertTrue(queue.add(lines.get(i)));
        }
        // The 101st add is refused and returns false, not dropping an older line.
        assertFalse(queue.add(lines.get(100)));
        assertSame(lines.get(0), queue.next());
        assertSame(lines.get(1), queue.next());
        // 100 were added and 2 taken with next, which leaves 98.
        assertEquals(98, queue.size());
    }

    @Test
    public void theShownLinesDropTheOldestHundredWhenThreeHundredAreKept() {
        ResultMessageQueue queue = new ResultMessageQueue();
        List<ChannelMessage> lines = lines(301);
        for (ChannelMessage line : lines) {
            queue.add(line);
        }
        List<ChannelMessage> shown = queue.takeAll();
        assertEquals(201, shown.size());
        assertSame(lines.get(100), shown.get(0));
        assertSame(lines.get(300), shown.get(200));
        // takeAll does not empty the queue: a second call returns the same 201 lines.
        assertEquals(201, queue.takeAll().size());
    }

    private static List<ChannelMessage> lines(int count) {
        List<ChannelMessage> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ChannelMessage line = new ChannelMessage();
            line.text = "第" + i + "句";
            lines.add(line);
        }
        return lines;
    }
}
