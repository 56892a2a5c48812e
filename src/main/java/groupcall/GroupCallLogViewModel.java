package groupcall;

import androidx.lifecycle.ViewModel;

/** The scope that keeps the pages of a group's call log while its screen lives. */
public class GroupCallLogViewModel extends ViewModel {
}
