/*
 * Declares the Realm accessor pairs for a NAV record: a fund code, a date and nine double fields
 * covering nav, value, change, changePercent, buy, sell, switchIn, switchOut and fundSize.
 */
package io.realm;

import java.util.Date;

public interface FSM_Data_Model_NavModelRealmProxyInterface {
    public String realmGet$fundCode();
    public void realmSet$fundCode(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public double realmGet$nav();
    public void realmSet$nav(double value);
    public double realmGet$value();
    public void realmSet$value(double value);
    /**
     * change and changePercent are stored side by side and set separately; neither is derived from
     * the other here.
     */
    public double realmGet$change();
    public void realmSet$change(double value);
    public double realmGet$changePercent();
    public void realmSet$changePercent(double value);
    public double realmGet$buy();
    public void realmSet$buy(double value);
    public double realmGet$sell();
    public void realmSet$sell(double value);
    public double realmGet$switchIn();
    public void realmSet$switchIn(double value);
    public double realmGet$switchOut();
    public void realmSet$switchOut(double value);
    public double realmGet$fundSize();
    public void realmSet$fundSize(double value);
}
