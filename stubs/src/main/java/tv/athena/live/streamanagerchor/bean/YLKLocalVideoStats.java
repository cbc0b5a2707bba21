// Stand-in shell: to be filled from its callers.
package tv.athena.live.streamanagerchor.bean;

public class YLKLocalVideoStats {
}
