package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import android.net.Uri
import androidx.lifecycle.o0_2
import com.elvalio.itelmobiledialer.base.BaseViewModel

/**
 * Upload state for ProfileActivity.
 */
class ProfileViewModel : BaseViewModel() {

    var profilePictureUri: Uri? = null

    /**
     * Each holder is created lazily on first .value access. Response holders start as null, and
     * the observers ignore null.
     */
    val nextEnabled: Lazy<o0_2<Boolean>> = lazy {
        o0_2(false)
    }
    val uploadFrontNIDResponse: Lazy<o0_2<Boolean?>> = lazy {
        o0_2(null)
    }
    val uploadBackNIDResponse: Lazy<o0_2<Boolean?>> = lazy {
        o0_2(null)
    }
    val uploadProfilePicToServerResponse: Lazy<o0_2<Int?>> = lazy {
        o0_2(null)
    }
    val uploadProfilePictureResponse: Lazy<o0_2<Boolean?>> = lazy {
        o0_2(null)
    }
    val uploadProfileInfoResponse: Lazy<o0_2<Int?>> = lazy {
        o0_2(null)
    }
}
