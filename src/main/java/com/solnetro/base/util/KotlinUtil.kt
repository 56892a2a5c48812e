/*
 * Gives Java callers static access to timeDiff through the companion object's JvmStatic
 * annotation.
 */
package com.solnetro.base.util

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class KotlinUtil {
    companion object{
        @JvmStatic
        fun timeDiff(){
            GlobalScope.launch { }
        }
    }
}
