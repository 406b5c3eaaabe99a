/*
 * Top-level FAQ payload holding the list of FaqData sections under faq_list.
 */
package com.galretix.beta.model

import java.util.ArrayList

class FaqResponse {
    var faq_list: ArrayList<FaqData>? = null
}
