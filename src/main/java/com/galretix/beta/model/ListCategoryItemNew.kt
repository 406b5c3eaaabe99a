/*
 * Wraps a single ListCategoryItem under list_category_new, null by default.
 */
package com.galretix.beta.model

import com.galretix.beta.model.autoGeneratePojo.ListCategoryItem

class ListCategoryItemNew {
    var list_category_new: ListCategoryItem? = null
}
