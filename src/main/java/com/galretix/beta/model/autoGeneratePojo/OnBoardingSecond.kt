/*
 * Holds nullable Row values for a second onboarding screen's texts and button.
 */
package com.galretix.beta.model.autoGeneratePojo

class OnBoardingSecond {
    var button: Row? = null
    var description: Row? = null
    var heading: Row? = null
    var title: Row? = null
}
