// Stand-in shell: to be filled from its callers.
package mobile.yy.com.toucheventbus;

public class TouchEventHandlerUtil {
}
