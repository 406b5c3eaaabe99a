/*
 * Reward-card counterpart of HomePageCashCard, with a left Row and a button Row.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.Row

class HomePageRewardCard {
    var row1_left: Row? = null
    var button: Row? = null
}
