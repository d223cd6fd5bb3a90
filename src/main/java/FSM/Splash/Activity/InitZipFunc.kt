/*
 * Takes four lists of asset companies, funds, NAVs and returns, and stores each one on the initial
 * view model reached through the given task's activity. It returns Unit, so its only effect is
 * these assignments, and each call replaces whatever lists the view model held before.
 */
package FSM.Splash.Activity

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel

import java.util.ArrayList

import rx.functions.Func4

internal class InitZipFunc(private val initTask: InitTask) : Func4<ArrayList<AssetCompanyModel>, ArrayList<FundModel>, ArrayList<NavModel>, ArrayList<ReturnModel>, Unit> {

    override fun call(assetCompanyModels: ArrayList<AssetCompanyModel>, fundModels: ArrayList<FundModel>, navModels: ArrayList<NavModel>, returnModels: ArrayList<ReturnModel>){
        this.initTask.activity.initialViewModel.AssetCompanyModel = assetCompanyModels
        this.initTask.activity.initialViewModel.FundModel = fundModels
        this.initTask.activity.initialViewModel.NavModel = navModels
        this.initTask.activity.initialViewModel.ReturnModel = returnModels
    }
}
