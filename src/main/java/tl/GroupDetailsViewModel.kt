package tl

import androidx.lifecycle.ViewModel

/** The group details screen's view model; the screen observes the group itself from GroupRepo. */
class GroupDetailsViewModel : ViewModel()
