/*
 * Caches the support numbers taken from the STUN info's SUPPORT_EXTENSION and answers whether a
 * number is one of them. The first call splits that value on ";" into the shared list; later calls
 * reuse the list while it is non-empty.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import com.elvalio.itelmobiledialer.signalling.SIPProvider

class SpecialMessageCheckerCache {

    companion object {
        var supportNumberList: ArrayList<String> = ArrayList()

        fun getSupportNumbers(): List<String> {
            if (supportNumberList.size > 0) return supportNumberList

            val supportExtensions: String = SIPProvider.getStunInfo().SUPPORT_EXTENSION.toString()
            val strings = supportExtensions.split(";")

            for (string in strings) {

                supportNumberList.add(string)

            }
            return supportNumberList
        }

        @JvmStatic
        fun isSpecialNumber(number: String) = getSupportNumbers().contains(number)
    }

}
