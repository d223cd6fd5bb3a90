/*
 * Declares the Realm accessor pairs for a trade transaction: order number, fund code and id, two
 * fund names, an int type, a basket number, three dates, units, value and unit price, and payment,
 * channel and order-type strings. Each field is read and written through its own
 * realmGet$/realmSet$ pair.
 */
package io.realm;

import java.util.Date;

public interface FSM_Data_Model_TradeTransactionRealmProxyInterface {
    /**
     * orderno is a primitive long, so it cannot be null and reads 0 if never set.
     */
    public long realmGet$orderno();
    public void realmSet$orderno(long value);
    public String realmGet$fundCode();
    public void realmSet$fundCode(String value);
    public String realmGet$fundId();
    public void realmSet$fundId(String value);
    /**
     * txType is an int code while OrderType below is a String; they are set separately and nothing
     * here ties them together.
     */
    public int realmGet$txType();
    public void realmSet$txType(int value);
    public String realmGet$basketNo();
    public void realmSet$basketNo(String value);
    /**
     * timestamp, tranDate and orderDate are three separate nullable Dates; setting one leaves the
     * others unchanged.
     */
    public Date realmGet$timestamp();
    public void realmSet$timestamp(Date value);
    public String realmGet$fmename();
    public void realmSet$fmename(String value);
    public String realmGet$fmtname();
    public void realmSet$fmtname(String value);
    public double realmGet$units();
    public void realmSet$units(double value);
    public double realmGet$value();
    public void realmSet$value(double value);
    public String realmGet$payment();
    public void realmSet$payment(String value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    /**
     * units, value and unitPrice are stored independently, so value is not recomputed when units
     * or unitPrice change.
     */
    public double realmGet$unitPrice();
    public void realmSet$unitPrice(double value);
    public Date realmGet$tranDate();
    public void realmSet$tranDate(Date value);
    public String realmGet$OrderType();
    public void realmSet$OrderType(String value);
    public String realmGet$paymentOption();
    public void realmSet$paymentOption(String value);
    public Date realmGet$orderDate();
    public void realmSet$orderDate(Date value);
}
