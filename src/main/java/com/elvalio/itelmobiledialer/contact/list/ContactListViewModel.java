package com.elvalio.itelmobiledialer.contact.list;

import androidx.lifecycle.ViewModel;

/** The view model that ContactListBinding's contact list layout binds as its viewModel variable. */
public class ContactListViewModel extends ViewModel {
}
