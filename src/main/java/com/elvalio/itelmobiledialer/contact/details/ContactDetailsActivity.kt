/*
 * Shows one contact's details screen. The number from the "keyNumber" extra is normalised and
 * stored, and an observed contact record then fills the view model's texts, presence and feature
 * flags. On its first emission that record also wires up message counts, shared media and a paged
 * call log. The layout binding reads the view model and uses the activity as its host, so layout
 * expressions can call the public open and report methods. Within this class, phoneNumber,
 * processedNumber and contactName are written only by the contact observer, so menu actions and
 * navigation see empty strings until a contact arrives.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.arch.core.util.Function
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import yk.CallLogAdapter
import calllog.CallLogViewModel
import app.databinding.ContactDetailsBinding
import features.ContactFeatures
import app.settings.AppFlags
import app.settings.FeatureFlags
import tasks.FavoriteRunnable
import toolbar.ToolbarHelper
import com.google.gson.Gson
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.callLog.CallLog
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.util.NativeContactUtil
import com.solnetro.base.data.db.Gui
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.util.AppConstants
import kotlinx.coroutines.launch
import timber.log.Timber

class ContactDetailsActivity : BaseActivity(), ContactDetailsHost {

    /**
     * Raw number from the launching intent, kept so the options menu can translate it again when
     * it reads the favourite mark.
     */
    var keyNumber: String? = null
    /**
     * Local copy of the favourite mark. It is read from the repository when the menu is built and
     * flipped on each tap of the star, before the stored value is updated in the background.
     */
    private var isFavorite = false
    /**
     * Mirrors the subscriber flag of the latest contact emission.
     */
    @JvmField var isSubscriber = false
    /**
     * Used only once the menu has been inflated, since a menu item can only be selected from an
     * inflated menu.
     */
    private lateinit var itemActionFavorite: MenuItem
    lateinit var binding: ContactDetailsBinding
    lateinit var viewModel: ContactDetailViewModel
    /**
     * Empty until the first contact emission; the empty phoneNumber is what marks an emission as
     * the first one inside the observer.
     */
    @JvmField var processedNumber = ""
    @JvmField var phoneNumber = ""
    @JvmField var contactName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_contact_details
        ) as ContactDetailsBinding

        viewModel = ViewModelProvider(this).get(ContactDetailViewModel::class.java)

        // The layout reads both the viewModel and host variables, and the lifecycle owner lets
        // bound LiveData values refresh the views.
        binding.viewModel = viewModel
        binding.host = this
        binding.lifecycleOwner = this

        ToolbarHelper.setupToolbar(this, getString(R.string.details), true)

        keyNumber = intent.getStringExtra("keyNumber")

        Timber.d("keyNumber %s", keyNumber)

        // A missing "keyNumber" extra is passed on as an empty string.
        val number = PhoneNumberUtil.translateNumber(keyNumber.orEmpty())

        Timber.d("processedNumber %s", number)

        // A number that translates to empty closes the screen before any observer is registered,
        // so nothing below runs for it.
        if (TextUtils.isEmpty(number)) {
            toastLong(R.string.no_contact_information_available)
            finish()
            return
        }

        AppConstants.storeNumber(this, number)

        // This observer runs again whenever the contact data changes, so everything in it must
        // tolerate repeated calls. A null contact is skipped without touching any state.
        ContactRepo.get().getContactDetailsByNumber(number).observe(this) { contact ->
            if (contact == null) return@observe
            Timber.d("getContactDetails: %s", Gson().toJson(contact))
            contactName = contact.name
            viewModel.nameText.value = contact.name
            // Example: if shouldAddPlusBeforeNumber is true for "12345", the status text becomes
            // "+12345"; otherwise the number is shown unchanged.
            viewModel.statusText.value =
                (if (DataUtil.shouldAddPlusBeforeNumber(contact.contactNumber)) "+" else "") + contact.contactNumber
            viewModel.number.value = contact.presencenote

            // The presence icon and text are posted, while the other fields are set directly and
            // apply at once.
            val presenceState = PresenceState.getState(contact.presencestate)
            Timber.d("PresenceState: $presenceState")
            viewModel.presenceIcon.postValue(ContactDetailViewModel.presenceDrawable(presenceState))
            viewModel.onlineStatusText.postValue(
                when (presenceState) {
                    PresenceState.DoNotDisturb -> Supplier.getString(R.string.do_not_disturb)
                    PresenceState.Sleep -> Supplier.getString(R.string.sleeping)
                    PresenceState.Busy -> Supplier.getString(R.string.busy)
                    PresenceState.VoiceMail -> Supplier.getString(R.string.voicemail_only)
                    // these states show when the contact was last online
                    PresenceState.Invisible, PresenceState.Offline, PresenceState.Away ->
                        ContactDetailViewModel.formatLastOnline(contact.last_online_time, this@ContactDetailsActivity)
                    else -> Supplier.getString(R.string.online)
                }
            )

            viewModel.loadMuteStatus(contact.phoneNumber)
            // Each visibility flag combines a static feature switch with the contact's subscriber
            // and blocked state. For example, a blocked subscriber gets isFavourite false but
            // isLoading true when syncing is enabled. This isBlocked value also needs a non-zero
            // last_online_time.
            viewModel.isBlocked.value = ContactFeatures.onlineStatus && contact.isSubscriber && !contact.isBlocked && contact.last_online_time != 0L
            viewModel.isFavourite.value = ContactFeatures.favoriteToggle && contact.isSubscriber && !contact.isBlocked
            viewModel.isOnline.value = !ContactFeatures.legacy && FeatureFlags.onlineEnabled && contact.isSubscriber && !contact.isBlocked
            viewModel.isCallMuted.value = !ContactFeatures.legacy && FeatureFlags.callMuteEnabled && contact.isSubscriber && !contact.isBlocked
            viewModel.isSpam.value = !ContactFeatures.legacy && FeatureFlags.spamEnabled && contact.isSubscriber && !contact.isBlocked
            viewModel.hasVoicemail.value = ContactFeatures.voicemail && FeatureFlags.voicemailEnabled
            viewModel.isTrusted.value = ContactFeatures.voicemail && FeatureFlags.trustedEnabled
            viewModel.isFileShared.value = ContactFeatures.fileSharing
            viewModel.isMediaVisible.value = ContactFeatures.mediaVisibility
            viewModel.isCallBarred.value = ContactFeatures.callBarring && contact.isSubscriber
            viewModel.isRecording.value = ContactFeatures.recording && contact.isSubscriber
            viewModel.isContactSaved.value = ContactFeatures.contactSaved && contact.isSubscriber
            viewModel.isPrivate.value = ContactFeatures.privateContact && contact.isSubscriber
            viewModel.isLocked.value = ContactFeatures.lockedContact && contact.isSubscriber
            viewModel.isAutoReply.value = ContactFeatures.autoReply && contact.isSubscriber
            viewModel.isBirthdayShown.value = ContactFeatures.birthdayCard && contact.isSubscriber
            // Unlike the others, this flag also depends on the view model's isVerified and not
            // only on the contact.
            viewModel.isInvitePending.value = ContactFeatures.invitePending && contact.isSubscriber && viewModel.isVerified
            viewModel.isSyncing.value = ContactFeatures.syncing && contact.isSubscriber && !contact.isBlocked
            viewModel.isLoading.value = ContactFeatures.syncing && contact.isSubscriber && contact.isBlocked
            viewModel.isError.value = ContactFeatures.errorDisplay && contact.isSubscriber
            viewModel.isEmpty.value = ContactFeatures.emptyDisplay && !contact.isSubscriber
            viewModel.hasMissedCall.value = ContactFeatures.missedCallAlert && !contact.isSubscriber

            ImageUtil.setImageButTextImageOnException(
                contact.contactPhoto,
                binding.contact.imageViewContactImage,
                contact.name,
                true
            )
            // The count of important messages opens their list.
            binding.mediaCountText.setOnClickListener { openImportantMessages() }

            // counts, shared media and call logs are only set up on the first emission
            if (TextUtils.isEmpty(phoneNumber)) {
                // These queries use the first emission's phoneNumber; a later change of the
                // contact's number does not re-query them.
                MessageRepo.get().getAllImportantSingleMessageCount(contact.phoneNumber).observe(this@ContactDetailsActivity) {
                    Timber.d("getAllImportantSingleMessageCount: %s", it)
                    viewModel.mediaCount.value = it
                }
                MessageRepo.get().getGroupInCommonLiveDataCount(contact.phoneNumber).observe(this@ContactDetailsActivity) {
                    Timber.d("getGroupInCommonCount: %s", it)
                    viewModel.fileCount.value = it
                }

                // hasUnread stays true until the first shared-media list arrives.
                viewModel.hasUnread.value = true
                val sharedMediaAdapter = SharedMediaAdapter()
                binding.sharedMediaAdapter = sharedMediaAdapter
                MessageRepo.get().getAllLiveSharedMediaByNumber(contact.phoneNumber).observe(this@ContactDetailsActivity) {
                    Timber.d("getAllLiveSharedMedia size: %s", it.size)
                    // The count is the full list size, even though the adapter gets at most 11
                    // items: 30 items give a count of 30 with 11 shown.
                    viewModel.messageCountLive.value = it.size
                    viewModel.hasUnread.value = false
                    // only the first 11 shared media items are shown
                    sharedMediaAdapter.items = it.take(11).map { message ->
                        com.solnetro.base.data.util.Message.from(message)
                    }
                    // The whole item list is replaced, so the adapter is told that everything
                    // changed.
                    sharedMediaAdapter.notifyDataSetChanged()
                }

                // isReported stays true until the call-log adapter reports its first page update;
                // each update then copies the adapter's item count into messageCount.
                viewModel.isReported.value = true
                val callLogDetailsAdapter = CallLogAdapter()
                callLogDetailsAdapter.addOnPagesUpdatedListener {
                    viewModel.isReported.value = false
                    viewModel.messageCount.value = callLogDetailsAdapter.itemCount
                    Timber.d("callLogDetailsAdapter.getItemCount: %s", callLogDetailsAdapter.itemCount)
                }
                binding.callLogListAdapter = callLogDetailsAdapter

                // The paged flow is cached in the scope of a call-log view model taken from this
                // activity's provider.
                val callLogViewModel: CallLogViewModel = ViewModelProvider(this@ContactDetailsActivity).get(calllog.AllCallLogViewModel::class.java)

                // Call logs are selected by both phone number and processed number, and each page
                // is mapped through CallbackDispatcher(6). PagingConfig(10) then loads them in
                // pages of 10.
                val callLogFactory = CallLogRepo.get()
                    .getAllLiveByNumberForContactsPage(contact.phoneNumber, contact.processedNumber)
                    .mapByPage(CallbackDispatcher(6) as Function<List<CallLog>, List<Any>>)
                Pager(PagingConfig(10), pagingSourceFactory = callLogFactory.asPagingSourceFactory()).flow
                    .asLiveData()
                    .cachedIn(callLogViewModel.viewModelScope)
                    .observe(this@ContactDetailsActivity) {
                        // Each PagingData emission goes to CallLogDisplayTask, run through Gui,
                        // together with the adapter and this activity.
                        Gui.get().run(
                            CallLogDisplayTask(
                                it,
                                callLogDetailsAdapter,
                                this@ContactDetailsActivity
                            )
                        )
                    }
            }

            // These are written after the first-emission check, so phoneNumber is still empty
            // during the first emission's check and already set for every later one.
            processedNumber = contact.processedNumber
            phoneNumber = contact.phoneNumber
            isSubscriber = contact.isSubscriber
        }

        // Null means there is no result yet and is ignored. True shows a success toast and closes
        // the screen; false only shows a failure toast.
        viewModel.isSpamMessageDeleted.observe(this) { messageDeleted ->
            if (messageDeleted != null) {
                if (messageDeleted) {
                    toastShort(getString(R.string.successful))
                    finish()
                } else {
                    toastShort(getString(R.string.failed))
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contact_details, menu)

        itemActionFavorite = menu.findItem(R.id.make_fav)

        // The star shows the stored favourite mark of the contact's number.
        when {
            AppFlags.favoriteEnabled -> {
                // The favourite lookup returns its answer directly, so it runs while the menu is
                // being built and uses the same translated number as onCreate.
                isFavorite = ContactRepo.get().isFavorite(PhoneNumberUtil.translateNumber(keyNumber.orEmpty()))
                itemActionFavorite.setIcon(if (isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outline)
            }
            else -> {
                itemActionFavorite.isVisible = false
            }
        }

        // The star's state is set before the menu is handed back to the superclass.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the screen and falls through to the shared return; every other item id
            // is also reported as handled.
            android.R.id.home -> {
                finish()
            }
            R.id.edit_contact -> {
                Timber.d("the number is $processedNumber")
                // Before the first contact emission this passes an empty processedNumber.
                NativeContactUtil.editContact(this, processedNumber)
                return true
            }
            R.id.make_fav -> {
                // The icon and flag flip before the background write. FavoriteRunnable receives 1
                // to mark and 0 to unmark, so tapping an outlined star sets isFavorite to true and
                // sends 1.
                if (isFavorite) {
                    itemActionFavorite.setIcon(R.drawable.ic_star_outline)
                } else {
                    itemActionFavorite.setIcon(R.drawable.ic_star_filled)
                }
                isFavorite = !isFavorite
                Executor.ex(FavoriteRunnable(if (isFavorite) 1 else 0, 3, this))
                return true
            }
        }
        return true
    }

    /**
     * Starts the media-details screen by class name, so the target class is resolved only at run
     * time. The number and name come from the last contact emission and are empty before the first
     * one.
     */
    fun openMediaDetails() {
        val number = phoneNumber
        val name = contactName

        val startMediaDetailsActivity = Intent()
            .setClassName(this, "com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity")

        startMediaDetailsActivity.putExtra("CONTACT_NUMBER", number)
        startMediaDetailsActivity.putExtra("CONTACT_NAME", name)
        startMediaDetailsActivity.putExtra("is_group", false)
        startActivity(startMediaDetailsActivity)
    }

    /**
     * Also opened by tapping the important-message count; it carries the same extras as
     * openMediaDetails.
     */
    fun openImportantMessages() {
        val intent = Intent().setClassName(this, "com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity")
        intent.putExtra("CONTACT_NUMBER", phoneNumber)
        intent.putExtra("CONTACT_NAME", contactName)
        intent.putExtra("is_group", false)
        startActivity(intent)
    }

    /**
     * Only the positive button acts. It launches onHandleSpam in lifecycleScope, so that coroutine
     * ends with the activity, and the outcome comes back through isSpamMessageDeleted, which is
     * observed in onCreate.
     */
    fun reportSpam() {
        val message: String = getString(R.string.are_you_sure_you_want_to_report_this_as_spam)

        val positiveButtonText: String = getString(R.string.yes)
        val negativeButtonText: String = getString(R.string.cancel)
        alert(
            "",
            message,
            false,
            positiveButtonText,
            {
                lifecycleScope.launch { viewModel.onHandleSpam(phoneNumber) }
            },
            negativeButtonText,
            {}
        )
    }

    companion object {
        const val defaultCode = 0
    }

}
