package com.galretix.beta.support

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.QuestionAnsResponse

/**
 * Interface representing a View that shows text details of questions
 */
interface SupportView : NotificationListener {

    /**
     * A null list means there is nothing to show, and the fragment hides the list.
     */
    fun showQuestions(
        questionAnsResponses: ArrayList<QuestionAnsResponse>?
    )
}
