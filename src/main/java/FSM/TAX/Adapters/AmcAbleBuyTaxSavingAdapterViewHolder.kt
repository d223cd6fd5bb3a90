/*
 * Fills one tax-saver asset-company row with the English and Thai names, the open-account text,
 * the fund count and a logo loaded by Glide with fitCenter. The whole row is wired to report taps
 * to the listener.
 */
package FSM.TAX.Adapters

import FSM.TAX.Models.AmcFundTaxSaverModel

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

class AmcAbleBuyTaxSavingAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val enName :MaterialTextView = view.findViewById(R.id.tvAMCTaxFundCountEn);
    val thName :MaterialTextView = view.findViewById(R.id.tvAMCTaxFundCountTh);
    val openAccountAccept :MaterialTextView = view.findViewById(R.id.tvTaxOpenAccount);
    val count :MaterialTextView = view.findViewById(R.id.tvTaxFundCount);
    val amcLogo : ImageView = view.findViewById(R.id.imgAMCTaxFundCountLogo);
    fun bind(amcFundTaxSaverModel:AmcFundTaxSaverModel,clickListener : OnAmcAbleBuyTaxSavingItemClickListener){
        enName.text = amcFundTaxSaverModel.enName;
        thName.text = amcFundTaxSaverModel.thName;
        openAccountAccept.text = amcFundTaxSaverModel.openAccountAccept;
        // openAccount is used directly as a colour int for both this label and the count, so it
        // must be non-null; a null value throws NullPointerException while the row binds.
        openAccountAccept.setTextColor(amcFundTaxSaverModel.openAccount!!);
        count.text = amcFundTaxSaverModel.fundListCount.toString();
        count.setTextColor(amcFundTaxSaverModel.openAccount!!);
        Glide.with(itemView).load(amcFundTaxSaverModel.amcLoto).fitCenter().into(amcLogo)
        // The listener is set again on every bind, so a recycled row always reports the code of
        // the model it currently shows. openAccount is passed on as it is and may be null.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                clickListener.onAmcAbleBuyTaxSavingItemClicked(amcFundTaxSaverModel.code,amcFundTaxSaverModel.openAccount)
            }
        })
    }
}
