/*
 * Wraps a SetBudget under set_budget_new, which stays null until assigned.
 */
package com.galretix.beta.model

class SetBudgetNew() {

   var set_budget_new: SetBudget? = null
}
