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

/**
 * Question/answer rows inside one FAQ section; each row toggles its own answer open or closed.
 */
class AnswerAdapter(items: ArrayList<QuestionAnsResponse>, activity: Context) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    private var items: ArrayList<QuestionAnsResponse>? = null

    init {
        this.items = items;
    }


    override fun onBindViewHolder(p0: AnswerViewHolder, i: Int) {
        val b = items!![i]
        // State is read from the item on every bind, so recycled holders show the right arrow and
        // answer visibility.
        if (!b.isClicked){
            p0.arrowImage.setImageResource(R.drawable.ic_rightwards_pointing_arrow)
            p0.answerText.visibility=View.GONE
        }else{
            p0.arrowImage.setImageResource(R.drawable.ic_downwards_pointer)
            p0.answerText.visibility=View.VISIBLE
        }
        p0.questionText.text=b.question
        // Below N the answer goes through Html.fromHtml; from N on it uses the legacy mode flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            p0.answerText.text = Html.fromHtml(b.answer, Html.FROM_HTML_MODE_LEGACY)
        } else {
            p0.answerText.text=Html.fromHtml(b.answer)
        }
        p0.mainLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                b.isClicked = !b.isClicked
                // Rebinds only this inner list, not the outer section list.
                notifyDataSetChanged()
            }
        })

    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): AnswerViewHolder {
        val view= LayoutInflater.from(p0.context).inflate(R.layout.faq_row_item, p0, false);
        return AnswerViewHolder(view);
    }

    inner class AnswerViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mainLayout: RelativeLayout = mView.findViewById(R.id.main_layout)
        val questionText: TextView = mView.findViewById(R.id.text_question)
        val arrowImage: ImageView = mView.findViewById(R.id.image_right)
        val answerText: TextView= mView.findViewById(R.id.text_answer)
    }
}
