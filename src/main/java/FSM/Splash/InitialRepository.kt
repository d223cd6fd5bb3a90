/*
 * Loads the app's startup data through one Retrofit service held by a lazily created singleton.
 * Each bundle method enqueues its call, and its callback hands the result to MMFManager's Realm
 * repository or to PortfolioManager. The callback then reports a fixed step number through
 * InitialInterface: 1 for funds, 2 for AMCs, 3 for NAV and 4 for returns. A failed or rejected
 * response reports a text message instead. Separately, downloadFile streams a response body into a
 * zip file in the public Downloads folder.
 */
package FSM.Splash

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.Download
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel

import android.os.Environment
import android.widget.Toast

import com.pst.fundsupermart.R

import io.realm.Realm

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InitialRepository {

    /**
     * Only the NAV and return callbacks compare against this; the fund and AMC callbacks judge
     * success by whether the body is null.
     */
    val SUCCESS_RESPONSE = 200
    val TAG = "InitialRepository"



    var retrofit : Retrofit? = null
    private var service :InitialAPI ?=null

    /**
     * If building the service throws NullPointerException, a toast is shown and service stays
     * null. Every bundle method dereferences service with !!, so each one needs this step to have
     * succeeded.
     */
    init {
        try{
            service = Retrofit.Builder().baseUrl(AppContext.serverUrl("https://mobileweb.example/fund/")).addConverterFactory(GsonConverterFactory.create()).build().create(InitialAPI::class.java)
        }catch (e:NullPointerException){
            Toast.makeText(MMFManager.context,MMFManager.context!!.getString(R.string.error_network_connection),Toast.LENGTH_LONG).show()
        }

    }


    fun downloadFile(body: ResponseBody){
        try {
            // Copies the body in 4 KB reads from an 8 KB buffered stream into file.zip,
            // overwriting any earlier file. Any exception ends the copy without reporting
            // anything.
            val DATA = ByteArray(1024 * 4)
            val fileSize = body.contentLength()
            val `is` = BufferedInputStream(body.byteStream(), 1024 * 8)
            val outputFile =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.zip")
            val output = FileOutputStream(outputFile)
            var total: Long = 0
            val startTime = System.currentTimeMillis()
            var timeCount = 1
            while (true) {
                val count = `is`.read(DATA);
                if (count == -1) {
                    break;
                }
                total += count
                // The size is in whole megabytes, truncated: a 5,500,000-byte body gives 5,500,000
                // / 1,048,576 ≈ 5.24, stored as 5.
                totalFileSize = ((fileSize / Math.pow(1024.0, 2.0)).toInt())

                // This value is rounded rather than truncated, so 3,000,000 bytes read gives about
                // 2.86 MB, recorded as 3.
                val current = Math.round(total / Math.pow(1024.0, 2.0))
                // An integer percentage: 2,621,440 of 5,242,880 bytes gives 50. A content length
                // of 0 makes this Long division throw, and the catch absorbs the exception.
                val progress = (total * 100 / fileSize).toInt()
                val currentTime = System.currentTimeMillis() - startTime

                val download = Download()
                download.totalFileSize = totalFileSize

                // These values are set at most once per elapsed second, with timeCount counting
                // whole seconds. At 2,300 ms with timeCount at 2, they are set and timeCount
                // becomes 3.
                if (currentTime > 1000 * timeCount) {
                    download.currentFileSize = current.toInt()
                    download.progress = progress
                    timeCount++
                }

                output.write(DATA, 0, count);
            }

        } catch (e: Exception) {
        }
    }

    private var totalFileSize:Int = 0

    private fun onDownloadComplete(){
        val download = Download()
        download.progress = 100
    }

    /**
     * When a body arrives, the funds are written to Realm only if the list is non-empty. The fetch
     * time is recorded either way before step 1 is reported.
     */
    fun getFundListBundle(initInterface: InitialInterface) {
        val result = service!!.initialFundService();
        result?.enqueue(object : Callback<ArrayList<FundModel>> {
            override fun onResponse(call: Call<ArrayList<FundModel>>, response: Response<ArrayList<FundModel>>) {
                // A null body (an error status) reports the error instead.
                if (response.body() == null) {
                    initInterface.initialError("Initial Funds not complate")
                    return
                }

                // The Realm instance is opened on the callback's thread and closed after the write
                // and the fetch-time update.
                val realmInstance: Realm? = Realm.getDefaultInstance()

                MMFManager.getInstance(MMFManager.context!!).apply {
                    val data = response.body()
                    if(data!!.size != 0){
                        this.getRepository()?.addOrUpdateFunds(realmInstance!!, data)
                    }
                    this.updateLastFetchFund(MMFManager.context!!)
                }
                realmInstance!!.close()
                initInterface.getBunddleSuccess(1)

            }

            override fun onFailure(call: Call<ArrayList<FundModel>>, t: Throwable) {
                initInterface.initialError("Initial Funds not complate")
            }
        })

    }

    fun getAMCListBundle(initInterface: InitialInterface) {
        val result = service!!.initialAMCSService();
        result?.enqueue(object : Callback<ArrayList<AssetCompanyModel>> {
            override fun onResponse(call: Call<ArrayList<AssetCompanyModel>>, response: Response<ArrayList<AssetCompanyModel>>) {
                // A null body (an error status) reports the error instead.
                if (response.body() != null) {
                    PortfolioManager.getInstance()!!.setAmcReturn(response.body()!!)
                    initInterface.getBunddleSuccess(2)
                } else {
                    initInterface.initialError("Initial AMC not complate")
                }
            }

            override fun onFailure(call: Call<ArrayList<AssetCompanyModel>>, t: Throwable) {
                initInterface.initialError("Initial AMC not complate")
            }
        })
    }

    fun getNavListBundle(initInterface: InitialInterface) {
        val result = service!!.initialNavService()
        result?.enqueue(object : Callback<ArrayList<NavModel>> {
            var data: ArrayList<NavModel> = ArrayList()
            override fun onResponse(call: Call<ArrayList<NavModel>>, response: Response<ArrayList<NavModel>>) {
                // Only HTTP 200 counts as success; any other code reports the error.
                if(response.code() == SUCCESS_RESPONSE){
                    this.data = response.body()!!
                    // The NAV-loaded flag is set before the list itself is stored.
                    PortfolioManager.getInstance()!!.setNavInitial(true)
                    PortfolioManager.getInstance()!!.setNavList(response.body()!!)
                    initInterface.getBunddleSuccess(3)
                } else {
                    initInterface.initialError("Initial Funds NAV not complate")
                }

            }
            override fun onFailure(call: Call<ArrayList<NavModel>>, t: Throwable) {
                initInterface.initialError("Initial Funds NAV not complate")
            }
        })
    }

    /**
     * Follows the NAV pattern: only a 200 response counts, and the list is stored in
     * PortfolioManager before step 4 is reported.
     */
    fun getFundReturnListBundle(initInterface: InitialInterface) {
        val result = service!!.initialReturnService()
        result?.enqueue(object : Callback<ArrayList<ReturnModel>> {
            var data: ArrayList<ReturnModel> = ArrayList()
            override fun onResponse(call: Call<ArrayList<ReturnModel>>, response: Response<ArrayList<ReturnModel>>) {
                if(response.code() == SUCCESS_RESPONSE){
                    this.data = response.body()!!
                    PortfolioManager.getInstance()!!.setReturnList(response.body()!!)
                    initInterface.getBunddleSuccess(4)
                } else {
                    initInterface.initialError("Initial Funds Return not complate")
                }

            }
            override fun onFailure(call: Call<ArrayList<ReturnModel>>, t: Throwable) {
                initInterface.initialError("Initial Funds Return not complate")
            }
        })
    }

    companion object {

        private var initialRepository: InitialRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): InitialRepository {
            if (initialRepository == null) {
                initialRepository = InitialRepository()
            }
            return initialRepository!!
        }
    }
}
