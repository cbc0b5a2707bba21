// Stand-in for the framework's inflate extension: inflates a layout with this view group as its
// parent, without attaching it.
package tv.athena.util.infix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)
