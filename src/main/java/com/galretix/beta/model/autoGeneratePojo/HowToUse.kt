/*
 * Groups a title Row with three ImageText rows. All four are nullable.
 */
package com.galretix.beta.model.autoGeneratePojo

class HowToUse {
   var title: Row? = null
    var row1: ImageText? = null
    var row2: ImageText? = null
    var row3: ImageText? = null
}
