// Stand-in for AppCompat's ContextThemeWrapper, which Glide names where it would load a placeholder
// drawable through AppCompat (without AppCompat it falls back to the framework's resources): the
// framework's ContextThemeWrapper under AppCompat's name.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
