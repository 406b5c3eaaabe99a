package com.galretix.beta.utils

/** The dots indicator of a ViewPager: the one from the dotsindicator library. */
typealias DotsIndicator = com.tbuonomo.viewpagerdotsindicator.DotsIndicator
