/*
 * Highlights the parts of a display string that match a digit query. The query is first reduced to
 * its digits. Those digits become a regex that finds them in order, allowing dashes, spaces or
 * parentheses between them, and each match gets a colour span and a bold span. Unless text search
 * is disabled, a second regex maps each digit to its keypad letters, and its matches are styled
 * the same way on the same SpannableString. Both regex builders are private and are reached only
 * through getHighlightedText.
 */
package com.solnetro.base.apputil.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import timber.log.Timber
import kotlin.text.Regex

class TextHighlighterKT {
    companion object {
        /**
         * Indexed by keypad digit; entries 0 and 1 hold no letters, and getRegexForName rejects
         * those digits outright.
         */
        val items = arrayOf("", "", "abcABC", "defDEF", "ghiGHI", "jklJKL", "mnoMNO", "pqrsPQRS", "tuvTUV", "wxyzWXYZ")

        // Builds a regex matching letters on the phone keypad keys for the digits in the search text
        private fun getRegexForName(searchTextGiven: String): Regex {
            // Every non-digit is removed first, so "2a-3" becomes "23".
            val searchText = searchTextGiven.replace(Regex("\\D"), "")
            Timber.d("searchTextGiven: $searchTextGiven, searchText: $searchText")
            if (searchText.isEmpty()) {
                return Regex("")
            }
            val stringBuilder = StringBuilder()
            for (i in searchText.indices) {
                val itemSelector = searchText[i].toString().toInt()
                // A single 0 or 1 anywhere in the query drops the whole letter pattern rather than
                // skipping that position.
                if (itemSelector >= items.size || itemSelector < 2) {
                    return Regex("")
                }
                stringBuilder.append("[")
                stringBuilder.append(items[itemSelector])
                stringBuilder.append("]")
            }
            Timber.d("itemRegex: $stringBuilder")
            // For "23" this yields [abcABC][defDEF], which matches "Ad" or "be" anywhere in the
            // text, in either case.
            return Regex(stringBuilder.toString())
        }

        val numChars = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")

        // Builds a regex matching the digits of the search text, allowing separators between them
        private fun getRegexForNumber(searchTextGiven: String): Regex {
            val searchText = searchTextGiven.replace(Regex("\\D"), "")
            Timber.d("searchTextGiven: $searchTextGiven, searchText: $searchText")
            if (searchText.isEmpty()) {
                return Regex("")
            }
            val stringBuilder = StringBuilder()
            val length = searchText.length
            for (i in searchText.indices) {

                val itemSelector = try {
                    searchText[i].digitToInt()
                } catch (e: Exception) {
                    -1
                }

                if (itemSelector < 0 || itemSelector > 9) {
                    return  Regex("")
                }
                stringBuilder.append("[")
                stringBuilder.append(numChars[itemSelector])
                stringBuilder.append("]")
                // Separators are inserted only between digits, so "512" gives [5][- ()]*[1][-
                // ()]*[2], which matches "5-12" or "5 (12" but never takes in a trailing
                // separator.
                if(i + 1 < length){
                    stringBuilder.append("[- ()]*")
                }
            }

            Timber.d("itemRegex: $stringBuilder")
            return Regex(stringBuilder.toString())
        }

        @JvmStatic
        fun getHighlightedText(
            mainText: String,
            searchText: String,
            isTextSearchDisabled: Boolean
        ): SpannableString {
            // Both passes add spans to this one SpannableString, so a range matched by both ends
            // up with two colour spans and two bold spans.
            val spannable: SpannableString = SpannableString(mainText)

            // Number matches are applied on every call, even when text search is disabled.
            val itemRegex = getRegexForNumber(searchText)

            val foundItemList = itemRegex.findAll(mainText)

            foundItemList.forEach { match ->
                val range = match.range

                val fcs = ForegroundColorSpan(TextHighlighter.highlightColor)

                // Span bounds are clamped to the text; match ranges are inclusive, so the
                // exclusive end passed to setSpan is range.last + 1.
                var from = range.first
                if (from < 0) {
                    from = 0
                }

                var to = range.last + 1
                if (to > mainText.length) {
                    to = mainText.length
                }

                spannable.setSpan(fcs, from, to, 0)

                // A separate bold span covers the same clamped range as the colour span.
                val sss: StyleSpan = StyleSpan(Typeface.BOLD)

                from = range.first
                if (from < 0) {
                    from = 0
                }

                to = range.last + 1
                if (to > mainText.length) {
                    to = mainText.length
                }

                spannable.setSpan(
                    sss, from, to,
                    0
                );
            }

            // Check if we need to do text highlighting or not?
            if (isTextSearchDisabled) {
                return spannable
            }

            // The letter pass uses the same raw query as the number pass, so typing "23"
            // highlights both the digits "23" and letter pairs such as "Ad".
            val itemRegex2 = getRegexForName(searchText)
            val foundItemList2 = itemRegex2.findAll(mainText)
            foundItemList2.forEach { match ->
                val range = match.range

                val fcs = ForegroundColorSpan(TextHighlighter.highlightColor)

                var from = range.first
                if (from < 0) {
                    from = 0
                }

                var to = range.last + 1
                if (to > mainText.length) {
                    to = mainText.length
                }

                spannable.setSpan(fcs, from, to, 0)

                val sss: StyleSpan = StyleSpan(Typeface.BOLD)

                from = range.first
                if (from < 0) {
                    from = 0
                }

                to = range.last + 1
                if (to > mainText.length) {
                    to = mainText.length
                }

                spannable.setSpan(
                    sss, from, to,
                    0
                );
            }
            // Returned whether or not either pass found a match.
            return spannable
        }
    }
}
