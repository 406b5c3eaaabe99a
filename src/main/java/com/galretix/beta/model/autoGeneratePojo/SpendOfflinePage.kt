/*
 * Holds one JSON object as Gson parses it, with each property bound to its JSON key through
 * @SerializedName. Most keys map to the shared Row type. A few map to Row1, Row2, PlaceHolder or
 * Offers, and one maps to a list of RatingColorCodeStatic. Every property is nullable and defaults
 * to null, so a key missing from the JSON leaves its property null and every reader must
 * null-check.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SpendOfflinePage(
    @SerializedName("row1")
    val row1: Row1? = null,
    @SerializedName("page_title")
    val page_title: Row? = null,
    @SerializedName("page_title_tab2")
    val page_title_tab2: Row? = null,
    @SerializedName("distance")
    val distance: Row? = null,
    @SerializedName("Vouchers")
    val vouchers: Row? = null,
    @SerializedName("place_holder")
    val placeHolder: PlaceHolder? = null,
    @SerializedName("row")
    val row: Row? = null,
    @SerializedName("Offers")
    val offers: Offers? = null,
    @SerializedName("row2")
    val row2: Row2? = null,
    @SerializedName("end_of_list")
    val end_of_list: Row2? = null,
    @SerializedName("qr_not_found")
    val qr_not_found: Row? = null,
    @SerializedName("qr_scanner_title")
    val qr_scanner_title: Row? = null,
    @SerializedName("qr_scanner_description")
    val qr_scanner_description: Row? = null,
    @SerializedName("pay_with_twid_section_title")
    val pay_with_twid_section_title: Row? = null,
    @SerializedName("filters")
    val filters: Row? = null,
    @SerializedName("pure_veg")
    val pure_veg: Row? = null,
    @SerializedName("offers_filter_option")
    val offers_filter_option: Row? = null,
    @SerializedName("offers_filter_left")
    val offers_filter_left: Row? = null,
    @SerializedName("clear_all")
    val clear_all: Row? = null,
    @SerializedName("apply")
    val apply: Row? = null,
    @SerializedName("sort_filters_text")
    val sort_filters_text: Row? = null,
    @SerializedName("sort_by")
    val sort_by: Row? = null,
    @SerializedName("sort_by_popularity")
    val sort_by_popularity: Row? = null,
    @SerializedName("sort_by_distance")
    val sort_by_distance: Row? = null,
    @SerializedName("cuisine")
    val cuisine: Row? = null,
    @SerializedName("rating_color_coding")
    val rating_color_coding: ArrayList<RatingColorCodeStatic>? = null)
