/*
 * Abstract base for the contact list layout binding. It keeps the alphabet index, the progress bar
 * and two RecyclerViews from the inflated layout, plus the ContactListViewModel assigned through
 * the abstract setViewModel. The 2 passed to ViewDataBinding reserves two observable-field slots
 * for the subclass.
 */
package app.databinding;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.list.ContactListViewModel;

public abstract class ContactListBinding extends ViewDataBinding {
    public ContactListViewModel mViewModel;
    public final AlphabetIndexView mIndexView;
    public final RecyclerView mContactList;
    public final ProgressBar mProgressBar;
    public final RecyclerView mSearchList;

    public ContactListBinding(Object obj, View view, AlphabetIndexView alphabetIndexView, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(obj, view, 2);
        this.mIndexView = alphabetIndexView;
        this.mProgressBar = progressBar;
        this.mContactList = recyclerView;
        this.mSearchList = recyclerView2;
    }

    public abstract void setViewModel(ContactListViewModel viewModel);
}
