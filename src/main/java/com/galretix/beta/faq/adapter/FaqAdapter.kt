/*
 * Lists FAQ sections, each made of a title row and a nested RecyclerView of its answers that uses
 * AnswerAdapter. Tapping a section flips its isClicked flag, and the next bind shows or hides the
 * nested list from that flag. Each answer keeps its own expand flag inside the section's details
 * list.
 */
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

class FaqAdapter(items: ArrayList<FaqData>, activity: Context) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    private var items: ArrayList<FaqData>? = null
    /**
     * Kept for building the nested layout managers and answer adapters on each bind.
     */
    private var context: Context = activity

    init {
        this.items = items;
    }


    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val section = items!![position]
        if (!section.isClicked){
            holder.arrowImage.setImageResource(R.drawable.ic_rightwards_pointing_arrow)
            holder.answerList.visibility=View.GONE
        }else{
            holder.arrowImage.setImageResource(R.drawable.ic_downwards_pointer)
            holder.answerList.visibility=View.VISIBLE
        }
        // A new layout manager is set on every bind, so the nested list starts from a fresh layout
        // each time.
        holder.answerList.setLayoutManager(AppUtils.helper.getVerticalLayoutManager(context))
        holder.questionText.text=section.title
        // A new AnswerAdapter wraps the section's own details list, so answer flags carry over
        // after the outer list rebinds.
        if (section.details!=null){
            var details = section.details!!
            val adapter = AnswerAdapter(details, context)
            holder.answerList.adapter=adapter
        }

        holder.mainLayout.visibility=View.VISIBLE
        // Toggling calls notifyDataSetChanged, which rebinds every section and rebuilds each
        // nested adapter, for example all 3 when one of 3 sections is tapped.
        holder.mainLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                section.isClicked = !section.isClicked
                notifyDataSetChanged()
            }
        })

    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.fragment_faq, parent, false);
        return FaqViewHolder(view);
    }

    /**
     * The id text_answer in fragment_faq must name a RecyclerView here, or the cast fails when the
     * holder is built.
     */
    inner class FaqViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mainLayout: RelativeLayout = mView.findViewById(R.id.main_layout)
        val questionText: TextView = mView.findViewById(R.id.text_question)
        val arrowImage: ImageView = mView.findViewById(R.id.image_right)
        val answerList: RecyclerView= mView.findViewById(R.id.text_answer)
    }
}
