/*
 * Profile list row: id, image int, text, redirect id and untyped redirect data.
 */
package com.galretix.beta.model

class ProfileListData(
    var id: Int?,
    var leftImg: Int?,
    var text: String?,
    var redirectId: Int?,
    var redirectData: Any?
)
