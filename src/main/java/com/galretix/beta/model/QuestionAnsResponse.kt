/*
 * Question and answer text with an isClicked flag that starts false.
 */
package com.galretix.beta.model

class QuestionAnsResponse {

    var question: String? = null
    var answer: String? = null
    var isClicked: Boolean = false

}
