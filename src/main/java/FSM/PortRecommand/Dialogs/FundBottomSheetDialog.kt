/*
 * Shows a bottom sheet of document choices, passes the tapped row's text to the host activity and
 * then closes itself. The host is bound in onAttach and must implement ItemClickListener; it is
 * released in onDetach. The fundInfo flag decides whether four extra rows are hidden or made
 * clickable. It is saved to the instance-state bundle and read back in onCreate, so it survives
 * recreation. In portrait, the sheet's container gets a transparent background and side and bottom
 * margins.
 */
package FSM.PortRecommand.Dialogs

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pst.fundsupermart.R

/**
 * fundInfo defaults to false. After the fragment is recreated, its value comes from the saved
 * bundle rather than from this argument.
 */
class FundBottomSheetDialog(var fundInfo: Boolean = false) : BottomSheetDialogFragment(), View.OnClickListener {

    interface ItemClickListener {
        fun onItemClick(item: String)
    }

    /**
     * Works on an existing dialog, not the class, and returns a fresh dialog that carries this
     * one's fundInfo.
     */
    fun newInstance(): FundBottomSheetDialog {
        return FundBottomSheetDialog(fundInfo)
    }


    /**
     * Non-null only between onAttach and onDetach. onClick dereferences it with !!, so clicks must
     * arrive while attached.
     */
    private var mListener: ItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is missing, getBoolean returns the current fundInfo, so the value stays
        // unchanged.
        if (savedInstanceState != null) fundInfo = savedInstanceState.getBoolean(STATE_FUND_INFO, fundInfo)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_FUND_INFO, fundInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fund_bottom_sheet, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet's container is the parent view. Its background is cleared so only the inflated
        // layout paints a background.
        val parent = view?.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        val res = resources
        val orientation = res.configuration.orientation
        // Only in portrait, the container gets fifteen-dimen margins on the left, right and
        // bottom, and none on top. The cast assumes the container sits in a CoordinatorLayout.
        // Reassigning layoutParams makes the container lay out again with the new margins.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            (view?.parent as View).layoutParams.apply {
                (this as CoordinatorLayout.LayoutParams).setMargins(
                    res.getDimensionPixelSize(R.dimen.fifteen), 0,
                    res.getDimensionPixelSize(R.dimen.fifteen),
                    res.getDimensionPixelSize(R.dimen.fifteen)
                )
                (view?.parent as View).layoutParams =
                    (view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four rows are always clickable, whatever fundInfo is.
        view.findViewById<View>(R.id.Prospectus_full).setOnClickListener(this)
        view.findViewById<View>(R.id.Prospectus_abridged).setOnClickListener(this)
        view.findViewById<View>(R.id.fund_factsheet_th).setOnClickListener(this)
        view.findViewById<View>(R.id.fund_factsheet_en).setOnClickListener(this)
        // When fundInfo is true, these four rows are removed from the layout and get no listener.
        // Otherwise they are wired to onClick like the rest.
        if (fundInfo){
            view.findViewById<View>(R.id.comparison_of_operating_results).visibility = View.GONE
            view.findViewById<View>(R.id.terms_and_conditions).visibility = View.GONE
            view.findViewById<View>(R.id.caution_th).visibility = View.GONE
            view.findViewById<View>(R.id.risk_level_th).visibility = View.GONE
        } else if (!fundInfo){
            view.findViewById<View>(R.id.comparison_of_operating_results).setOnClickListener(this)
            view.findViewById<View>(R.id.terms_and_conditions).setOnClickListener(this)
            view.findViewById<View>(R.id.caution_th).setOnClickListener(this)
            view.findViewById<View>(R.id.risk_level_th).setOnClickListener(this)
        }


    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement ItemClickListener throws, so the host
        // activity must implement it.
        if (context is ItemClickListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement ItemClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Each view registered with this listener is cast to TextView. The row's displayed text is the
     * item string passed on, and the sheet is dismissed afterwards.
     */
    override fun onClick(v: View) {
        val item = v as TextView
        mListener!!.onItemClick(item.text.toString())
        this.dismiss()
    }

    companion object {
        private const val STATE_FUND_INFO = "fundInfo"
    }
}
