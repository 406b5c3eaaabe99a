package com.galretix.beta.model.autoGeneratePojo

/** A row with an image and text: the same JSON shape as ImageText. */
typealias RowImage = ImageText
