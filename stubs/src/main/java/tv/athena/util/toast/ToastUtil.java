// Stand-in for the framework's ToastUtil: shows a short toast with the host's app context
// (BasicConfig), on the main thread; optionally placed by gravity and offsets. Without a context
// the text is only logged.
package tv.athena.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public final class ToastUtil {
    private static final String TAG = "ToastUtil";

    private ToastUtil() {
    }

    public static void showToast(String text) {
        show(text, false, 0, 0, 0);
    }

    public static void showToast(String text, int gravity, int xOffset, int yOffset) {
        show(text, true, gravity, xOffset, yOffset);
    }

    private static void show(String text, boolean placed, int gravity, int xOffset, int yOffset) {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            MLog.warn(TAG, "no app context, toast not shown: %s", text);
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            if (placed) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
