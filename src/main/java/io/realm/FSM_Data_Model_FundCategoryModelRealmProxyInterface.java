/*
 * Declares the Realm accessor pairs for a fund-category row: main and sub category names, each
 * with a TH variant, a checked flag, a header flag and an int LvGroup.
 */
package io.realm;

public interface FSM_Data_Model_FundCategoryModelRealmProxyInterface {
    public String realmGet$mainCategory();
    public void realmSet$mainCategory(String value);
    public String realmGet$subCategory();
    public void realmSet$subCategory(String value);
    public String realmGet$mainCategoryTH();
    public void realmSet$mainCategoryTH(String value);
    /**
     * isChecked and is_header are primitive booleans, so they read false rather than null when
     * never set.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public boolean realmGet$is_header();
    public void realmSet$is_header(boolean value);
    public String realmGet$subCategoryTH();
    public void realmSet$subCategoryTH(String value);
    public int realmGet$LvGroup();
    public void realmSet$LvGroup(int value);
}
