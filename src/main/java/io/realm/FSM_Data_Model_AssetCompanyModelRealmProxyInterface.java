/*
 * Declares the Realm accessor pairs for a record holding an id, a buy flag, several code, name and
 * flag strings, two int counters and a change date. The model class that implements it routes each
 * field read and write through its realmGet$/realmSet$ pair, so a managed object works on its
 * stored row.
 */
package io.realm;

import java.util.Date;

public interface FSM_Data_Model_AssetCompanyModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$allowBuyLTFRMF();
    public void realmSet$allowBuyLTFRMF(boolean value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$amcId();
    public void realmSet$amcId(String value);
    public String realmGet$logoURL();
    public void realmSet$logoURL(String value);
    public String realmGet$flag();
    public void realmSet$flag(String value);
    public String realmGet$switchFlag();
    public void realmSet$switchFlag(String value);
    public String realmGet$enName();
    public void realmSet$enName(String value);
    public String realmGet$thName();
    public void realmSet$thName(String value);
    public int realmGet$fundCode();
    public void realmSet$fundCode(int value);
    public int realmGet$count();
    public void realmSet$count(int value);
    /**
     * _change is a Date and can be null, whereas id, fundCode and count are primitives whose
     * getters always return a number.
     */
    public Date realmGet$_change();
    public void realmSet$_change(Date value);
}
