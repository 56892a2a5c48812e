/*
 * Shows a searchable list of countries and the call rates for each. filterCountries rebuilds the
 * rows from ChoiceData.countries for the current query, gives each row its position as index,
 * marks first-letter headers, and installs a new adapter and alphabet index. The search view calls
 * it on every text change, and onCreate calls it with null so the full list and the adapter exist
 * first. rateDataReceived finds a row by country name in itemsByName, stores the rates or failure
 * state on it, and redraws that row by its index.
 */
package com.elvalio.itelmobiledialer.ui2.rates

import al.jamil.suvo.alphabetindex.AlphabetIndexView
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_face.TitleBar
import com.nurutalk.app.R
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener
import com.solnetro.base.data.api.rates.RateListSingleItem
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.base.BaseActivity
import cp.ChoiceData
import hk.RateListAdapter
import java.util.Locale
import java.util.regex.Pattern
import resources.ViewIds

class RateListActivityKt :BaseActivity() , RateListCallbacks, RateDataFetchResponseListener {
    companion object{
        /**
         * Start value for the running index, so each row's index equals its position in items.
         */
        val DEFAULT_INDEX = 0
    }
    lateinit var rateListAdapter: RateListAdapter
    private val items = arrayListOf<RateListSingleItem>()
    /**
     * Lets rateDataReceived find a row by the exact country name; a duplicate name replaces the
     * earlier entry.
     */
    private val itemsByName = hashMapOf<String,RateListSingleItem>()

    fun filterCountries(
        countryNameIn: String?,
    ) {
        var index = DEFAULT_INDEX
        // Maps each header letter to the index of its first row, and list keeps the letters in
        // first-seen order; both feed the alphabet index.
        val hashMap = hashMapOf<String,Int>()
        val list = arrayListOf<String>()
        items.clear()

        // A null query uses ".", which matches any name with at least one character.
        val regex = if (countryNameIn === null){
            Regex(".")
        }else{
            // Quoting makes characters such as "." or "(" in the query match literally. Both sides
            // are uppercased, so "ind" matches "INDIA" and "INDONESIA".
            Regex(Pattern.quote(countryNameIn.uppercase(Locale.getDefault())))
        }

        val countryIterator = (ChoiceData.countries as ArrayList<Country>).iterator()

        while (countryIterator.hasNext()) {
            val country = countryIterator.next()
            val upperName = country.name.uppercase(Locale.getDefault())

            if (regex.containsMatchIn(upperName)) {
                val rateListSingleItem = RateListSingleItem(
                    country.name,
                    country.dialingCode,
                    country.flagDrawableId,
                    index
                )

                items.add(rateListSingleItem)

                itemsByName[country.name] = rateListSingleItem
                // The header is the name's first character, uppercased.
                val header = country.name.substring(0, 1).uppercase(Locale.getDefault())

                // first country of each letter carries the section header
                if (!hashMap.containsKey(header)) {
                    rateListSingleItem.setHeader(header)
                    hashMap[header] = index
                    list.add(header)
                }

                // The index only advances on a match, so it stays equal to the row's position.
                ++index
            }
        }

        // Each filter run creates a new adapter and retargets the alphabet index with the new
        // letter map.
        rateListAdapter = RateListAdapter(this)

        findViewById<RecyclerView>(ViewIds.rvList)!!.adapter = rateListAdapter
        findViewById<AlphabetIndexView>(ViewIds.alphabetIndex)!!.setTarget(findViewById<RecyclerView>(ViewIds.rvList)!!)
        findViewById<AlphabetIndexView>(ViewIds.alphabetIndex)!!.a(hashMap, list)

        rateListAdapter.items = items
        rateListAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_list_kt)

        // Passing null shows every country and sets the lateinit adapter before anything else uses
        // it.
        filterCountries(null)
        TitleBar.setUp(this, getString(R.string.rates), true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dashboard, menu)
        val searchItem = menu!!.findItem(R.id.app_bar_search)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        var searchView: SearchView? = null
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
        }
        searchView?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Lets the expanded search view use the full toolbar width.
            maxWidth = Int.MAX_VALUE
            setIconifiedByDefault(true)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to default handling; filtering already happens
                    // on every keystroke.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    filterCountries(newText)
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun rateDataReceived(
        succcessOrNot: Boolean,
        countryName: String,
        landPhoneRate: String,
        mobileRate: String,
        smsRate: String
    ) {
        // Names not held in itemsByName are ignored.
        if (itemsByName.containsKey(countryName)) {
            itemsByName[countryName]?.apply {
                // On success the rates are stored, the rate area and up arrow are shown, and the
                // spinner is hidden.
                if (succcessOrNot) {
                    setLandPhoneRate(landPhoneRate)
                    setMobilePhoneRate(mobileRate)
                    setSmnRate(smsRate)

                    setProgressingViewVisibility(
                        View.GONE
                    )
                    setUpArrowVisibility(
                        View.VISIBLE
                    )
                    setDownArrowVisibility(
                        View.GONE
                    )
                    setRateHolderVisibility(
                        View.VISIBLE
                    )

                    setDataFetched(true)
                    setDetailsShowing(true)
                    setInProgressingMode(false)
                } else {
                    setProgressingViewVisibility(
                        View.GONE
                    )
                    setUpArrowVisibility(
                        View.GONE
                    )
                    setDownArrowVisibility(
                        View.VISIBLE
                    )
                    setRateHolderVisibility(
                        View.GONE
                    )

                    setDataFetched(false)
                    setDetailsShowing(false)
                    setInProgressingMode(false)
                }

                // The index set in filterCountries is the row's position, so only that row
                // redraws.
                rateListAdapter.notifyItemChanged(index)
            }
        }
    }
}
