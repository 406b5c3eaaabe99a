/*
 * A single-choice voucher list for a RecyclerView: each row shows discount_text_new and a tick
 * image, and selectedPosition marks the one ticked row. Tapping the image toggles that row, clears
 * isChecked on vouchers with other ids, redraws all rows and reports the voucher to the
 * ViewCallback under R.id.check_box. updateVouchers swaps the list and derives the selection from
 * an applied voucher id string. Each row binding also receives the applyVouchers labels from
 * AppCache.
 */
package com.galretix.beta.checkout.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.databinding.ApplyVoucherItemBinding
import com.galretix.beta.model.VoucherInit

class VoucherAdapter(private val initialVouchers:  ArrayList<VoucherInit>?, context: Context?, applied_voucher: String?) :
    RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {
    private var items: ArrayList<VoucherInit>? = initialVouchers

    /**
     * -1 means no voucher is selected.
     */
    private  var selectedPosition = -1

    private var listener: ViewCallback? = null


    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val binding: ApplyVoucherItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.apply_voucher_item, parent, false)
        return VoucherViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return items?.size ?: 0
    }

     override  fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // The !! is reached only when items is non-null, because a null list gives zero rows.
        val voucher: VoucherInit = items!!.get(position)
        val binding: ApplyVoucherItemBinding? = holder.binding
        binding?.setVouchers(AppCache.getInstance().getMemberInfo()?.payOfflinePage?.applyVouchers)

        // Set the discount text for each voucher item
        holder.amountView.text = voucher.discount_text_new


        // The tick image follows selectedPosition only, not voucher.isChecked.
        if (selectedPosition == position) {
            holder.checkView.setImageResource(R.drawable.blue_tick)
        } else {
            holder.checkView.setImageResource(R.drawable.ic_circle_grey)
        }
        holder.checkView.setOnClickListener {

            // Example: with selectedPosition 2, tapping row 2 clears it to -1, and tapping row 4
            // moves it to 4.
            if (selectedPosition == position) {
                voucher.isChecked = false
                selectedPosition = -1
                holder.checkView.setImageResource(R.drawable.ic_circle_grey)
            } else {
                holder.checkView.setImageResource(R.drawable.blue_tick)
                voucher.isChecked = true
                selectedPosition = position
            }
            // Vouchers sharing the tapped voucher's id keep their flag.
            items?.forEach {
                if (voucher.id != it.id) {
                    it.isChecked = false
                }

            }

            notifyDataSetChanged() // Refresh all rows so only one voucher shows as selected


            // Reported after the state change, so voucher.isChecked tells the listener whether it
            // was selected or deselected.
            listener?.onItemUpdated(R.id.check_box, voucher)


        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateVouchers(vouchers:  ArrayList<VoucherInit>?, apply_voucher: String?) {
        items = vouchers
        // The id is parsed with toInt, which throws NumberFormatException for non-numeric text.
        // Example: "7" with ids [3, 7, 9] gives selectedPosition 1, and if ids repeat, the last
        // match wins.
        if(!apply_voucher.isNullOrEmpty()){
            selectedPosition = -1
            items?.forEachIndexed { index, voucher ->
                voucher.isChecked = apply_voucher.toInt() == voucher.id
                if (voucher.isChecked){
                    selectedPosition = index
                }

            }
        }else {
            // A null or empty applied id clears every flag and the selection.
            items?.forEachIndexed { _, voucher ->
                voucher.isChecked = false
            }
            selectedPosition = -1

        }

        notifyDataSetChanged()
    }

    /**
     * This and getVoucherList both return the same live list.
     */
    fun getItems(): ArrayList<VoucherInit>? {
        return items
    }

    fun getVoucherList(): ArrayList<VoucherInit>? {
        return items
    }

    /**
     * Keeps the binding for the labels and finds the amount and tick views from its root once.
     */
    inner class VoucherViewHolder( voucherBinding: ApplyVoucherItemBinding) : RecyclerView.ViewHolder(voucherBinding.root){
         val binding: ApplyVoucherItemBinding? = voucherBinding
        private val rootView: View = voucherBinding.root
         val amountView: TextView= rootView.findViewById(R.id.edit_amount)
        val checkView : ImageView= rootView.findViewById(R.id.checkbox)
    }

    fun getListener(): ViewCallback? {
        return listener
    }

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }
}
