/*
 * Declares the Realm accessor pairs for a dividend-receipt line: a bank short name, an int index,
 * units, value and valueNet, and a link to one DividendModel.
 */
package io.realm;

import FSM.Data.Model.DividendModel;

public interface FSM_Data_Model_DividendReceiveRealmProxyInterface {
    public String realmGet$bankshortName();
    public void realmSet$bankshortName(String value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public double realmGet$units();
    public void realmSet$units(double value);
    public double realmGet$value();
    public void realmSet$value(double value);
    public double realmGet$valueNet();
    public void realmSet$valueNet(double value);
    /**
     * Points to a single DividendModel; DividendModel in turn exposes a RealmResults of
     * DividendReceive, so the two types reference each other from opposite sides.
     */
    public DividendModel realmGet$dividend();
    public void realmSet$dividend(DividendModel value);
}
