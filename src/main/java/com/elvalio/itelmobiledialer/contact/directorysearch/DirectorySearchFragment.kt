/*
 * Shows a search box and a list of directory contacts, sends queries to DirectorySearchViewModel
 * and renders its results through SearchItemRecyclerViewAdapter. newInstance packs the column
 * count and an initial query into arguments, which onCreate reads back. onCreateView inflates the
 * binding and builds the adapter with the call, message and add-contact handlers. setupViews then
 * wires the result observer, the layout manager and the search triggers, and it uses binding and
 * searchAdapter, which onCreateView must have assigned first.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.Toast
import androidx.fragment.app.c_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.AppFlags2
import com.nurutalk.app.R
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.chat_window.Switcher
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.util.CallUtil
import databinding.FragmentDirectorySearchListBinding

/**
 * A fragment representing a list of Items.
 */
class DirectorySearchFragment : BaseFragment() {

    /**
     * A value of 1 or less gives a vertical list, and anything larger gives a grid with that many
     * columns.
     */
    private var columnCount = 1

    private lateinit var binding: FragmentDirectorySearchListBinding

    private lateinit var searchAdapter: SearchItemRecyclerViewAdapter
    private lateinit var viewModel: DirectorySearchViewModel
    /**
     * This initial query goes into the search box during setup and is searched right away.
     */
    private var queryString: String = ""

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        const val SEARCH_PARAM = "SEARCH_PARAM"

        @JvmStatic
        fun newInstance(columnCount: Int, queryString: String) =
            DirectorySearchFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putString(SEARCH_PARAM, queryString)
                }
            }
    }

    /**
     * These are the row actions the adapter reports back for a tapped contact.
     */
    interface OnItemClick {
        fun onCall(contact: DirectorySearchContact)
        fun onMessage(contact: DirectorySearchContact)
        fun onAddToContact(contact: DirectorySearchContact)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            // The !! throws if the bundle lacks the query. newInstance always puts one, and the
            // activity passes "" when it has none.
            queryString = it.getString(SEARCH_PARAM)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDirectorySearchListBinding.inflate(inflater, container, false)
        // The adapter starts with an empty list, and the result observer fills it.
        searchAdapter = SearchItemRecyclerViewAdapter(
            ArrayList(),
            true,
            true,
            true,
            false,
            object : OnItemClick {
                override fun onCall(contact: DirectorySearchContact) {
                    CallUtil.startCall(activity, contact.processedNumber, true)
                }

                override fun onMessage(contact: DirectorySearchContact) {
                    // Messaging your own number is blocked. When the processed number equals the
                    // stored user name, a toast is shown instead of opening a chat.
                    if (PreferenceDataManager.getUserName() != contact.processedNumber) {
                        Switcher.switchToChatWindow(
                            requireContext(),
                            contact.processedNumber,
                            false,
                            false,
                            false,
                            AppFlags2.defaultEncrypted
                        )
                    } else {
                        Toast.makeText(context, R.string.you_shall_not_be_able_send_message_to_yourself, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onAddToContact(contact: DirectorySearchContact) {
                    // This builds a c_2 from the contact's processed number, the context, false,
                    // the name and 2, and hands it to Executor.ex.
                    Executor.ex(
                        c_2(
                            contact.processedNumber,
                            requireContext(),
                            false,
                            contact.name,
                            2
                        )
                    )
                }
            }
        )
        return binding.root
    }

    override fun setupViews() {
        viewModel = ViewModelProvider(this).get(DirectorySearchViewModel::class.java)
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        // Any result, including null, hides the loader.
        viewModel.getResult().observe(viewLifecycleOwner) {

            binding.loader.visibility = View.GONE

            // Only an empty list shows the "no contact found" section. A null or non-empty result
            // hides it, and both cases pass the value to the adapter.
            if (it != null && it.isEmpty()) {
                binding.noContactFoundSection.visibility = View.VISIBLE
                binding.tvEmptyListDescription.text = getString(R.string.no_contact_found)
                searchAdapter.updateValues(it)
            } else {
                binding.noContactFoundSection.visibility = View.GONE
                searchAdapter.updateValues(it)
            }
        }

        // Set the adapter
        with(binding.list) {
            // For example, a columnCount of 1 gives a LinearLayoutManager, and a columnCount of 3
            // gives a three-column grid.
            layoutManager = when {
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }
            adapter = searchAdapter
        }

        binding.searchButton.setOnClickListener { searchContact() }
        // Returning true consumes every editor action, but only the IME search action starts a
        // search.
        binding.search.setOnEditorActionListener { _, i, _ ->
            if (i == IME_ACTION_SEARCH) {
                searchContact()
            }
            true
        }

        // Appending puts any seeded query into the box, so the search below uses it.
        binding.search.text.append(queryString)

        searchContact()

    }

    private fun searchContact() {
        // Empty text is skipped without showing the loader. Whitespace-only text still passes this
        // check and is sent to the view model.
        if (binding.search.text.isNotEmpty()) {
            binding.loader.visibility = View.VISIBLE
            viewModel.searchContact(binding.search.text.toString())
        }
    }


}
