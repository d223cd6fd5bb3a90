/*
 * Robolectric UI tests of the wallet tab. Each test opens the tab signed in, drives a deposit or
 * withdrawal screen, and then checks two texts: the balance on the page tagged 0012345 and the
 * latest-transaction line. openWallet has to run first, because it sets tabs and wallet, which
 * every other helper reads. covered taps a wallet menu tile by adapter position, passes the screen
 * that opens to the block, and then waits for TabActivity, so later checks read the wallet again.
 * Values that change after an action are polled with AppHost.runUntil rather than asserted once.
 */
package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.DepositActivity
import FSM.UI.Activities.PMoneyConfirmOTP
import FSM.UI.Activities.PmoneyHistoryActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.WithdrawActivity
import FSM.UI.Fragments.WalletFragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.Date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import start.AppHost

class WalletTest : AppTest() {

    private lateinit var tabs: TabActivity
    private lateinit var wallet: WalletFragment

    /** The Wallet tab asks for sign-in, then shows somchai's wallets with their balances. */
    private fun openWallet() {
        tabs = signedInTab(R.id.icoPmoney)
        // The fragment is looked up by its simple class name as tag, and the cast throws if no
        // such fragment was added.
        wallet = tabs.supportFragmentManager.findFragmentByTag(WalletFragment::class.java.simpleName) as WalletFragment
        // balanceShown gives null until the page tagged 0012345 exists, so this waits for the
        // first load.
        AppHost.runUntil { balanceShown() != null }
    }

    /** The available balance on the page of account 0012345. */
    private fun balanceShown(): String? =
        wallet.view!!.findViewWithTag<View>("0012345")?.findViewById<TextView>(R.id.tvAmountBalance)?.text?.toString()

    /** The wallet's last transaction of six months, as it shows it. */
    private fun lastMove() = wallet.view!!.findViewById<TextView>(R.id.tvFirstTransValue).text.toString()

    /** Taps a Deposit/Withdraw tile; once [done] has closed the screen it opens, the wallet reloads. */
    private inline fun <reified T : Activity> covered(tile: Int, done: (T) -> Unit) {
        // In these tests tile 0 opens DepositActivity and tile 1 opens WithdrawActivity. The !!
        // throws if that position has no view holder laid out.
        wallet.view!!.findViewById<RecyclerView>(R.id.rvWalletMenu).findViewHolderForAdapterPosition(tile)!!.itemView.performClick()
        done(AppHost.waitFor<T>())
        AppHost.waitFor<TabActivity>()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        val field = activity.findViewById<EditText>(id)
        // Focus is set on the view and on the activity's Robolectric shadow before the text, so
        // code that reads the activity's current focus sees this field.
        field.requestFocus()
        shadowOf(activity).setCurrentFocus(field)
        field.setText(text)
    }

    @Test
    fun depositRaisesTheBalanceAndShowsInTheHistory() {
        openWallet()
        assertEquals("200,000.00", balanceShown())
        covered<DepositActivity>(0) { deposit ->
            AppHost.runUntil { deposit.findViewById<View>(R.id.btnSubmit).isEnabled }
            type(deposit, R.id.etCustomerNote, "Savings")
            type(deposit, R.id.etAmountMoney, "5000")
            tap(deposit, R.id.btnSubmit)
        }
        // 200,000.00 plus the 5000 deposit gives 205,000.00, and the newest move reads +5,000.00.
        AppHost.runUntil { balanceShown() == "205,000.00" && lastMove() == "+5,000.00" }
        tap(tabs, R.id.tvSeeAll)
        val history = AppHost.screenText(AppHost.waitFor<PmoneyHistoryActivity>())
        // The history must hold a line starting with today's weekday, two-digit day and short
        // month in the default locale.
        assertTrue(history.any { it.startsWith(SimpleDateFormat("EEEE, dd MMM").format(Date())) })
        assertTrue("Savings" in history)
    }

    /** With English chosen, the Withdraw screen names the receiving bank and its branch in English. */
    @Test
    fun withdrawInEnglishNamesTheBankInEnglish() {
        openWallet()
        // The language is switched before the Withdraw screen is opened, so that screen is built
        // with English chosen.
        PortfolioManager.getInstance()!!.setCurrentLanguage(tabs, PortfolioManager.EN_LANG)
        covered<WithdrawActivity>(1) { withdraw ->
            AppHost.runUntil { withdraw.findViewById<View>(R.id.btnWithdrawSubmit).isEnabled }
            assertEquals("Bangkok Bank", withdraw.findViewById<TextView>(R.id.tvBankName).text.toString())
            assertEquals("Head office", withdraw.findViewById<TextView>(R.id.tvBankBranch).text.toString())
            // The block closes the screen itself, which lets covered's wait for TabActivity
            // return.
            withdraw.finish()
        }
    }

    @Test
    fun withdrawAboveTheBalanceIsRefusedAndAWrongOtpTooThenTheOtpSendsIt() {
        openWallet()
        covered<WithdrawActivity>(1) { withdraw ->
            AppHost.runUntil { withdraw.findViewById<View>(R.id.btnWithdrawSubmit).isEnabled }
            // 200001 is one more than the 200,000.00 balance, so the over-limit message is
            // expected.
            type(withdraw, R.id.etAmountMoney, "200001")
            tap(withdraw, R.id.btnWithdrawSubmit)
            assertEquals(withdraw.getString(R.string.pmoney_available_over_limit),
                latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
            type(withdraw, R.id.etAmountMoney, "20000")
            tap(withdraw, R.id.btnWithdrawSubmit)
            press(latestDialog()!!, ok)
            val otp = AppHost.waitFor<PMoneyConfirmOTP>()
            AppHost.runUntil { otp.findViewById<TextView>(R.id.tvOtpRefNo).text.isNotEmpty() }
            val code = server.otpCode(otp.findViewById<TextView>(R.id.tvOtpRefNo).text.toString())
            // The wrong code is the right one plus one, wrapped to six digits, so it always
            // differs: 999999 becomes 000000, and 000123 becomes 000124.
            otp.findViewById<EditText>(R.id.edOTP).setText(((code.toInt() + 1) % 1000000).toString().padStart(6, '0'))
            AppHost.settle()
            assertEquals("OTP is incorrect", latestToast())
            assertFalse(otp.isFinishing)
            // The block ends after the right code is entered, with no tap, and covered then waits
            // for TabActivity.
            otp.findViewById<EditText>(R.id.edOTP).setText(code)
        }
        // Only the 20000 withdrawal counts: 200,000.00 less 20,000 gives 180,000.00.
        AppHost.runUntil { balanceShown() == "180,000.00" && lastMove() == "-20,000.00" }
    }
}
