// Stand-in for the binding creation of the dialog library com.rainy.dialog (not served by any registry).
package com.rainy.dialog

import android.view.View

/**
 * Binds [view] with the binding class that the data-binding generator names after the layout:
 * dialog_make_file -> com.solveto.webdiskassistant.databinding.DialogMakeFileBinding.bind(view).
 */
@Suppress("UNCHECKED_CAST")
fun <VB> bindingFor(view: View, layoutId: Int): VB {
    val entryName = view.resources.getResourceEntryName(layoutId)
    val className = entryName.split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercaseChar() } } + "Binding"
    val bindingClass = Class.forName("com.solveto.webdiskassistant.databinding.$className")
    return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
}
