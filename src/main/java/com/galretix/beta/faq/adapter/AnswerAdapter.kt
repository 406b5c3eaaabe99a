/*
 * Lists question and answer pairs, each row showing its question and expanding or collapsing its
 * answer when tapped. The expanded state is the isClicked flag on each QuestionAnsResponse rather
 * than anything in the view holder. Because of that it survives view recycling and stays on the
 * caller's list objects.
 */
package com.galretix.beta.faq.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.model.QuestionAnsResponse

class AnswerAdapter(items: ArrayList<QuestionAnsResponse>, activity: Context) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Holds the caller's list itself, so changes to the list show on the next bind; getItemCount
     * treats null as 0 rows.
     */
    private var items: ArrayList<QuestionAnsResponse>? = null

    init {
        this.items = items;
    }


    /**
     * An isClicked of false gives the right arrow with the answer hidden, and true gives the down
     * arrow with it shown.
     */
    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val entry = items!![position]
        if (!entry.isClicked){
            holder.arrowImage.setImageResource(R.drawable.ic_rightwards_pointing_arrow)
            holder.answerText.visibility=View.GONE
        }else{
            holder.arrowImage.setImageResource(R.drawable.ic_downwards_pointer)
            holder.answerText.visibility=View.VISIBLE
        }
        holder.questionText.text=entry.question
        // Below N the answer goes through Html.fromHtml; from N on it uses the legacy mode flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            holder.answerText.text = Html.fromHtml(entry.answer, Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.answerText.text=Html.fromHtml(entry.answer)
        }
        // A fresh listener is bound each time and captures this entry; toggling then calls
        // notifyDataSetChanged, which rebinds every row, for example all 4 when row 2 of 4 is
        // tapped.
        holder.mainLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                entry.isClicked = !entry.isClicked
                notifyDataSetChanged()
            }
        })

    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.faq_row_item, parent, false);
        return AnswerViewHolder(view);
    }

    /**
     * Each id must exist in faq_row_item, because a null from findViewById fails when these
     * non-null properties are set.
     */
    inner class AnswerViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mainLayout: RelativeLayout = mView.findViewById(R.id.main_layout)
        val questionText: TextView = mView.findViewById(R.id.text_question)
        val arrowImage: ImageView = mView.findViewById(R.id.image_right)
        val answerText: TextView= mView.findViewById(R.id.text_answer)
    }
}
