package FSM.UI.ViewModels

import androidx.lifecycle.ViewModel

/**
 * The bottom sheets' view model; ViewModelsModule provides the single instance. It holds no state.
 */
class FsmBottomSheetViewModel : ViewModel()
