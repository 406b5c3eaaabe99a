package com.galretix.beta.model

/** The membership list of request 5 goes by both names: one class, MembershipListFirstLogin. */
typealias MemberShipResponse = MembershipListFirstLogin
