/*
 * Lists analyst reports in a RecyclerView, one row per ReportModel showing its English headline
 * and last-update text. onCreateViewHolder inflates each row into a ReportViewHolder.
 * onBindViewHolder fetches the model at the given position and has the holder fill the row and
 * forward taps to the listener.
 */
package FSM.UI.Adapters

import FSM.Data.Model.ReportModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class AnalystReportAdapter(
    val context: Context,
    val analystReport: ArrayList<ReportModel>,
    val onItemClicked: AnalystReportAdapter.OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is nullable but assigned in init, so the !! in onCreateViewHolder never sees null
     * unless something later clears it.
     */
    private var inflater: LayoutInflater?

    interface OnItemClickListener {
        fun onReportItemClicked(reportClicked: ReportModel)
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, while the parent still
        // supplies the layout params.
        val view = inflater!!.inflate(R.layout.item_pdf_report, parent, false)
        return ReportViewHolder(view)
    }

    override fun getItemCount(): Int {
        return analystReport.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast works because only ReportViewHolder is ever created; adding another view type
        // would throw ClassCastException here.
        val analystReportObj = analystReport[position]
        (holder as ReportViewHolder).bind(analystReportObj, onItemClicked)
    }

    class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitleReport: TextView
        var tvDateReport: TextView

        init {
            tvTitleReport = itemView.findViewById(R.id.tvTitleReport)
            tvDateReport = itemView.findViewById(R.id.tvDateReport)
        }

        fun bind(analystReportObj: ReportModel, clickListener: OnItemClickListener) {
            tvTitleReport.setText(analystReportObj.headlineEn)
            tvDateReport.setText(analystReportObj.lastUpdate)
            // The listener is replaced on every bind, so a recycled row reports the model it now
            // shows rather than an earlier one.
            itemView.setOnClickListener { clickListener.onReportItemClicked(analystReportObj) }
        }
    }
}
