/*
 * Colours every case-insensitive match of a search keyword inside a file name shown in a TextView.
 */
package com.solveto.webdiskassistant.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** 搜索结果中高亮关键字 */
object KeywordHighlighter {

    private val HIGHLIGHT_COLOR = Color.parseColor("#2F7BFF")

    /** Shows [name] in [textView] with every occurrence of [keyword] (any case) coloured. */
    fun highlight(textView: TextView, name: String, keyword: String) {
        val text = SpannableString(name)
        // An empty keyword is skipped: "" matches at every index with end equal to start, so the
        // loop would never move on.
        if (keyword.isNotEmpty()) {
            var start = name.indexOf(keyword, ignoreCase = true)
            while (start >= 0) {
                val end = start + keyword.length
                text.setSpan(ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching again from end keeps matches from overlapping: "aaa" with "aa" colours
                // only 0 to 2.
                start = name.indexOf(keyword, end, ignoreCase = true)
            }
        }
        textView.text = text
    }
}
