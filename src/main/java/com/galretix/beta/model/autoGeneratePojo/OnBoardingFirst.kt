/*
 * Holds nullable Row values for a first onboarding screen's texts and buttons.
 */
package com.galretix.beta.model.autoGeneratePojo

class OnBoardingFirst {
    var button_next: Row? = null
    var button_previous: Row? = null
    var description: Row? = null
    var heading: Row? = null
}
