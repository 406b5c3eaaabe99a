/*
 * Shows question and answer items as expandable rows in a RecyclerView. Each item's isClicked flag
 * records whether its row is open. Tapping a row flips that flag and rebinds every row, so
 * onBindViewHolder alone decides the arrow icon and whether the answer and button are visible. The
 * continue button passes the row's question to the listener given through setListener.
 */
package com.galretix.beta.questions

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fashalot.R
import com.galretix.beta.cache.AppCache
import com.galretix.beta.callback.ViewCallback
import com.galretix.beta.model.QuestionAnsResponse

class QuestionsAdapter(
    private var items: ArrayList<QuestionAnsResponse>,
    context: Context) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {

    private var listener: ViewCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val obj = items[position]
        // Both branches set all three views because holders are recycled; setting them in only one
        // branch would leave a reused row showing the previous item's state.
        if (!obj.isClicked) {
            holder.arrowIcon.setImageResource(R.drawable.ic_rightwards_pointing_arrow)
            holder.answerText.visibility = View.GONE
            holder.continueButton.visibility = View.GONE
        } else {
            holder.arrowIcon.setImageResource(R.drawable.ic_downwards_pointer)
            holder.answerText.visibility = View.VISIBLE
            holder.continueButton.visibility = View.VISIBLE
        }

        holder.questionText.text = obj.question
        // The label comes from cached member info; if any link in that chain is null, the button
        // shows no text.
        holder.continueButton.text = AppCache.instance.memberInfo?.customerSupportPage?.button?.text

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
        // older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.answerText.text = Html.fromHtml(obj.answer, Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder.answerText.text = Html.fromHtml(obj.answer)
        }

        // The lambda captures the item itself, so the flipped flag stays in items.
        // notifyDataSetChanged then rebinds every row, not only this one.
        holder.mainLayout.setOnClickListener {
            obj.isClicked = !obj.isClicked
            notifyDataSetChanged()
        }

        holder.continueButton.setOnClickListener {
            // Sends the continue_initiate id together with the question text. Until setListener is
            // called the listener is null and the tap does nothing.
            listener?.onItemUpdated(R.id.continue_initiate, obj.question as Any)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.questions_row_items, parent, false)
        return QuestionViewHolder(view)
    }

    fun setListener(listener: ViewCallback?) {
        this.listener = listener
    }

    /**
     * Views are looked up once when the holder is created, so each bind reuses them.
     */
    inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: RelativeLayout
        val questionText: TextView
        val arrowIcon: ImageView
        val answerText: TextView
        val continueButton: Button

        init {
            mainLayout = itemView.findViewById(R.id.main_layout)
            questionText = itemView.findViewById(R.id.text_question)
            arrowIcon = itemView.findViewById(R.id.image_right)
            answerText = itemView.findViewById(R.id.text_answer)
            continueButton = itemView.findViewById(R.id.continue_initiate)
        }
    }
}
