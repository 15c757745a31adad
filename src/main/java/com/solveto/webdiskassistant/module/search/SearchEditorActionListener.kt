/*
 * Reacts to the keyboard's search action: an empty field shows a message dialog, otherwise the
 * keyboard is hidden, the typed text becomes searchKeyword and the view model starts a new search.
 */
package com.solveto.webdiskassistant.module.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import message.DialogMessageHelper

/**
 * 软键盘搜索键：校验输入内容后重新发起搜索
 */
class SearchEditorActionListener(val activity: SearchResultActivity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Other editor actions skip all of this and return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(activity.binding.etSearch.text.toString())) {
                DialogMessageHelper.showMessage(activity, "请输入搜索内容")
                // Returning true marks the action as handled; the valid path falls through to
                // false instead.
                return true
            }
            activity.hideKeyboard()
            activity.apply {
                isNewSearch = true
                searchKeyword = binding.etSearch.text.toString()
                viewModel.searchFiles(searchKeyword!!, userId, isNewSearch, orderType)
            }
        }
        return false
    }
}
