// Stand-in for the support library's ActivityCompat, which ARouter (built against the support
// library, not AndroidX) starts its activity routes with: what Jetifier would map to AndroidX's
// ActivityCompat. On the SDKs here both start the activity with its options as the platform does.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Both methods pass the options without the support library's API 16 check.
 */
public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
