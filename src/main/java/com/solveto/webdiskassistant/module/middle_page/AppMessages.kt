/*
 * Shows a fixed toast reporting a failed download each time it runs.
 */
package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper

object AppMessages: () -> Unit {

    override fun invoke() {
        ToastHelper.show("下载失败")
    }

}
