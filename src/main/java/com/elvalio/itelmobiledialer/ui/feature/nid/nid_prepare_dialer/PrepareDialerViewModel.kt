/*
 * Prepares the app before the dashboard opens. prepareDialer marks the database ready, hands a
 * SwitchRunnable to the Executor and initialises the core, component and context helpers.
 * openDashboardActivity waits ten seconds on the IO dispatcher, then prepares storage, stores any
 * saved welcome message, enqueues pending outgoing-message tasks and posts
 * isWelComeMessagePrepared. PBX dialers also clear the file cache and request all contacts from
 * the server.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.Context
import androidx.camera.camera2.internal.m0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cache.FileApiSetup
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.util.ContextUtils
import components.ComponentSetup
import app.settings.AppFlags2 as AppFlags
import app.settings.FeatureFlags
import core.CoreInitializer
import com.elvalio.itelmobiledialer.data.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dj.OutgoingMessageManager
import tasks.TaskLauncher
import timber.log.Timber

internal class PrepareDialerViewModel : BaseViewModel() {
    /** The status line the screen shows (PrepareDialerBinding observes it). */
    @JvmField
    val statusMessage: Lazy<MutableLiveData<String>> = lazy {
        MutableLiveData<String>(
            Supplier.getString(R.string.pleaseWaitAMoment)
        )
    }

    /**
     * Delegates to statusMessage's lazy value, so posting here updates the same LiveData the
     * screen observes.
     */
    private val waitingText: MutableLiveData<String> by statusMessage

    /**
     * Read once at construction; an empty string skips the welcome-message step in
     * openDashboardActivity.
     */
    private val welcomeMessage: String = PreferenceDataManager.getWelcomeMessage()
    private val isWelcomeEnabled: Boolean = FeatureFlags.welcomeEnabled
    private val isPermissionAsked: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    val isWelComeMessagePrepared: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    private val contactSyncStatusListener: ContactSyncStatusListener = ContactSyncStatusHandler(this, 0)

    private val contactSyncLocalStatus : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    /** Set once the local tables have been reset for the new account (posted from the reset task). */
    val resetDone: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    /** Whether the preparation also clears the contacts and fetches the whole IM history again. */
    var shouldSyncHistory: Boolean = true


    /**
     * Passes the listener and this view model, wrapped in m0_2, to ContactSyncApi's getAll.
     */
    fun requestContactSync(contactSyncStatusListener: ContactSyncStatusListener) {
        Timber.d("contactSyncApiRequest:")

        ContactSyncApi.getInstance()
            .getAll(m0_2(24, contactSyncStatusListener, this))
    }

    /**
     * The contacts are loaded (PrepareDialerActivity's contact-loaded receiver): the preparation
     * goes on to open the dashboard.
     */
    fun start() {
        openDashboardActivity()
    }

    fun openDashboardActivity() {

        Timber.i("openDashboardActivity: %s", isDashboardOpen)

        // Returns before launching anything once any instance has set the shared flag.
        if (isDashboardOpen) return

        viewModelScope.launch(Dispatchers.IO) {

            delay(10000)

            // The flag is checked again after the wait because another call may have set it in the
            // meantime; only then is it claimed.
            if (isDashboardOpen) return@launch

            isDashboardOpen = true

            (dataManager as DataManager).prepareStorage()

            fullShowAppNotificationPref(true)

            if (welcomeMessage.isNotEmpty()) {
                MessageRepo.get().welComeMessage(PreferenceDataManager.getWelcomeMessage())
            }

            TaskLauncher.builder().apply {
                context = AppContext.getAccess().getContext()
                title = com.google.android.gms.internal.mlkit_vision_face.a.g(R.string.app_name)
                tasks = OutgoingMessageManager.getInstance().pendingTasks
            }.build().enqueue()

            // postValue is used because this coroutine runs on the IO dispatcher, not the main
            // thread.
            isWelComeMessagePrepared.postValue(true)
        }

        // This coroutine is launched right after the one above and runs alongside it, so the
        // contact request (after 3 s) comes about seven seconds before storage is prepared (after
        // 10 s).
        if (AppFlags.dialerType == DialerType.Pbx) {

            viewModelScope.launch(Dispatchers.IO) {

                FileApiSetup.clearCache()

                delay(3000)

                waitingText.postValue(
                    AppContext.getAccess().getContext().getString(R.string.requestingContactFromServer)
                )

                requestContactSync(contactSyncStatusListener)

            }
        }
    }

    fun prepareDialer(context: Context) {

        // The database-ready flag is set before SwitchRunnable is queued; the initialisers below
        // then run on the calling thread.
        PreferenceDataManager.setIsReadyToCreateDB()

        Executor.ex(SwitchRunnable(0, context, this))

        CoreInitializer.initialize(context)

        ComponentSetup.setup(context)

        ContextUtils.init(context)
    }

    companion object {
        /**
         * Kept in the companion object, so it stays set for new instances of this view model in
         * the same process.
         */
        var isDashboardOpen: Boolean = false
    }
}
