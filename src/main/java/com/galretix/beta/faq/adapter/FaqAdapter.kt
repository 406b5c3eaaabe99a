package com.galretix.beta.faq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.model.FaqData
import com.galretix.beta.utils.AppUtils

/**
 * Lists FAQ sections; each row expands into a nested list of its answers. Expanded state lives on
 * the FaqData item (isClicked), not the holder, so it survives view recycling.
 */
class FaqAdapter(items: ArrayList<FaqData>, activity: Context) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    private var items: ArrayList<FaqData>? = null
    private var context: Context = activity

    init {
        this.items = items;
    }


    override fun onBindViewHolder(p0: FaqViewHolder, i: Int) {
        val b = items!![i]
        // Both branches set the arrow and visibility, so a recycled holder never keeps another
        // row's expanded look.
        if (!b.isClicked){
            p0.arrowImage.setImageResource(R.drawable.ic_rightwards_pointing_arrow)
            p0.answerList.visibility=View.GONE
        }else{
            p0.arrowImage.setImageResource(R.drawable.ic_downwards_pointer)
            p0.answerList.visibility=View.VISIBLE
        }
        p0.answerList.setLayoutManager(AppUtils.helper.getVerticalLayoutManager(context))
        p0.questionText.text=b.title
        if (b.details!=null){
            var details = b.details!!
            val adapter = AnswerAdapter(details, context)
            p0.answerList.adapter=adapter
        }

        p0.mainLayout.visibility=View.VISIBLE
        p0.mainLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Flip the item's flag, then rebind everything so the arrow and nested list redraw
                // from the new state.
                b.isClicked = !b.isClicked
                notifyDataSetChanged()
            }
        })

    }

    override fun getItemCount(): Int {
        // Zero rows when items is null.
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): FaqViewHolder {
        val view= LayoutInflater.from(p0.context).inflate(R.layout.fragment_faq, p0, false);
        return FaqViewHolder(view);
    }

    inner class FaqViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mainLayout: RelativeLayout = mView.findViewById(R.id.main_layout)
        val questionText: TextView = mView.findViewById(R.id.text_question)
        val arrowImage: ImageView = mView.findViewById(R.id.image_right)
        val answerList: RecyclerView= mView.findViewById(R.id.text_answer)
    }
}
