/*
 * Holds one expiry date and its points, both kept as text.
 */
package com.galretix.beta.model

class PointExpireModel {
    var expiry_date: String? = null
    var points: String? = null
}
