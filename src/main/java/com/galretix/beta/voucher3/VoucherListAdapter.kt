/*
 * Binds voucher rows in a RecyclerView: each row shows an optional copyable code, a brand title,
 * discount text, description, logo, picture, corner image and a gradient background. Tapping a row
 * reports to listener through onItemUpdated with the row layout id and the voucher. appendVouchers
 * grows the backing list in place and reports only the inserted range, so rows already on screen
 * are not rebound.
 */
package com.galretix.beta.voucher3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.VoucherListResponse
import com.galretix.beta.utils.AppUtils

class VoucherListAdapter(private val vouchers: ArrayList<VoucherListResponse>,
                         val context : Context) :
    RecyclerView.Adapter<VoucherListAdapter.VoucherViewHolder>(){
    /**
     * Refers to the same ArrayList passed in as vouchers, so appending here also changes the
     * caller's list.
     */
    private var itemList: ArrayList<VoucherListResponse>? = vouchers

    var listener: ViewCallback? = null

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Every optional view gets its visibility set in both branches because holders are reused;
     * skipping one branch would leave the previous voucher's state showing.
     */
    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val voucher = itemList!![position]

        if (!voucher.voucher_code.isNullOrEmpty()) {
            holder.voucherCode.text = voucher.voucher_code
            holder.voucherCode.visibility = View.VISIBLE
            holder.codeCopyLayout.visibility = View.VISIBLE
        } else {
            holder.codeCopyLayout.visibility = View.GONE
            holder.voucherCode.visibility = View.GONE
        }

        if (voucher.corner_image.isNullOrEmpty()) {
            holder.rightImage.visibility = View.GONE
        }else {
            holder.rightImage.visibility = View.VISIBLE
            AppUtils.loadImage(context, voucher.corner_image, holder.rightImage)
        }

        // Click handlers are replaced on each bind so they copy the voucher now bound, not one
        // from an earlier use of the holder; the toast text may be null when memberInfo is
        // missing.
        holder.codeCopyLayout.setOnClickListener {
            AppUtils.copyToClipboardWithToast(context, voucher.voucher_code,AppCache.getInstance().memberInfo?.voucher_code_copy_text) }
        holder.copyIcon.setOnClickListener {
            AppUtils.copyToClipboardWithToast(context, voucher.voucher_code,AppCache.getInstance().memberInfo?.voucher_code_copy_text) }
        if (voucher.brand_name.isNullOrEmpty()) {
            // INVISIBLE keeps the title's space in the layout, unlike the GONE used for the other
            // text fields.
            holder.title.visibility = View.INVISIBLE
        } else {
            holder.title.text = voucher.brand_name
            holder.title.visibility = View.VISIBLE
        }
        if (voucher.discount_text.isNullOrEmpty()) {
            holder.discountText.visibility = View.GONE
        } else {
            holder.discountText.visibility = View.VISIBLE
            holder.discountText.text = voucher.discount_text
        }
        if (voucher.description.isNullOrEmpty()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
            holder.description.text = voucher.description
        }

        AppUtils.loadImage(context, voucher.brand_logo, holder.brandLogo)

        if (!voucher.voucher_image.isNullOrEmpty()) {
            AppUtils.loadImage(context, voucher.voucher_image, holder.brandPicture)
        } else {
            // Clears any picture left over from a recycled row.
            holder.brandPicture.setImageDrawable(null)
        }
        holder.container.setOnClickListener { listener?.onItemUpdated(R.id.layout_background_gift_list_row, voucher) }


        // Start and end colors may each be null when gradient_color is missing.
        AppUtils.setRoundedGradientBackground(
            voucher.gradient_color?.start_color,
            voucher.gradient_color?.end_color,
            holder.imageLayout
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.my_vouchers, parent, false)
        return VoucherViewHolder(view)
    }

    /**
     * With 10 vouchers shown and 5 appended, notifyItemRangeInserted(10, 5) runs; a null list does
     * nothing and an empty list inserts zero rows.
     */
    fun appendVouchers(list: ArrayList<VoucherListResponse>?) {
        if (list != null) {
            val currentSize = itemList!!.size
            itemList?.addAll(list)
            notifyItemRangeInserted(currentSize, list.size)
        }
    }
    /**
     * Looks up each child view once per holder, so binding does no view searches.
     */
    inner class VoucherViewHolder(rootView:View) : RecyclerView.ViewHolder(rootView) {
        val container: View = rootView
        val brandLogo: ImageView = rootView.findViewById(R.id.brand_logo)!!
        val copyIcon: ImageView = rootView.findViewById(R.id.copy_icon)!!
        val brandPicture: ImageView = rootView.findViewById(R.id.brand_picture)!!
        val rightImage: ImageView = rootView.findViewById(R.id.image_right)!!
        val title: TextView = rootView.findViewById(R.id.title)!!
        val discountText: TextView = rootView.findViewById(R.id.text_description)!!
        val description: TextView = rootView.findViewById(R.id.text_row)!!
        val voucherCode: TextView = rootView.findViewById(R.id.code)!!
        val imageLayout: RelativeLayout = rootView.findViewById(R.id.image_layout)!!
        val codeCopyLayout: ConstraintLayout = rootView.findViewById(R.id.code_copy)!!
    }
}
