/*
 * Holds total points and total worth as strings, both null when unset.
 */
package com.galretix.beta.model

class TwidBalanceModel {
    var total_points_data:String?=null
    var total_worth_data:String?=null
}
