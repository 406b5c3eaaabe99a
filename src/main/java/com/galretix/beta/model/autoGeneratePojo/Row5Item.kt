/*
 * Wraps the nested "set_budget" JSON object, which stays null when the key is absent.
 */
package com.galretix.beta.model.autoGeneratePojo

import com.google.gson.annotations.SerializedName

data class Row5Item(@SerializedName("set_budget")
                    val setBudget: SetBudget? = null)
