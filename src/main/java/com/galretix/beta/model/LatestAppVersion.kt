/*
 * Per-platform version strings, an android_no_force list and an update popup.
 */
package com.galretix.beta.model

class LatestAppVersion {
    var android: String? = null
    var android_no_force: ArrayList<String>? = null
    var ios: String? = null
    var popup: AppUpdateModel? = null
}
