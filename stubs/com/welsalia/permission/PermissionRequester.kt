// Stand-in for com.welsalia.permission.PermissionRequester of the maker's permission library (not served by any
// registry): explains why, then asks for runtime permissions through PermissionX.
package com.welsalia.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX

object PermissionRequester {

    /** Shows [reason], asks for [permissions], then runs [onGranted] if all were granted, else [onDenied]. */
    fun request(fragment: Fragment, permissions: List<String>, reason: String, onDenied: () -> Unit, onGranted: () -> Unit) =
        request(PermissionX.init(fragment), permissions, reason, onDenied, onGranted)

    fun request(activity: FragmentActivity, permissions: List<String>, reason: String, onDenied: () -> Unit, onGranted: () -> Unit) =
        request(PermissionX.init(activity), permissions, reason, onDenied, onGranted)

    private fun request(asker: PermissionMediator, permissions: List<String>, reason: String, onDenied: () -> Unit, onGranted: () -> Unit) {
        asker.permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, denied -> scope.showRequestReasonDialog(denied, reason, "确定", "取消") }
            .request { allGranted, _, _ -> if (allGranted) onGranted() else onDenied() }
    }
}
