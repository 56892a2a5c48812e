/*
 * Opens a directory search screen, optionally seeded with a query passed as an intent extra, and
 * hosts a DirectorySearchFragment that runs the search. startDirectorySearch builds and launches
 * the intent, and onCreate reads the extra back before adding the fragment.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseActivity
import toolbar.ToolbarHelper

class DirectorySearchActivity : BaseActivity() {

    companion object {
        val SEARCH_PARAM: String = "SEARCH_PARAM"

        /**
         * The extra is put only for a non-empty query, so null and "" both leave it absent.
         */
        fun startDirectorySearch(activity: Activity, queryString: String? = null) = with(Intent(activity, DirectorySearchActivity::class.java)) {
            if (!queryString.isNullOrEmpty())
                putExtra(SEARCH_PARAM, queryString)
            activity.startActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.directory_search_activity)
        val toolbarTitle = getString(R.string.title_search_contact)
        ToolbarHelper.setupToolbar(this, toolbarTitle, true)

        // An absent extra falls back to "", because the fragment's argument must be a non-null
        // string.
        val queryString = if (intent.hasExtra(SEARCH_PARAM)) intent.getStringExtra(SEARCH_PARAM)!! else ""

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, DirectorySearchFragment.newInstance(1, queryString), null)
                .commitNow()
        }
    }


}
