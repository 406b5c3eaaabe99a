/*
 * Wraps a nullable list of help questions and answers.
 */
package com.galretix.beta.model

import java.util.ArrayList

class HelpQueryResponse {

    var query_list:ArrayList<QuestionAnsResponse>?=null
}
