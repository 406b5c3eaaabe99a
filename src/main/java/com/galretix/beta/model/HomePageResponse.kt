/*
 * Top-level response wrapper; home_page stays null until something fills it.
 */
package com.galretix.beta.model

class HomePageResponse {
    var home_page: HomeData? = null
}
