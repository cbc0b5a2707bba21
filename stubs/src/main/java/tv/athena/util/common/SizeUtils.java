// Stand-in shell: to be filled from its callers.
package tv.athena.util.common;

public class SizeUtils {
}
