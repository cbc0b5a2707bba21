// Stand-in for the host's dpToPx extension: a dp value to whole pixels (rounded) through the
// display density of the given context.
package com.yy.mobile.util

import android.content.Context

fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
