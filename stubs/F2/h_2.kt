// Stand-in for a view predicate interface (F2).
package F2

import android.view.View

fun interface h_2 {
    fun d(view: View?): Boolean
}
