// Stand-in for the file chooser ChooserFactory (packages chooser and filepicker; not served by any registry).
package chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.solveto.webdiskassistant.util.FileNameUtil

/**
 * Starts the platform's document picker over [activity] with [REQUEST_CODE]. The host activity hands the
 * result to [onResult], which keeps the chosen files' readable paths for [getSelectedPaths].
 */
class ChooserFactory private constructor(private val activity: Activity) {

    /** 1: one file; otherwise several. */
    var mode = 1

    fun start() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode != 1)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 10401

        private val selectedPaths = ArrayList<String>()

        fun create(activity: Activity): ChooserFactory = ChooserFactory(activity)

        fun getSelectedPaths(): ArrayList<String> = selectedPaths

        /** Called by the host activity's onActivityResult before it hands the result on. */
        fun onResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            selectedPaths.clear()
            if (resultCode != Activity.RESULT_OK || data == null) return
            val clipData = data.clipData
            val uris = if (clipData != null) List(clipData.itemCount) { clipData.getItemAt(it).uri } else listOfNotNull(data.data)
            uris.mapNotNullTo(selectedPaths) { FileNameUtil.getPath(context, it) }
        }
    }
}
