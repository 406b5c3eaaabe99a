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

    override fun onBindViewHolder( p0: NotificationViewHolder,  i: Int) {
        val b = currentItems!![i]

        var image = b.image
        // A null or empty URL hides the view. The explicit VISIBLE resets recycled rows that an
        // earlier bind hid.
        if (image == null || image.length == 0) {
            p0.imageView.visibility = View.GONE
        } else {
            p0.imageView.visibility = View.VISIBLE
            AppUtils.loadRoundedImage(b.image, p0.imageView)
        }
        image = b.brand_logo
        if (image == null || image.length == 0) {
            p0.logoView.visibility = View.GONE
        } else {
            p0.logoView.visibility = View.VISIBLE
            AppUtils.loadImage(
                appContext, b.brand_logo, p0.logoView
            )
        }
        p0.descriptionView.text = b.description
        p0.titleView.text = b.title
        p0.timeView.text = b.time_display

        // Rebound on every bind so the click carries this row's item.
        p0.mView.setOnClickListener {
            listener?.onItemUpdated(R.id.backgroundNotofication, b)
        }

        // unread is nullable, and null counts as read. Both branches set a background because
        // holders are reused.
        if (b.unread != null && b.unread == true) {
            p0.rootView.background = ContextCompat.getDrawable(    appContext!!, R.drawable.gradiantbackround_notification)
        } else {
            p0.rootView.background = ContextCompat.getDrawable(   appContext!!, R.drawable.notification_no_side
            )
        }
    }

    /**
     * Swaps the list without notifying RecyclerView. The display changes only after a notify call.
     */
    fun setItems(data: ArrayList<NotificationResponse>) {
        currentItems = data
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (currentItems == null) 0 else currentItems!!.size
    }

     override fun onCreateViewHolder( p0: ViewGroup,  i: Int): NotificationViewHolder {
        val view =
            LayoutInflater.from(p0.context).inflate(R.layout.notification_list_row, p0, false)
        return NotificationViewHolder(view)
    }



    fun appendItems(list: ArrayList<NotificationResponse>?) {
        // A null or empty list leaves the adapter unchanged.
        if (list != null && list.size > 0) {
            val currentSize = currentItems!!.size
            // setItems keeps the caller's list object, so addAll also grows that list. Example:
            // with 10 rows and 5 appended, the new rows start at position 10.
            currentItems!!.addAll(list)
            this.notifyItemRangeChanged(currentSize, currentItems!!.size)
        }
    }
}
