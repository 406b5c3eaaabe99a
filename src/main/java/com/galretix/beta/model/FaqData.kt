/*
 * Holds one FAQ section: a title, its question and answer entries, and an isClicked flag that
 * starts false.
 */
package com.galretix.beta.model

import java.util.ArrayList

class FaqData {
    var title: String? = null
    var details: ArrayList<QuestionAnsResponse>? = null
    var isClicked: Boolean = false
}
