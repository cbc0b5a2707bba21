// Stand-in shell: to be filled from its callers.
package tv.athena.live.api;

public class LiveConfigSwitchCallback {
}
