/*
 * Declares the Realm accessor pairs for the widest record here: fund identifiers and names,
 * lifecycle dates, cut-off times, minimum amounts and unit limits, risk and category data, and
 * several boolean flags. The implementing model routes every field access through these methods,
 * so a managed object reads and writes its stored row. Strings, Dates and the list may be null,
 * while the int, double and boolean fields always return a value.
 */
package io.realm;

import java.util.Date;

public interface FSM_Data_Model_FundModelRealmProxyInterface {
    public String realmGet$fundId();
    public void realmSet$fundId(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public boolean realmGet$ImCategory();
    public void realmSet$ImCategory(boolean value);
    /**
     * ipoPrice is an int, unlike the double minimums below, so a double price must be cast before
     * calling the setter; the cast drops the fraction, e.g. 10.75 becomes 10.
     */
    public int realmGet$ipoPrice();
    public void realmSet$ipoPrice(int value);
    public boolean realmGet$isHeaderSection();
    public void realmSet$isHeaderSection(boolean value);
    /**
     * characteristics is a RealmList of plain strings; the setter takes a whole list, and on a
     * managed object the getter returns a list backed by the database.
     */
    public RealmList<String> realmGet$characteristics();
    public void realmSet$characteristics(RealmList<String> value);
    public Date realmGet$_change();
    public void realmSet$_change(Date value);
    public String realmGet$amc();
    public void realmSet$amc(String value);
    public String realmGet$thName();
    public void realmSet$thName(String value);
    public String realmGet$enName();
    public void realmSet$enName(String value);
    public Date realmGet$registerDate();
    public void realmSet$registerDate(Date value);
    public Date realmGet$openDate();
    public void realmSet$openDate(Date value);
    public Date realmGet$closeDate();
    public void realmSet$closeDate(Date value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$approvedDate();
    public void realmSet$approvedDate(Date value);
    /**
     * Cut-off times are kept as String, not Date, and nothing here parses or checks their format.
     */
    public String realmGet$cutOffTime();
    public void realmSet$cutOffTime(String value);
    /**
     * The minimums come as money/unit pairs (minRedeem with minRedeemUnits, minHold with
     * minHoldUnits), all double, each set on its own.
     */
    public double realmGet$minRedeem();
    public void realmSet$minRedeem(double value);
    public double realmGet$minInv();
    public void realmSet$minInv(double value);
    public double realmGet$min1stInv();
    public void realmSet$min1stInv(double value);
    public double realmGet$minHold();
    public void realmSet$minHold(double value);
    public double realmGet$minRedeemUnits();
    public void realmSet$minRedeemUnits(double value);
    public double realmGet$minHoldUnits();
    public void realmSet$minHoldUnits(double value);
    public String realmGet$cutOffTimePmoney();
    public void realmSet$cutOffTimePmoney(String value);
    public String realmGet$cutOffTimeSell();
    public void realmSet$cutOffTimeSell(String value);
    public boolean realmGet$fbp();
    public void realmSet$fbp(boolean value);
    public String realmGet$assetCompany();
    public void realmSet$assetCompany(String value);
    public Date realmGet$investOpenDate();
    public void realmSet$investOpenDate(Date value);
    public Date realmGet$investCloseDate();
    public void realmSet$investCloseDate(Date value);
    /**
     * Risk is held twice, as the int risk and the String riskCategory; they have separate setters
     * and nothing here keeps them consistent.
     */
    public int realmGet$risk();
    public void realmSet$risk(int value);
    public String realmGet$riskCategory();
    public void realmSet$riskCategory(String value);
    public boolean realmGet$forexRisk();
    public void realmSet$forexRisk(boolean value);
    public String realmGet$classification();
    public void realmSet$classification(String value);
    public String realmGet$mainCategory();
    public void realmSet$mainCategory(String value);
    public String realmGet$subCategory();
    public void realmSet$subCategory(String value);
    public String realmGet$subCategoryTH();
    public void realmSet$subCategoryTH(String value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    /**
     * This dividend is a boolean flag, unlike the DividendModel object that DividendReceive links
     * to.
     */
    public boolean realmGet$dividend();
    public void realmSet$dividend(boolean value);
    public String realmGet$mainCategoryTH();
    public void realmSet$mainCategoryTH(String value);
}
