/*
 * Binds transaction records to RecyclerView rows, each inflated from one layout that holds two
 * alternative sections. Records whose record_type is bill_transaction fill the detailed section:
 * brand logo or name, status, points and two nested lists built by TransactionEarningAdapter. All
 * other records fill a compact bonus section from their first redemption or earning entry.
 * Expansion is stored on each record's isClicked flag: every bind restores it and every click
 * handler flips it, so the state stays right when a holder is reused for another position. Images
 * and some labels come from the shared AppCache instance through the AppUtils helper.
 */
package com.galretix.beta.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.IndexCallback
import com.galretix.beta.model.NewTransactionStatus
import com.galretix.beta.utils.AppUtils

/**
 * The list passed in is kept by reference and not copied, so appends made through addItems also
 * show up in the caller's list.
 */
class TransactionAdapter(items: ArrayList<NewTransactionStatus>, context: Context?) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {
    private val originalItems: ArrayList<NewTransactionStatus> = items
    /**
     * getItemCount reports 0 while this is null, although onBindViewHolder dereferences it with !!
     * and so expects it to be set whenever there are rows.
     */
    private var visibleItems: ArrayList<NewTransactionStatus>? = items
    /**
     * Nullable, yet the colour lookups in onBindViewHolder use context!!, so binding a row that
     * reaches them throws if it is null.
     */
    var context: Context? = context

    override fun getItemCount(): Int {
        return visibleItems?.size ?: 0
    }

