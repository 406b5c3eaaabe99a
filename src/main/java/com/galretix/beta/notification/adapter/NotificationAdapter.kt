/*
 * Binds notification rows for a RecyclerView: each row shows a title, description and time, an
 * optional image and brand logo, and a background chosen by unread state. Tapping a row reports it
 * to listener through onItemUpdated with R.id.backgroundNotofication, the type the presenter
 * checks. The list in currentItems can be swapped by setItems or grown by appendItems, which
 * notifies only the inserted range.
 */
package com.galretix.beta.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.NotificationResponse
import com.galretix.beta.utils.AppUtils

class NotificationAdapter(  private val items: ArrayList<NotificationResponse>,  private val activity: Context) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
	var listener: ViewCallback? = null
    /**
     * Starts as the same list object as items, so appendItems adds to the caller's list until
     * setItems swaps in another.
     */
    private var currentItems: ArrayList<NotificationResponse>? = items
    private var appContext: Context? = activity

    inner class NotificationViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val titleView: TextView = mView.findViewById(R.id.title)!!
        val logoView: ImageView = mView.findViewById(R.id.logo)!!
        val imageView: ImageView = mView.findViewById(R.id.image)!!
        val timeView: TextView = mView.findViewById(R.id.time)!!
        val rootView: View = mView
        val descriptionView: TextView = mView.findViewById(R.id.description)!!
    }

    override fun onBindViewHolder( holder: NotificationViewHolder,  position: Int) {
        val notification = currentItems!![position]

        var image = notification.image
        // A null or empty URL hides the view; setting VISIBLE in the other branch matters because
        // recycled holders keep the previous row's visibility.
        if (image == null || image.length == 0) {
            holder.imageView.visibility = View.GONE
        } else {
            holder.imageView.visibility = View.VISIBLE
            AppUtils.loadRoundedImage(notification.image, holder.imageView)
        }
        image = notification.brand_logo
        if (image == null || image.length == 0) {
            holder.logoView.visibility = View.GONE
        } else {
            holder.logoView.visibility = View.VISIBLE
            AppUtils.loadImage(
                appContext, notification.brand_logo, holder.logoView
            )
        }
        holder.descriptionView.text = notification.description
        holder.titleView.text = notification.title
        holder.timeView.text = notification.time_display

        // The listener is set on every bind so a recycled holder reports the item now at this
        // position, not the one it held before.
        holder.mView.setOnClickListener {
            listener?.onItemUpdated(R.id.backgroundNotofication, notification)
        }

        // unread is nullable, and null is treated like read.
        if (notification.unread != null && notification.unread == true) {
            holder.rootView.background = ContextCompat.getDrawable(    appContext!!, R.drawable.gradiantbackround_notification)
        } else {
            holder.rootView.background = ContextCompat.getDrawable(   appContext!!, R.drawable.notification_no_side
            )
        }
    }

    /**
     * Replaces the list without calling any notify method, so the caller must refresh the adapter
     * for the change to show.
     */
    fun setItems(data: ArrayList<NotificationResponse>) {
        currentItems = data
    }

    override fun getItemCount(): Int {
        return if (currentItems == null) 0 else currentItems!!.size
    }

     override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): NotificationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.notification_list_row, parent, false)
        return NotificationViewHolder(view)
    }



    /**
     * Appends in place and notifies just the new range; for example, 20 rows plus a page of 10
     * gives notifyItemRangeInserted(20, 10). Null or empty pages are ignored, and currentItems
     * must be non-null.
     */
    fun appendItems(list: ArrayList<NotificationResponse>?) {
        if (list != null && list.size > 0) {
            val currentSize = currentItems!!.size
            currentItems!!.addAll(list)
            this.notifyItemRangeInserted(currentSize, list.size)
        }
    }
}
