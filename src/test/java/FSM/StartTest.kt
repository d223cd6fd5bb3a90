/*
 * Checks startup and version comparison. The launcher must reach the main tabs with the home
 * fragment and cache in Realm the same fund codes the server lists; codes are compared as sets, so
 * order and repeats don't matter. The version test pins how a version string is ranked against the
 * app's own.
 */
package FSM

import FSM.CoreManagement.Resource.compareWithCurrentVersion
import FSM.Data.Model.FundModel
import FSM.UI.Fragments.HomeFragment

import io.realm.Realm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherEndsOnMainTabsWithTheServersFunds() {
        val tabs = openApp()
        assertNotNull(tabs.supportFragmentManager.fragments.firstOrNull { it is HomeFragment })
        val realm = Realm.getDefaultInstance()
        val funds = realm.where(FundModel::class.java).findAll().map { it.code }.toSet()
        assertEquals(serverGet("/fund/api/funds/GetFundList").asJsonArray.map { it.asJsonObject["code"].asString }.toSet(), funds)
        // Each fund's dividend flag is stored from the server's list as well.
        assertTrue(realm.where(FundModel::class.java).equalTo("code", "CHA-BOND").findFirst()!!.dividend)
    }

    @Test
    fun versionCheckComparesPartByPart() {
        // The cases show that 1.0.30 and 2.0.0 rank above the app's version while 1.0.28 does not.
        // 1.0.9 is also below, though "9" sorts after "3" as text, so each part is compared as a
        // number.
        assertTrue("1.0.30".compareWithCurrentVersion())
        assertTrue("2.0.0".compareWithCurrentVersion())
        assertFalse("1.0.28".compareWithCurrentVersion())
        assertFalse("0.9.0".compareWithCurrentVersion())
        assertFalse("1.0.9".compareWithCurrentVersion())
    }
}
