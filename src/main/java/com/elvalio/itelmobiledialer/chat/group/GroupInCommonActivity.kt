/*
 * Shows the groups shared with one contact, whose number arrives as an intent extra, as a paged
 * list. onCreate reads that extra, hands it to the view model, starts an empty search and then
 * observes the model's paged groups. Each emission is submitted to the adapter in a coroutine, and
 * then GroupListGuiTask runs with the item count and, after a delay, with the first fully visible
 * position. The options menu sets up a search view whose query listener comes from h_2.
 */
package com.elvalio.itelmobiledialer.chat.group

import adapters.GroupListAdapter
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.location.h_2
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Gui
import com.solnetro.base.util.Delayer
import kotlinx.coroutines.launch
import resources.ViewIds
import timber.log.Timber

/**
 * Shows the groups shared with the contact whose number is passed in the intent.
 */
class GroupInCommonActivity : BaseActivity() {

    lateinit var model: GroupInCommonViewModel
    lateinit var adapter: GroupListAdapter
    /**
     * Filled from the intent in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var number: String
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_layout_group_in_common)

        adapter = GroupListAdapter(this, false)
        // finish() only schedules the close and does not end onCreate; the elvis check below
        // returns when the extra is null.
        if (!intent.hasExtra("GroupInCommonActivity.KEY_NUMBER")) {
            finish()
        }
        number = intent.getStringExtra("GroupInCommonActivity.KEY_NUMBER") ?: run {
            finish()
            return
        }
        // The view model is scoped to this activity, and number is assigned before the first
        // search call with an empty query.
        model = ViewModelProvider(this).get(GroupInCommonViewModel::class.java)
        model.number = number
        model.search("")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The !! and the lookup fail at startup if the layout has no view under ViewIds.list.
        val list: RecyclerView = findViewById(ViewIds.list)!!
        list.adapter = adapter
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setTitle(NameResolver.getContactNameFromNumberOrEmail(number))
            supportActionBar.setSubtitle(getString(R.string.groupsInCommon))
        }

        observe(list)

        Timber.d("Showing common groups for $number ::-> ${NameResolver.getContactNameFromNumberOrEmail(number)}")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        val searchItem = menu.findItem(R.id.app_bar_search)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Cleared first, so a menu without the search item leaves no stale view from an earlier
        // inflation.
        this.searchView = null
        if (searchItem != null) {
            this.searchView = searchItem.actionView as SearchView
        }
        this.searchView?.let {
            val queryTextListener: SearchView.OnQueryTextListener = h_2(this, 2)
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            it.setIconifiedByDefault(true)
            it.setOnQueryTextListener(queryTextListener)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow closes the screen, but the item still goes on to the superclass
            // handler.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun observe(list: RecyclerView) {
        model.groups.observe(this) { pagingData ->
            Timber.d("Observing $pagingData")
            lifecycleScope.launch {
                adapter.submitData(pagingData)

                // With an empty adapter the index is 0. Otherwise the cast requires a
                // LinearLayoutManager, and the result is -1 when no row is fully visible.
                val index = if (adapter.itemCount > 0) {
                    val layoutManager = list.layoutManager as LinearLayoutManager
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                } else 0
                val total = adapter.itemCount
                Gui.get().run(GroupListGuiTask(total, this@GroupInCommonActivity))
                // For example, with rows present but none fully visible, index is -1, so only the
                // count task runs.
                if (index < 0) {
                    return@launch
                }
                // This runs with a 100 ms delay after the count task.
                Delayer.get().waitInBackGroundAndRunInGui(GroupListGuiTask(this@GroupInCommonActivity, index), 100L)
            }
        }
    }

    companion object {
        /**
         * A compile-time 0 that other code reads as GroupInCommonActivity.defaultIndex.
         */
        const val defaultIndex = 0
    }
}
