/*
 * Holds the chosen selfie Uri and the LiveData channels that ProfileActivity observes. Each
 * LiveData sits in a Lazy and is created on first .value access. The response channels start as
 * null, so observers ignore them until a result is posted, and nextEnabled starts false.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class ProfileViewModel : BaseViewModel() {

    /**
     * Set from the selfie result Uri; its path is what ProfileApi.uploadSelfiePicture receives.
     */
    var profilePictureUri: Uri? = null

    val nextEnabled: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData(false)
    }
    val uploadFrontNIDResponse: Lazy<MutableLiveData<Boolean?>> = lazy {
        MutableLiveData(null)
    }
    val uploadBackNIDResponse: Lazy<MutableLiveData<Boolean?>> = lazy {
        MutableLiveData(null)
    }
    val uploadProfilePicToServerResponse: Lazy<MutableLiveData<Int?>> = lazy {
        MutableLiveData(null)
    }
    @JvmField
    val uploadProfilePictureResponse: Lazy<MutableLiveData<Boolean?>> = lazy {
        MutableLiveData(null)
    }
    val uploadProfileInfoResponse: Lazy<MutableLiveData<Int?>> = lazy {
        MutableLiveData(null)
    }
}