    /**
     * Appends a page of records after the existing ones and redraws the whole list, since
     * notifyDataSetChanged carries no per-item change detail. Records are not de-duplicated, so
     * adding the same page twice shows it twice.
     */
    fun addItems(items: ArrayList<NewTransactionStatus>) {
        visibleItems?.addAll(items)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to itself; the parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_transaction_row, parent, false)
        return TransactionViewHolder(view)
    }


    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // Expects position to lie within 0 until getItemCount(); a larger value throws
        // IndexOutOfBoundsException.
        val transaction: NewTransactionStatus = visibleItems!![position]
        //billstatus is boolean for successful and unsuccessful bill
        val isBillTransaction = transaction.record_type.equals("bill_transaction")
        // The match is exact and case-sensitive. "bill_transaction" takes this detailed branch,
        // while "Bill_Transaction", any other value or null falls through to the bonus branch.
        if (isBillTransaction) {
            holder.detailsLayout.visibility = View.VISIBLE
            holder.bonusLayout.visibility = View.GONE
            // Null and empty refund text are treated alike and hide the view with GONE, so it
            // takes no space in the row.
            if (transaction.refund_status_text.isNullOrEmpty()) {
                holder.statusText.visibility = View.GONE
            } else {
                holder.statusText.text = transaction.refund_status_text
                holder.statusText.visibility = View.VISIBLE
            }
            holder.statusView.setText(AppCache.instance.primaryRow?.text)
            holder.dateText.text = transaction.transactionDisplayDate
            holder.amountText.text = transaction.billAmount
            holder.transactionNo.text = transaction.tranasctionId
            if (transaction.billStatusText.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the label's and icon's space, so rows with and
                // without a status keep the same layout.
                holder.statusLabel.visibility = View.INVISIBLE
                holder.statusIcon.visibility = View.INVISIBLE
            } else {
                holder.statusLabel.visibility = View.VISIBLE
                holder.statusIcon.visibility = View.VISIBLE
                holder.statusLabel.text = transaction.billStatusText
            }
            // Without a logo URL the brand name is shown as text in its place. The logo container
            // turns INVISIBLE and keeps its space.
            if (transaction.brandLogo.isNullOrEmpty()) {
                holder.logoNameText.visibility = View.VISIBLE
                holder.logoNameText.text = transaction.brandName
                holder.logoLayout.visibility = View.INVISIBLE
            } else {
                holder.logoNameText.visibility = View.GONE
                holder.logoLayout.visibility = View.VISIBLE
                AppUtils.helper.loadImageOrPlaceholder(
                    context,
                    transaction.brandLogo,
                    holder.transLogo,
                    true
                )
            }

            // A View holds only one click listener, so the listener set later in this same bind,
            // which copies and also shows a toast, is the one that remains.
            holder.copyIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppUtils.helper.copyToClipboard(context, transaction.tranasctionId)
                }
            })
            // The row, both nested lists, their items and the arrow all run the same toggle. Each
            // flips isClicked, shows or hides showHistoryLayout, and rotates the arrow to 270
            // degrees when expanded or 90 when collapsed. Since the state lives on the record, it
            // survives scrolling and rebinds.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!transaction.isClicked) {
                        transaction.isClicked = true
                        holder.showHistoryLayout.visibility = View.VISIBLE
                        holder.arrowIcon.rotation = 270f
                    } else {
                        transaction.isClicked = false
                        holder.showHistoryLayout.visibility = View.GONE
                        holder.arrowIcon.rotation = 90f
                    }
                }
            })
            holder.debitView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!transaction.isClicked) {
                        transaction.isClicked = true
                        holder.showHistoryLayout.visibility = View.VISIBLE
                        holder.arrowIcon.rotation = 270f
                    } else {
                        transaction.isClicked = false
                        holder.showHistoryLayout.visibility = View.GONE
                        holder.arrowIcon.rotation = 90f
                    }
                }
            })
            holder.creditView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!transaction.isClicked) {
                        transaction.isClicked = true
                        holder.showHistoryLayout.visibility = View.VISIBLE
                        holder.arrowIcon.rotation = 270f
                    } else {
                        transaction.isClicked = false
                        holder.showHistoryLayout.visibility = View.GONE
                        holder.arrowIcon.rotation = 90f
                    }
                }
            })
            // A true billStatus gives the success colour and the promoImage icon; false gives the
            // red colour and the popupImage icon. Both paths run on every bind, so a reused holder
            // never keeps the previous record's colour.
            if (transaction.billStatus) {
                holder.statusLabel.setTextColor(ContextCompat.getColor(context!!, R.color.color_success))
                AppUtils.helper.loadImage(
                    context,
                    AppCache.instance.promoImage?.image,
                    holder.statusIcon
                )
            } else {
                holder.statusLabel.setTextColor(ContextCompat.getColor(context!!, R.color.color_red_circle))
                AppUtils.helper.loadImage(
                    context,
                    AppCache.instance.popupImage?.image,
                    holder.statusIcon
                )
            }
            // The toast text is a fixed English string, not a string resource.
            holder.copyIcon.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    AppUtils.helper.copyToClipboardWithToast(context, transaction.tranasctionId, "Transaction ID copied successfully")
                }

            })
            // The copy icon's picture is loaded from AppCache's headerImage on every bind.
            AppUtils.helper.loadImage(context, AppCache.instance.headerImage?.image, holder.copyIcon)
            // Reapplies the stored expansion state, because a recycled holder may still show the
            // open or closed state of the record it displayed before.
            if(transaction.isClicked){
                holder.showHistoryLayout.visibility = View.VISIBLE
                holder.arrowIcon.rotation = 270f
            }else{
                holder.showHistoryLayout.visibility = View.GONE
                holder.arrowIcon.rotation = 90f
            }
            holder.arrowIcon.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!transaction.isClicked) {
                        transaction.isClicked = true
                        holder.showHistoryLayout.visibility = View.VISIBLE
                        holder.arrowIcon.rotation = 270f
                    } else {
                        transaction.isClicked = false
                        holder.showHistoryLayout.visibility = View.GONE
                        holder.arrowIcon.rotation = 90f
                    }
                }

            })
            // Null or empty total_points_earned hides the whole points block. Otherwise the label
            // comes from AppCache's secondaryRow and the value is shown as given.
            if (transaction.total_points_earned.isNullOrEmpty()) {
                holder.ptsLayout.visibility = View.GONE
                holder.ptsEarned.visibility = View.GONE
                holder.ptsEarnedLabel.visibility = View.GONE
            } else{
                holder.ptsEarnedLabel.setText(AppCache.instance.secondaryRow?.text)
                holder.ptsEarned.text = transaction.total_points_earned
                holder.ptsLayout.visibility = View.VISIBLE
                holder.ptsEarned.visibility = View.VISIBLE
                holder.ptsEarnedLabel.visibility = View.VISIBLE
            }
            // A new layout manager and a new TransactionEarningAdapter are created on each bind.
            // Redemption entries are passed the "negative" mode string and earning entries
            // "positive".
            if (!transaction.redemption.isNullOrEmpty()) {
                holder.debitView.visibility = View.VISIBLE
                holder.debitView.setLayoutManager(AppUtils.helper.getVerticalLayoutManager(holder.debitView.getContext()))
                val adapter = TransactionEarningAdapter(
                    transaction.redemption,
                    context,
                    "negative"
                )
                // Taps on nested items run the same expand and collapse toggle, so tapping inside
                // the list acts like tapping the row.
                adapter.setListener(object :IndexCallback{
                    override fun onIndexSelected(index: Int) {
                        if (!transaction.isClicked) {
                            transaction.isClicked = true
                            holder.showHistoryLayout.visibility = View.VISIBLE
                            holder.arrowIcon.rotation = 270f
                        } else {
                            transaction.isClicked = false
                            holder.showHistoryLayout.visibility = View.GONE
                            holder.arrowIcon.rotation = 90f
                        }
                    }
            })
                holder.debitView.setAdapter(adapter)
            } else{
                holder.debitView.visibility = View.GONE
            }
            // The dotted line appears only when there is an earning list, and is hidden together
            // with it otherwise.
            if (!transaction.earning.isNullOrEmpty()) {
                holder.creditView.visibility = View.VISIBLE
                holder.creditView.setLayoutManager(AppUtils.helper.getVerticalLayoutManager(holder.creditView.getContext()))
                val adapter = TransactionEarningAdapter(transaction.earning, context, "positive")
                adapter.setListener(object :IndexCallback{
                    override fun onIndexSelected(index: Int) {
                        if (!transaction.isClicked) {
                            transaction.isClicked = true
                            holder.showHistoryLayout.visibility = View.VISIBLE
                            holder.arrowIcon.rotation = 270f
                        } else {
                            transaction.isClicked = false
                            holder.showHistoryLayout.visibility = View.GONE
                            holder.arrowIcon.rotation = 90f
                        }
                    }

                })
                holder.creditView.setAdapter(adapter)
                holder.dottedLine.visibility = View.VISIBLE
            } else{
                holder.dottedLine.visibility = View.GONE
                holder.creditView.visibility = View.GONE
            }
            // The arrow is shown only when at least one nested list has entries. For a record with
            // both lists empty, the arrow is gone, but tapping the row still flips isClicked and
            // shows or hides showHistoryLayout.
            if(!transaction.redemption.isNullOrEmpty() || !transaction.earning.isNullOrEmpty())
                holder.arrowIcon.visibility = View.VISIBLE
            else
                holder.arrowIcon.visibility = View.GONE
        } else {
            // Non-bill rows hide the detailed section and show only the date, one title, one
            // amount and an image.
            holder.detailsLayout.visibility = View.GONE
            holder.bonusLayout.visibility = View.VISIBLE
            holder.bonusTime.text = transaction.transactionDisplayDate;
            // Redemption takes precedence. If it has at least one entry, the first one is shown in
            // red and the early return skips the earning block. For example, a record with one
            // redemption and one earning displays only the redemption's title and amount.
            if (transaction.redemption != null) {
                if (transaction.redemption!!.size > 0) {
                    AppUtils.helper.loadImage(context, AppCache.instance.logoImage?.image, holder.image)
                    holder.bodyText.text = transaction.redemption!![0].title
                    holder.priceText.text = transaction.redemption!![0].amount
                    holder.priceText.setTextColor(ContextCompat.getColor(context!!, R.color.color_red_circle))
                    return
                }
            }
            // Reached only when redemption is null or empty. The first earning entry is shown in
            // the success colour with AppCache's footerImage. A record with neither list leaves
            // these views as they were last bound.
            if (!transaction.earning.isNullOrEmpty()) {
                AppUtils.helper.loadImage(context, AppCache.instance.footerImage?.image, holder.image)
                holder.bodyText.text = transaction.earning!![0].title
                holder.priceText.text = transaction.earning!![0].amount
                holder.priceText.setTextColor(ContextCompat.getColor(context!!, R.color.color_success))
            }
        }
    }


    /**
     * Looks up every child view once when the row is inflated, so binds reuse the references
     * instead of calling findViewById again.
     */
    inner class TransactionViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var dateText: TextView = itemView.findViewById(R.id.transaction_date_text)
        //orderid
        var transactionNo: TextView = itemView.findViewById(R.id.transaction_no)
        //toshow aginst status label. .Eg-pending
        var statusView: TextView = itemView.findViewById(R.id.transaction_status_view)

        //refund status
        var statusText: TextView = itemView.findViewById(R.id.transaction_status_text)

        var statusLabel: TextView = itemView.findViewById(R.id.transaction_status)

        //label amount
        var amountText: TextView = itemView.findViewById(R.id.transaction_amount)

        //label earned pts
        var ptsEarnedLabel: TextView = itemView.findViewById(R.id.pts_earned_text)

        //value pts earned pts
        var ptsEarned: TextView = itemView.findViewById(R.id.pts_earned)

        var transLogo: ImageView = itemView.findViewById(R.id.trans_logo)
        var logoNameText: TextView = itemView.findViewById(R.id.logo_name_image)
        var detailsLayout: LinearLayout = itemView.findViewById(R.id.transaction_details)
        var bonusLayout: ConstraintLayout = itemView.findViewById(R.id.transaction_bonus)
        var ptsLayout: ConstraintLayout = itemView.findViewById(R.id.pts_layout)
        var bodyText: TextView = itemView.findViewById(R.id.text)
        var priceText: TextView = itemView.findViewById(R.id.price)
        var logoLayout: RelativeLayout = itemView.findViewById(R.id.image_logo)
        var image: ImageView = itemView.findViewById(R.id.image)
        var dottedLine: ImageView = itemView.findViewById(R.id.dotted_line)
        var bonusTime: TextView = itemView.findViewById(R.id.bonus_time)
        var statusIcon: ImageView = itemView.findViewById(R.id.transaction_status_icon)
        var copyIcon: ImageView = itemView.findViewById(R.id.transaction_copy_icon)
        var arrowIcon: ImageView = itemView.findViewById(R.id.arrow_icon)

        /**
         * This is the section that the shared toggle shows or hides. Its visibility must always
         * agree with the bound record's isClicked flag.
         */
        var showHistoryLayout: LinearLayout = itemView.findViewById(R.id.show_history_layout)
        var debitView: RecyclerView = itemView.findViewById(R.id.transaction_debit_view)
        var creditView: RecyclerView = itemView.findViewById(R.id.transaction_credit_view)
    }

}
