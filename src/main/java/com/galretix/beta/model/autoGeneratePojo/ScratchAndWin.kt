/*
 * Mutable holder for a scratch-and-win screen's rows and its background image.
 */
package com.galretix.beta.model.autoGeneratePojo

class ScratchAndWin() {

	var row5: Row? = null
	var row3: ImageText? = null
	var row2: Row? = null
	var row4: Row? = null
	var row1: Row? = null
	var background: RowImage? = null
}
