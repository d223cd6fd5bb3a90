/*
 * Base for the port-recommend screens: it holds the injected PmoneyViewModel and
 * PortRecommendViewModel that subclasses use, plus date patterns that subclasses may override.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.FBP.Activities.FBPBaseActivity
import FSM.PortRecommand.PortRecommendShareVM
import FSM.PortRecommand.PortRecommendViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

open class PortRecommendBaseActivity : FBPBaseActivity() {

    @Inject
    lateinit var pmoney: PmoneyViewModel
    @Inject
    lateinit var portRecommendViewModel: PortRecommendViewModel

    open val dateFormat = "dd/MM/yyyy"
    open val dateFormatForSubmit = "dd/MM/yyyy HH:mm:ss"

    /**
     * Formats the current time with dateFormatForSubmit in the default locale and time zone, so a
     * subclass that overrides the pattern changes this output.
     */
    fun getDate(): String {
        val calendar = Calendar.getInstance()
        val sdfSubmit = SimpleDateFormat(dateFormatForSubmit)
        val timeStamp = sdfSubmit.format(calendar.time)
        return timeStamp
    }


    lateinit var portRecommendShareVM: PortRecommendShareVM

}
