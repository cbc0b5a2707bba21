// Stand-in shell: to be filled from its callers.
package tv.athena.util.toast;

public class ToastUtil {
}
