// Stand-in for the host's chat text manager: turns a chat text into a spannable by running, for
// each feature asked for, the filter that draws it. init sets up the built-in filters (emoticons,
// channel tickets, group tickets), addGifFilterFeature adds the noble animated emoticon filter,
// and dispose drops them all. A feature with no filter is left as plain text. Click listeners are
// kept per feature and given to that feature's filter.
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class NewChannelTextManager {
    private final Map<RichTextManager.Feature, BaseRichTextFilter> filters = new EnumMap<>(RichTextManager.Feature.class);
    private final Map<RichTextManager.Feature, BaseRichTextFilter.OnSpanClickListener> listeners =
            new EnumMap<>(RichTextManager.Feature.class);

    public synchronized void init() {
        filters.put(RichTextManager.Feature.EMOTICON, new EmoticonFilter());
        filters.put(RichTextManager.Feature.CHANNELAIRTICKET, new ChannelTicketFilter());
        filters.put(RichTextManager.Feature.GROUPTICKET, new YGroupTicketFilter());
    }

    public synchronized void addGifFilterFeature(BaseRichTextFilter filter) {
        if (filter == null) {
            filters.remove(RichTextManager.Feature.NOBLEGIFEMOTION);
        } else {
            filters.put(RichTextManager.Feature.NOBLEGIFEMOTION, filter);
        }
    }

    public synchronized void setSpanClickListener(RichTextManager.Feature feature, BaseRichTextFilter.OnSpanClickListener listener) {
        if (listener == null) {
            listeners.remove(feature);
        } else {
            listeners.put(feature, listener);
        }
    }

    public synchronized void dispose() {
        filters.clear();
        listeners.clear();
    }

    public synchronized Spannable getSpannableString(Context context, String text, List<RichTextManager.Feature> features) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        if (features == null) {
            return spannable;
        }
        for (RichTextManager.Feature feature : features) {
            BaseRichTextFilter filter = filters.get(feature);
            if (filter != null) {
                filter.setSpanClickListener(listeners.get(feature));
                filter.parseSpannable(context, spannable, 0);
            }
        }
        return spannable;
    }
}
