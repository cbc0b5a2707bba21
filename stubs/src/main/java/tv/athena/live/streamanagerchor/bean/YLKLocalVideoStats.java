// Stand-in for the live SDK's statistics of the anchor's local video publishing.
package tv.athena.live.streamanagerchor.bean;

public class YLKLocalVideoStats {
}
