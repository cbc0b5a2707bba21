// Stand-in shell: to be filled from its callers.
package tv.athena.live.api.entity;

public class VideoQuality {
}
