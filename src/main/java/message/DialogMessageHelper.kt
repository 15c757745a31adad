/*
 * Shows short toasts from a Context or a Fragment.
 */
package message

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages shown over a screen, a page or a dialog. */
object DialogMessageHelper {

    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * requireContext throws when the fragment is not attached, so call this only while it is.
     */
    fun showMessage(fragment: Fragment, message: String) = showMessage(fragment.requireContext(), message)
}
