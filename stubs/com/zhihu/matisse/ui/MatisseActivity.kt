// Stand-in for com.zhihu.matisse.ui.MatisseActivity of the media picker Matisse (not served by any registry).
package com.zhihu.matisse.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pickerspec.PickerSpec

/**
 * Hands on to the platform's picker for the mime types of [PickerSpec.Holder.INSTANCE] and returns
 * the chosen Uri in an ArrayList<Uri> extra "extra_result_selection".
 */
class MatisseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val mimeTypes = PickerSpec.Holder.INSTANCE.mimeTypes.map { it.mimeType }
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeTypes.singleOrNull() ?: "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            startActivityForResult(intent, PICK_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode == RESULT_OK && uri != null) {
            // Only the one chosen Uri is returned, with no path list. Matisse's own gallery
            // returns up to maxSelectable Uris plus an extra_result_selection_path list.
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, arrayListOf<Uri>(uri)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        private const val PICK_REQUEST_CODE = 1
    }
}
