/*
 * Holds one mutable, nullable Row label, set after construction rather than through a constructor.
 */
package com.galretix.beta.model.autoGeneratePojo

class SummaryAmount{
    var label : Row? = null
}
