package FSM.Splash.Activity

/**
 * Loads the splash data: funds first; each step reports to SplashActivity.getBunddleSuccess,
 * which asks for the next one (AMCs, NAVs, returns) and opens the main tabs after the last.
 */
internal class InitTask(val activity: SplashActivity) {

    fun start() {
        activity.initialViewModel.getFundBundle(activity)
    }
}
