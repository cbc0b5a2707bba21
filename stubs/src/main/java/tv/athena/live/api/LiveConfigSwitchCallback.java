// Stand-in for the live SDK's callback of a stream config switch.
package tv.athena.live.api;

public interface LiveConfigSwitchCallback {
}
