// Stand-in for the streaming SDK's audience metadata: what the stream of the first mic tells
// about itself. The SDK side (or the host) records it with setFirstMicMobileLiveStreaming; the
// answer is null while no metadata has arrived.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public final class AudienceMetadataManager {
    private static final AudienceMetadataManager INSTANCE = new AudienceMetadataManager();

    private volatile Boolean firstMicMobileLiveStreaming;

    private AudienceMetadataManager() {
    }

    public static AudienceMetadataManager getInstance() {
        return INSTANCE;
    }

    /** Whether the first mic streams from a phone (mobile live); null when not known yet. */
    public Boolean isFirstMicMobileLiveStreaming() {
        return firstMicMobileLiveStreaming;
    }

    public void setFirstMicMobileLiveStreaming(Boolean mobileLive) {
        firstMicMobileLiveStreaming = mobileLive;
    }
}
