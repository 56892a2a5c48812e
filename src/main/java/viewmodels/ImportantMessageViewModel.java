package viewmodels;

import androidx.lifecycle.ViewModel;

/** Keeps the important messages' pages of ImportantMessageActivity (its scope caches them). */
public class ImportantMessageViewModel extends ViewModel {
}
