/*
 * Declares the Realm accessor pairs for a fund entry holding a String id and code, a double
 * minAmount and an int promoAmount.
 */
package io.realm;

public interface FSM_FBP_Models_FBPFundModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public double realmGet$minAmount();
    public void realmSet$minAmount(double value);
    public int realmGet$promoAmount();
    public void realmSet$promoAmount(int value);
}
