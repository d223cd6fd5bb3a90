/*
 * Declares the Realm accessor pairs for a return record: a fund code and date with returns over
 * one, three and six months, one, three and five years, year-to-date and since inception.
 */
package io.realm;

import java.util.Date;

public interface FSM_Data_Model_ReturnModelRealmProxyInterface {
    public String realmGet$fundCode();
    public void realmSet$fundCode(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    /**
     * Every return figure is a String rather than a number, so arithmetic needs parsing first and
     * an absent figure can be null.
     */
    public String realmGet$return1m();
    public void realmSet$return1m(String value);
    public String realmGet$return3m();
    public void realmSet$return3m(String value);
    public String realmGet$return6m();
    public void realmSet$return6m(String value);
    public String realmGet$return1y();
    public void realmSet$return1y(String value);
    public String realmGet$return3y();
    public void realmSet$return3y(String value);
    public String realmGet$return5y();
    public void realmSet$return5y(String value);
    public String realmGet$ytd();
    public void realmSet$ytd(String value);
    public String realmGet$inception();
    public void realmSet$inception(String value);
}
