/*
 * Three nullable text fields, each starting as an empty string, not null.
 */
package com.galretix.beta.model

class AppUpdateModel {
    var title: String? = ""
    var message: String? = ""
    var button: String? = ""
}
