/*
 * Declares the Realm accessor pairs for a dividend record: a fund code, two dates and a double
 * value, plus a read-only collection of DividendReceive objects.
 */
package io.realm;

import FSM.Data.Model.DividendReceive;

import java.util.Date;

public interface FSM_Data_Model_DividendModelRealmProxyInterface {
    public String realmGet$fundCode();
    public void realmSet$fundCode(String value);
    public Date realmGet$bookclosedDate();
    public void realmSet$bookclosedDate(Date value);
    public Date realmGet$dividendDate();
    public void realmSet$dividendDate(Date value);
    public double realmGet$value();
    public void realmSet$value(double value);
    /**
     * Only a getter is declared, so this RealmResults can be read through the interface but never
     * replaced.
     */
    public RealmResults<DividendReceive> realmGet$dividendLinkObj();
}
