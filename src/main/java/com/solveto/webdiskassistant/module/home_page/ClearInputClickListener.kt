/*
 * Empties etTitle of the given make-file binding on every click and touches no other view.
 */
package com.solveto.webdiskassistant.module.home_page

import android.view.View
import com.solveto.webdiskassistant.databinding.DialogMakeFileBinding

/** Empties the new-folder name; kind 0 home page, 1 move/copy page (the same clear). */
class ClearInputClickListener(
    private val binding: DialogMakeFileBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.etTitle.setText("")
    }
}
