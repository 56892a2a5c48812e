package com.elvalio.itelmobiledialer.ui.activity.more_my_account

/** The path of the profile picture as the server took it; null or empty when the upload failed. */
typealias ProfilePicUploadResponse = String

/** Whether the server took the profile update. */
typealias UpdateClientInfoModel = Boolean

/** Whether logging out of all devices succeeded. */
typealias AuthResponse = Boolean
