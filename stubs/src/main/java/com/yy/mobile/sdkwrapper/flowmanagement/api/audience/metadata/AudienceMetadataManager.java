// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public class AudienceMetadataManager {
}
