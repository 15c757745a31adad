/*
 * The search input screen. Typing a keyword, or tapping a saved tag, saves it to history and opens
 * the results screen. History comes from the view model, and the tag row is rebuilt each time
 * fileListResult fires. The delete button opens a dialog built by DeleteHistoryDialogBuilder.
 */
package com.solveto.webdiskassistant.module.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogFactory
import com.solveto.webdiskassistant.databinding.ActivitySearchFileBinding
import com.solveto.webdiskassistant.databinding.DialogDeleteSearchHistoryBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import message.DialogMessageHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref

/**
 * 搜索输入页：输入关键字或点历史标签后打开搜索结果页
 */
class SearchFileActivity : MYBaseActivity<ActivitySearchFileBinding, SearchFileViewModel>() {
    override val viewModel by viewModel<SearchFileViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        // Returning true consumes only the search action, so other IME actions keep their default
        // handling.
        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onSearch(view)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // The tags are read from fileItems whenever the view model signals, whatever the posted
        // value.
        viewModel.fileListResult.observe(this) { showHistory() }
        viewModel.loadHistory()
    }

    private fun showHistory() {
        // Old tags are cleared first, so a redraw never duplicates them.
        binding.flowLayout.removeAllViews()
        for (keyword in viewModel.fileItems) {
            val tag = TextView(this)
            tag.text = keyword
            // These padding values are raw pixels, not dp.
            tag.setPadding(24, 12, 24, 12)
            tag.setOnClickListener { search(keyword) }
            binding.flowLayout.addView(tag)
        }
    }

    private fun search(keyword: String) {
        // The keyword is saved before the results screen opens, including when it comes from an
        // existing tag.
        viewModel.addHistory(keyword)
        startActivity(Intent(this, SearchResultActivity::class.java).putExtra("intent_search_file_name", keyword))
    }

    fun onBack(view: View) {
        finish()
    }

    fun onSearch(view: View) {
        val keyword = binding.etSearch.text.toString()
        // Empty input shows a message and opens nothing. Spaces count as input.
        if (TextUtils.isEmpty(keyword)) {
            DialogMessageHelper.showMessage(this, "请输入搜索内容")
            return
        }
        search(keyword)
    }

    fun onDelete(view: View) {
        val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>()
        // The builder gets the ref to close the dialog from its buttons. The element is set before
        // show.
        ref.element = DialogFactory.create(DeleteHistoryDialogBuilder(ref, this))
        ref.element.show(this)
    }
}
