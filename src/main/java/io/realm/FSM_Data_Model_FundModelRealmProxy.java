/*
 * Stores FundModel objects in a Realm table and reads them back. The proxy subclass overrides the
 * realmGet$/realmSet$ accessors so that each read and write goes to a column of the bound row,
 * found through the column indices cached in FundModelColumnInfo. The static methods turn data
 * into rows: JSON objects and streams, unmanaged objects (copyOrUpdate, copy, update) and bulk
 * native writes (insert, insertOrUpdate). createDetachedCopy goes the other way, into plain
 * objects. A proxy takes its Realm, row and column info from BaseRealm.objectContext, so each
 * creation site here fills that context just before constructing and clears it afterwards. fundId
 * is the primary key: rows are found by it, insert rejects duplicates, and it cannot change once
 * the row exists.
 */
package io.realm;

import FSM.Data.Model.FundModel;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of FundModel. Each overridden accessor goes to the bound row through proxyState and
 * never calls the FundModel implementation. Until realm$injectObjectContext has run, columnInfo
 * and proxyState are null, so an instance only works once it has been built through a site that
 * filled the object context.
 */
public class FSM_Data_Model_FundModelRealmProxy extends FundModel
    implements RealmObjectProxy, FSM_Data_Model_FundModelRealmProxyInterface {

    /**
     * Maps each FundModel property name to its column index in the given schema, so that accessors
     * and bulk writers can address columns by number instead of by name.
     */
    static final class FundModelColumnInfo extends ColumnInfo {
        /**
         * Each of these longs holds the column index of the property named by its prefix, as
         * returned by addColumnDetails in the schema constructor. Accessors, JSON import, copy,
         * update and the native insert methods all pass them to Row, Table or OsObjectBuilder
         * calls.
         */
        long ImCategoryIndex;
        long codeIndex;
        long fundIdIndex;
        long approvedDateIndex;
        long amcIndex;
        long assetCompanyIndex;
        long classificationIndex;
        long enNameIndex;
        long thNameIndex;
        long registerDateIndex;
        long favoriteIndex;
        long typeIndex;
        long _changeIndex;
        long dividendIndex;
        long cutOffTimeIndex;
        long cutOffTimePmoneyIndex;
        long cutOffTimeSellIndex;
        long openDateIndex;
        long closeDateIndex;
        long forexRiskIndex;
        long mainCategoryIndex;
        long mainCategoryTHIndex;
        long subCategoryIndex;
        long subCategoryTHIndex;
        long minHoldIndex;
        long minHoldUnitsIndex;
        long min1stInvIndex;
        long minInvIndex;
        long minRedeemIndex;
        long minRedeemUnitsIndex;
        long riskIndex;
        long riskCategoryIndex;
        long investCloseDateIndex;
        long investOpenDateIndex;
        long fbpIndex;
        long ipoPriceIndex;
        long characteristicsIndex;
        long isHeaderSectionIndex;
        long statusIndex;
        /**
         * Highest column index in the schema, read from getMaxColumnIndex. copy and update pass it
         * to OsObjectBuilder together with the table.
         */
        long maxColumnIndexValue;

        FundModelColumnInfo(OsSchemaInfo schemaInfo) {
            // 39 is the number of properties registered below: one per index field,
            // maxColumnIndexValue excluded.
            super(39);
            // Resolves the FundModel entry of the given schema once. Each addColumnDetails call
            // below reads from it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FundModel");
            // addColumnDetails takes the Java field name and the stored column name, which are
            // equal for every property here, and returns that column's index.
            this.ImCategoryIndex = addColumnDetails("ImCategory", "ImCategory", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.fundIdIndex = addColumnDetails("fundId", "fundId", objectSchemaInfo);
            this.approvedDateIndex = addColumnDetails("approvedDate", "approvedDate", objectSchemaInfo);
            this.amcIndex = addColumnDetails("amc", "amc", objectSchemaInfo);
            this.assetCompanyIndex = addColumnDetails("assetCompany", "assetCompany", objectSchemaInfo);
            this.classificationIndex = addColumnDetails("classification", "classification", objectSchemaInfo);
            this.enNameIndex = addColumnDetails("enName", "enName", objectSchemaInfo);
            this.thNameIndex = addColumnDetails("thName", "thName", objectSchemaInfo);
            this.registerDateIndex = addColumnDetails("registerDate", "registerDate", objectSchemaInfo);
            this.favoriteIndex = addColumnDetails("favorite", "favorite", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this._changeIndex = addColumnDetails("_change", "_change", objectSchemaInfo);
            this.dividendIndex = addColumnDetails("dividend", "dividend", objectSchemaInfo);
            this.cutOffTimeIndex = addColumnDetails("cutOffTime", "cutOffTime", objectSchemaInfo);
            this.cutOffTimePmoneyIndex = addColumnDetails("cutOffTimePmoney", "cutOffTimePmoney", objectSchemaInfo);
            this.cutOffTimeSellIndex = addColumnDetails("cutOffTimeSell", "cutOffTimeSell", objectSchemaInfo);
            this.openDateIndex = addColumnDetails("openDate", "openDate", objectSchemaInfo);
            this.closeDateIndex = addColumnDetails("closeDate", "closeDate", objectSchemaInfo);
            this.forexRiskIndex = addColumnDetails("forexRisk", "forexRisk", objectSchemaInfo);
            this.mainCategoryIndex = addColumnDetails("mainCategory", "mainCategory", objectSchemaInfo);
            this.mainCategoryTHIndex = addColumnDetails("mainCategoryTH", "mainCategoryTH", objectSchemaInfo);
            this.subCategoryIndex = addColumnDetails("subCategory", "subCategory", objectSchemaInfo);
            this.subCategoryTHIndex = addColumnDetails("subCategoryTH", "subCategoryTH", objectSchemaInfo);
            this.minHoldIndex = addColumnDetails("minHold", "minHold", objectSchemaInfo);
            this.minHoldUnitsIndex = addColumnDetails("minHoldUnits", "minHoldUnits", objectSchemaInfo);
            this.min1stInvIndex = addColumnDetails("min1stInv", "min1stInv", objectSchemaInfo);
            this.minInvIndex = addColumnDetails("minInv", "minInv", objectSchemaInfo);
            this.minRedeemIndex = addColumnDetails("minRedeem", "minRedeem", objectSchemaInfo);
            this.minRedeemUnitsIndex = addColumnDetails("minRedeemUnits", "minRedeemUnits", objectSchemaInfo);
            this.riskIndex = addColumnDetails("risk", "risk", objectSchemaInfo);
            this.riskCategoryIndex = addColumnDetails("riskCategory", "riskCategory", objectSchemaInfo);
            this.investCloseDateIndex = addColumnDetails("investCloseDate", "investCloseDate", objectSchemaInfo);
            this.investOpenDateIndex = addColumnDetails("investOpenDate", "investOpenDate", objectSchemaInfo);
            this.fbpIndex = addColumnDetails("fbp", "fbp", objectSchemaInfo);
            this.ipoPriceIndex = addColumnDetails("ipoPrice", "ipoPrice", objectSchemaInfo);
            this.characteristicsIndex = addColumnDetails("characteristics", "characteristics", objectSchemaInfo);
            this.isHeaderSectionIndex = addColumnDetails("isHeaderSection", "isHeaderSection", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            // Taken after all columns are registered. copy() and update() need it to build their
            // OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class records the mutability, then
         * copy(src, this) moves every index across. src must really be a FundModelColumnInfo, or
         * the casts in copy throw ClassCastException.
         */
        FundModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indices and the requested mutability. The original
         * is not changed.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FundModelColumnInfo(this, mutable);
        }

        /**
         * Copies all 39 column indices plus maxColumnIndexValue from rawSrc to rawDst. Both casts
         * throw ClassCastException if either argument is column info for another model. A property
         * added to the class needs a line here too; otherwise a copy made by the copy constructor
         * leaves that index at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FundModelColumnInfo src = (FundModelColumnInfo) rawSrc;
            final FundModelColumnInfo dst = (FundModelColumnInfo) rawDst;
            dst.ImCategoryIndex = src.ImCategoryIndex;
            dst.codeIndex = src.codeIndex;
            dst.fundIdIndex = src.fundIdIndex;
            dst.approvedDateIndex = src.approvedDateIndex;
            dst.amcIndex = src.amcIndex;
            dst.assetCompanyIndex = src.assetCompanyIndex;
            dst.classificationIndex = src.classificationIndex;
            dst.enNameIndex = src.enNameIndex;
            dst.thNameIndex = src.thNameIndex;
            dst.registerDateIndex = src.registerDateIndex;
            dst.favoriteIndex = src.favoriteIndex;
            dst.typeIndex = src.typeIndex;
            dst._changeIndex = src._changeIndex;
            dst.dividendIndex = src.dividendIndex;
            dst.cutOffTimeIndex = src.cutOffTimeIndex;
            dst.cutOffTimePmoneyIndex = src.cutOffTimePmoneyIndex;
            dst.cutOffTimeSellIndex = src.cutOffTimeSellIndex;
            dst.openDateIndex = src.openDateIndex;
            dst.closeDateIndex = src.closeDateIndex;
            dst.forexRiskIndex = src.forexRiskIndex;
            dst.mainCategoryIndex = src.mainCategoryIndex;
            dst.mainCategoryTHIndex = src.mainCategoryTHIndex;
            dst.subCategoryIndex = src.subCategoryIndex;
            dst.subCategoryTHIndex = src.subCategoryTHIndex;
            dst.minHoldIndex = src.minHoldIndex;
            dst.minHoldUnitsIndex = src.minHoldUnitsIndex;
            dst.min1stInvIndex = src.min1stInvIndex;
            dst.minInvIndex = src.minInvIndex;
            dst.minRedeemIndex = src.minRedeemIndex;
            dst.minRedeemUnitsIndex = src.minRedeemUnitsIndex;
            dst.riskIndex = src.riskIndex;
            dst.riskCategoryIndex = src.riskCategoryIndex;
            dst.investCloseDateIndex = src.investCloseDateIndex;
            dst.investOpenDateIndex = src.investOpenDateIndex;
            dst.fbpIndex = src.fbpIndex;
            dst.ipoPriceIndex = src.ipoPriceIndex;
            dst.characteristicsIndex = src.characteristicsIndex;
            dst.isHeaderSectionIndex = src.isHeaderSectionIndex;
            dst.statusIndex = src.statusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. Describes the table layout this proxy expects and is
     * returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the bound row's table. realm$injectObjectContext fills it from the
     * context's column info.
     */
    private FundModelColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row, the accept-default flag and the excluded field names. It is
     * null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<FundModel> proxyState;
    /**
     * Created on first use for the characteristics value list and then kept, so repeated
     * realmGet$characteristics calls return the same RealmList instance.
     */
    private RealmList<String> characteristicsRealmList;

    /**
     * Package-private. Instances come from newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject, and each of these fills BaseRealm.objectContext beforehand.
     */
    FSM_Data_Model_FundModelRealmProxy() {
        // Relies on proxyState being set already. The field has no initializer, so a value
        // assigned by realm$injectObjectContext during superclass construction survives to this
        // point. After this call the setters stop taking their under-construction branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and flags held in BaseRealm.objectContext.
     * Callers set the context right before constructing the proxy and clear it right after, so the
     * values read here belong to that one construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Second and later calls do nothing, so the binding made by the first call is never
        // replaced.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds FundModel column info. Each creation site in this
        // class passes exactly that.
        columnInfo = (FundModelColumnInfo) context.getColumnInfo();
        // Created before the realm, row and flags are copied in, so there is a state object to
        // receive them.
        proxyState = new ProxyState<FundModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the proxy is still under construction write their
        // value or return early.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields that construction-time setters must leave alone.
        // realmSet$characteristics checks this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the boolean column straight from the row after checkIfValid has confirmed that the
     * owning Realm instance can still be used. Nothing is cached, so each call sees the row's
     * current value.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$ImCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.ImCategoryIndex);
    }

    /**
     * Writes ImCategory to the row. While the proxy is under construction, the write happens only
     * if default values are accepted, and it goes through the Table. Once construction is
     * finished, the Realm is checked and the value is written through the Row.
     */
    @Override
    public void realmSet$ImCategory(boolean value) {
        // True only until the constructor calls setConstructionFinished. Field assignments made in
        // that window are treated as default values.
        if (proxyState.isUnderConstruction()) {
            // Every creation site in this class that sets the context itself passes
            // acceptDefaultValue false. Construction-time writes are then dropped and the row
            // keeps its stored value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the Table by row index instead of through the Row, and passes true as
            // the final flag to mark the write as a default value.
            row.getTable().setBoolean(columnInfo.ImCategoryIndex, row.getIndex(), value, true);
            return;
        }

        // Regular writes fail here if the Realm instance can no longer be used, before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.ImCategoryIndex, value);
    }

    /**
     * Returns the code column as stored. Unlike the date getters, it does no isNull test, because
     * the setters below never store null in this column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * code is a required string. Both branches throw IllegalArgumentException on null before
     * touching the row. In the construction branch acceptDefaultValue is checked first, so when
     * defaults are not accepted a null is simply dropped without an exception.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Rejects null even for a default-value write, because the column is declared required
            // in createExpectedObjectSchemaInfo.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
            }
            row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The same null rule holds after construction. It is checked after checkIfValid, so an
        // unusable Realm is reported first.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'code' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
    }

    /**
     * Reads the primary key column. copyOrUpdate and the insert methods use this same value to
     * find existing rows.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$fundId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fundIdIndex);
    }

    /**
     * fundId is fixed once the row exists. During construction the call returns without writing;
     * afterwards it throws RealmException. The key is given when the row is created instead,
     * through createObjectInternal, OsObjectBuilder or createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$fundId(String value) {
        if (proxyState.isUnderConstruction()) {
            // currently, fields that are part of the primary key are not allowed to be changed.
            return;
        }
        // Validity is checked first, so an unusable Realm instance is reported before the
        // primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'fundId' cannot be changed after object was created.");
    }

    /**
     * approvedDate is nullable. isNull is tested first, and a null column yields null instead of a
     * call to getDate.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$approvedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.approvedDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.approvedDateIndex);
    }

    /**
     * Nullable date. In both branches null is stored with setNull instead of being rejected,
     * unlike the setters for required strings.
     */
    @Override
    public void realmSet$approvedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Returns straight after setNull, so setDate never receives a null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.approvedDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.approvedDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.approvedDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.approvedDateIndex, value);
    }

    /**
     * Returns amc without a null check; realmSet$amc keeps null out of this required column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$amc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.amcIndex);
    }

    /**
     * Required string, same rules as realmSet$code. The exception message names 'amc', so a
     * failing JSON import shows which key held the null.
     */
    @Override
    public void realmSet$amc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amc' to null.");
            }
            row.getTable().setString(columnInfo.amcIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'amc' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.amcIndex, value);
    }

    /**
     * Reads assetCompany from the row on every call. A value written earlier in the same
     * transaction is visible at once.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$assetCompany() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetCompanyIndex);
    }

    /**
     * Rejects null with IllegalArgumentException. Under construction, with defaults not accepted,
     * the value, null included, is discarded without error.
     */
    @Override
    public void realmSet$assetCompany(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetCompany' to null.");
            }
            row.getTable().setString(columnInfo.assetCompanyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'assetCompany' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.assetCompanyIndex, value);
    }

    /**
     * Returns classification straight from the row. The string is not trimmed or converted.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$classification() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.classificationIndex);
    }

    /**
     * Required string. JSON import passes an explicit JSON null here, so the error about the
     * non-nullable field comes from this setter and not from the importer.
     */
    @Override
    public void realmSet$classification(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'classification' to null.");
            }
            row.getTable().setString(columnInfo.classificationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'classification' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.classificationIndex, value);
    }

    /**
     * Returns enName as stored in its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$enName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enNameIndex);
    }

    /**
     * Null is refused in both branches. An empty string is accepted and stored as is, because only
     * null is checked.
     */
    @Override
    public void realmSet$enName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enName' to null.");
            }
            row.getTable().setString(columnInfo.enNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'enName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.enNameIndex, value);
    }

    /**
     * Returns thName as stored. The string columns are independent, so nothing ties this value to
     * enName.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$thName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thNameIndex);
    }

    /**
     * Required string setter for thName. In the construction branch it writes through
     * Table.setString with the default-value flag, and afterwards through Row.setString.
     */
    @Override
    public void realmSet$thName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'thName' to null.");
            }
            row.getTable().setString(columnInfo.thNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'thName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.thNameIndex, value);
    }

    /**
     * registerDate may be null; the isNull test keeps getDate from being called on an empty
     * column.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$registerDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.registerDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.registerDateIndex);
    }

    /**
     * Accepts null and stores it with setNull. This is the path taken when JSON carries an
     * explicit null for registerDate.
     */
    @Override
    public void realmSet$registerDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.registerDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.registerDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.registerDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.registerDateIndex, value);
    }

    /**
     * Reads the favorite flag. A primitive boolean cannot be null, so no null handling is needed.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$favorite() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.favoriteIndex);
    }

    /**
     * Writes the favorite flag. JSON import throws before reaching this setter when the key is
     * present with a null value, because a boolean cannot hold null.
     */
    @Override
    public void realmSet$favorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.favoriteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.favoriteIndex, value);
    }

    /**
     * Returns the type column as stored in its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Required string; null throws IllegalArgumentException naming 'type'. Any non-null string,
     * including an empty one, is stored.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    /**
     * _change is a nullable date; an unset column comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$_change() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo._changeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo._changeIndex);
    }

    /**
     * Nullable date setter for _change. JSON import routes both string timestamps, parsed by
     * JsonUtils.stringToDate, and numeric milliseconds here.
     */
    @Override
    public void realmSet$_change(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._changeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo._changeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._changeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo._changeIndex, value);
    }

    /**
     * Reads the dividend flag from its boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$dividend() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dividendIndex);
    }

    /**
     * Writes the dividend flag. During construction the value is written only if default values
     * are accepted.
     */
    @Override
    public void realmSet$dividend(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.dividendIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.dividendIndex, value);
    }

    /**
     * Returns cutOffTime as stored. It is kept as a plain string, with no time parsing here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$cutOffTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cutOffTimeIndex);
    }

    /**
     * Required string setter. A time value is stored as the given text, so the format is whatever
     * the caller supplies.
     */
    @Override
    public void realmSet$cutOffTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTime' to null.");
            }
            row.getTable().setString(columnInfo.cutOffTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTime' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cutOffTimeIndex, value);
    }

    /**
     * Returns cutOffTimePmoney as stored in its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$cutOffTimePmoney() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cutOffTimePmoneyIndex);
    }

    /**
     * Required string. null throws IllegalArgumentException naming 'cutOffTimePmoney'.
     */
    @Override
    public void realmSet$cutOffTimePmoney(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTimePmoney' to null.");
            }
            row.getTable().setString(columnInfo.cutOffTimePmoneyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTimePmoney' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cutOffTimePmoneyIndex, value);
    }

    /**
     * Returns cutOffTimeSell as stored in its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$cutOffTimeSell() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cutOffTimeSellIndex);
    }

    /**
     * Required string setter. Under construction it returns early when defaults are not accepted;
     * otherwise it checks for null and writes.
     */
    @Override
    public void realmSet$cutOffTimeSell(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTimeSell' to null.");
            }
            row.getTable().setString(columnInfo.cutOffTimeSellIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cutOffTimeSell' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cutOffTimeSellIndex, value);
    }

    /**
     * Nullable date getter; isNull decides between null and getDate.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$openDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.openDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.openDateIndex);
    }

    /**
     * openDate is nullable. null is written as a null column, a Date is written with setDate.
     */
    @Override
    public void realmSet$openDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.openDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.openDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.openDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.openDateIndex, value);
    }

    /**
     * Nullable date getter for closeDate. Nothing links it to openDate, and no ordering between
     * the two is checked.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$closeDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.closeDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.closeDateIndex);
    }

    /**
     * Stores closeDate, or null via setNull. Both branches return right after the null write.
     */
    @Override
    public void realmSet$closeDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.closeDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.closeDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.closeDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.closeDateIndex, value);
    }

    /**
     * Reads the forexRisk flag from its boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$forexRisk() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.forexRiskIndex);
    }

    /**
     * Writes the forexRisk flag. Apart from the validity check, nothing is validated.
     */
    @Override
    public void realmSet$forexRisk(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.forexRiskIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.forexRiskIndex, value);
    }

    /**
     * Returns mainCategory from its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$mainCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mainCategoryIndex);
    }

    /**
     * Required string; null is rejected in both branches before the row is written.
     */
    @Override
    public void realmSet$mainCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mainCategory' to null.");
            }
            row.getTable().setString(columnInfo.mainCategoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mainCategory' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.mainCategoryIndex, value);
    }

    /**
     * Returns mainCategoryTH from its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$mainCategoryTH() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mainCategoryTHIndex);
    }

    /**
     * Required string setter for mainCategoryTH. The exception message names the field, for
     * tracing imports.
     */
    @Override
    public void realmSet$mainCategoryTH(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mainCategoryTH' to null.");
            }
            row.getTable().setString(columnInfo.mainCategoryTHIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mainCategoryTH' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.mainCategoryTHIndex, value);
    }

    /**
     * Returns subCategory from its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$subCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subCategoryIndex);
    }

    /**
     * Required string; nothing checks that subCategory and mainCategory fit together.
     */
    @Override
    public void realmSet$subCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subCategory' to null.");
            }
            row.getTable().setString(columnInfo.subCategoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'subCategory' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.subCategoryIndex, value);
    }

    /**
     * Returns subCategoryTH from its required string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$subCategoryTH() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subCategoryTHIndex);
    }

    /**
     * Required string setter for subCategoryTH, with the same two-branch construction logic as the
     * other string setters.
     */
    @Override
    public void realmSet$subCategoryTH(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subCategoryTH' to null.");
            }
            row.getTable().setString(columnInfo.subCategoryTHIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'subCategoryTH' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.subCategoryTHIndex, value);
    }

    /**
     * Reads minHold from a double column. A primitive double is never null, so no isNull test is
     * needed.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$minHold() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minHoldIndex);
    }

    /**
     * Writes minHold. NaN and infinity are not filtered, and negative values are not checked.
     */
    @Override
    public void realmSet$minHold(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minHoldIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minHoldIndex, value);
    }

    /**
     * Reads minHoldUnits from its double column.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$minHoldUnits() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minHoldUnitsIndex);
    }

    /**
     * Writes minHoldUnits. JSON import throws for a null value before calling this.
     */
    @Override
    public void realmSet$minHoldUnits(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minHoldUnitsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minHoldUnitsIndex, value);
    }

    /**
     * Reads min1stInv from its double column.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$min1stInv() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.min1stInvIndex);
    }

    /**
     * Writes min1stInv with no range check.
     */
    @Override
    public void realmSet$min1stInv(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.min1stInvIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.min1stInvIndex, value);
    }

    /**
     * Reads minInv from its double column.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$minInv() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minInvIndex);
    }

    /**
     * Writes minInv. Nothing is checked against min1stInv, so any pair of values can be stored.
     */
    @Override
    public void realmSet$minInv(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minInvIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minInvIndex, value);
    }

    /**
     * Reads minRedeem from its double column.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$minRedeem() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minRedeemIndex);
    }

    /**
     * Writes minRedeem. Under construction the value is written only if default values are
     * accepted.
     */
    @Override
    public void realmSet$minRedeem(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minRedeemIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minRedeemIndex, value);
    }

    /**
     * Reads minRedeemUnits from its double column.
     */
    @SuppressWarnings("cast")
    @Override
    public double realmGet$minRedeemUnits() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minRedeemUnitsIndex);
    }

    /**
     * Writes minRedeemUnits with no range check.
     */
    @Override
    public void realmSet$minRedeemUnits(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.minRedeemUnitsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.minRedeemUnitsIndex, value);
    }

    /**
     * The column is a 64-bit integer that is narrowed with an int cast, which keeps only the low
     * 32 bits. A stored 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$risk() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.riskIndex);
    }

    /**
     * The int widens to long for setLong, so any int written here reads back unchanged through
     * realmGet$risk.
     */
    @Override
    public void realmSet$risk(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.riskIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.riskIndex, value);
    }

    /**
     * Returns riskCategory from its required string column. It is stored apart from risk and is
     * not derived from it.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$riskCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.riskCategoryIndex);
    }

    /**
     * Required string setter for riskCategory. null throws IllegalArgumentException.
     */
    @Override
    public void realmSet$riskCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'riskCategory' to null.");
            }
            row.getTable().setString(columnInfo.riskCategoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'riskCategory' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.riskCategoryIndex, value);
    }

    /**
     * Nullable date getter for investCloseDate.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$investCloseDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.investCloseDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.investCloseDateIndex);
    }

    /**
     * Stores investCloseDate, or a null column when value is null.
     */
    @Override
    public void realmSet$investCloseDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.investCloseDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.investCloseDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.investCloseDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.investCloseDateIndex, value);
    }

    /**
     * Nullable date getter for investOpenDate.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$investOpenDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.investOpenDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.investOpenDateIndex);
    }

    /**
     * Stores investOpenDate, or a null column. Nothing is compared with investCloseDate.
     */
    @Override
    public void realmSet$investOpenDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.investOpenDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.investOpenDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.investOpenDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.investOpenDateIndex, value);
    }

    /**
     * Reads the fbp flag from its boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$fbp() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.fbpIndex);
    }

    /**
     * Writes the fbp flag. During construction it is written only if default values are accepted.
     */
    @Override
    public void realmSet$fbp(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.fbpIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.fbpIndex, value);
    }

    /**
     * Read as long and narrowed to int, like risk, so only the low 32 bits of the stored value
     * come back.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$ipoPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ipoPriceIndex);
    }

    /**
     * Writes ipoPrice as a long. Every int value fits, so no overflow is possible on the way in.
     */
    @Override
    public void realmSet$ipoPrice(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ipoPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ipoPriceIndex, value);
    }

    /**
     * Returns a live RealmList over the row's string list column. It is created on first call and
     * then reused, so changes made through it go straight to the row.
     */
    @Override
    public RealmList<String> realmGet$characteristics() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (characteristicsRealmList != null) {
            // The cached list stays bound to this row. It is never rebuilt, even after the list is
            // replaced through realmSet$characteristics, which edits the same OsList.
            return characteristicsRealmList;
        } else {
            // Opens the value list at this column as a STRING_LIST. The type must match the schema
            // declaration in createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.characteristicsIndex, RealmFieldType.STRING_LIST);
            // The wrapper shares proxyState's Realm, so reads through it check the same instance.
            characteristicsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return characteristicsRealmList;
        }
    }

    /**
     * Replaces the whole stored list with the items of value: the existing items are removed, then
     * each item is appended in order. A null value leaves the list empty.
     */
    @Override
    public void realmSet$characteristics(RealmList<String> value) {
        // Under construction the method returns without writing when default values are not
        // accepted or when the field is excluded. Otherwise it falls through to the normal write
        // below, with no separate default-value path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts characteristics in the excluded list when the
            // JSON has that key, so the list is filled from the JSON instead.
            if (proxyState.getExcludeFields$realm().contains("characteristics")) {
                return;
            }
        }

        // Checked before the list is touched, so nothing is cleared if the Realm instance can no
        // longer be used.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.characteristicsIndex, RealmFieldType.STRING_LIST);
        // Clears first, so the result holds only the new items. Stored [a, b] with a new value [c]
        // ends as [c].
        osList.removeAll();
        // A null value is treated like an empty list, not as an error.
        if (value != null) {
            for (String item : value) {
                // Null items are kept as null entries, which the schema allows for this list.
                if (item == null) {
                    osList.addNull();
                } else {
                    osList.addString(item);
                }
            }
        }
    }

    /**
     * Reads the isHeaderSection flag from its boolean column.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isHeaderSection() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHeaderSectionIndex);
    }

    /**
     * Writes the isHeaderSection flag. Under construction it is written only if default values are
     * accepted.
     */
    @Override
    public void realmSet$isHeaderSection(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHeaderSectionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isHeaderSectionIndex, value);
    }

    /**
     * Unlike the other string getters, this one may return null, because status is declared
     * nullable.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // getString yields null for a null column here, so no separate isNull test is made.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * status is the only nullable string property. null is stored with setNull instead of being
     * rejected, in both the construction and the regular branch.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes a null default through the Table, marked with the default-value flag like the
            // other construction writes.
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Describes the table layout this proxy expects. Each addPersistedProperty call passes name,
     * type, primary-key flag, indexed flag and required flag. Required false marks the nullable
     * date and status columns, in line with the setters that accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 39 matches the number of persisted properties added below; the 0 is for computed
        // properties, and none are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FundModel", 39, 0);
        builder.addPersistedProperty("ImCategory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, true);
        // fundId is the only property flagged as primary key and as indexed. Every lookup by key
        // in this class searches this column.
        builder.addPersistedProperty("fundId", RealmFieldType.STRING, true, true, true);
        // Date columns are declared with required false, so null dates can be stored.
        builder.addPersistedProperty("approvedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("amc", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("assetCompany", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("classification", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("enName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("thName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("registerDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("favorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("_change", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("dividend", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("cutOffTime", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("cutOffTimePmoney", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("cutOffTimeSell", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("openDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("closeDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("forexRisk", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("mainCategory", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("mainCategoryTH", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("subCategory", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("subCategoryTH", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("minHold", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minHoldUnits", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("min1stInv", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minInv", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minRedeem", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("minRedeemUnits", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("risk", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("riskCategory", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("investCloseDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("investOpenDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("fbp", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("ipoPrice", RealmFieldType.INTEGER, false, false, true);
        // A list of strings whose final false means the elements may be null. That is why the list
        // loops in this class call addNull for null items.
        builder.addPersistedValueListProperty("characteristics", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("isHeaderSection", RealmFieldType.BOOLEAN, false, false, true);
        // Declared with required false, unlike every other string property here.
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        // Built once, through the static field initializer.
        return builder.build();
    }

    /**
     * Returns the schema description built at class load; each call returns the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices for the given schema; each call returns a new
     * FundModelColumnInfo.
     */
    public static FundModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FundModelColumnInfo(schemaInfo);
    }

    /**
     * The class name used for the table. It matches the name given to the schema builder and to
     * the column info lookup.
     */
    public static String getSimpleClassName() {
        return "FundModel";
    }

    /**
     * Exposes the internal class name FundModel as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FundModel";
    }

    /**
     * Turns a JSONObject into a managed FundModel. With update true, an existing row with a
     * matching fundId is reused; otherwise a new row is created with fundId as its key, and JSON
     * without a fundId key is rejected. Then each property present in the JSON is applied through
     * the setters. Absent properties are left alone, so an existing row keeps its stored values
     * for them. Nulls for primitive columns throw here; nulls for required strings are passed on
     * and rejected by the setters.
     */
    public static FundModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, because characteristics is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        FSM_Data_Model_FundModelRealmProxy obj = null;
        // Only the update path searches for an existing row. With update false, no lookup for an
        // existing fundId is made here before createObjectInternal.
        if (update) {
            Table table = realm.getTable(FundModel.class);
            FundModelColumnInfo columnInfo = (FundModelColumnInfo) realm.getSchema().getColumnInfo(FundModel.class);
            long pkColumnIndex = columnInfo.fundIdIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for an explicit null and for a missing key, so either one skips
            // the lookup and leaves NO_MATCH. The create branch below then decides.
            if (!json.isNull("fundId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("fundId"));
            }
            // A match means the object is bound to that row, and the create branch is skipped
            // because obj is then non-null.
            if (rowIndex != Table.NO_MATCH) {
                final io.realm.BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Fills the shared object context with the found row and acceptDefaultValue
                    // false, so the proxy binds to it without overwriting any stored field during
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FundModel.class), false, Collections.<String> emptyList());
                    obj = new FSM_Data_Model_FundModelRealmProxy();
                } finally {
                    // Cleared in finally, so a failing constructor does not leave this row in the
                    // context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when no row matched, or when fundId was null or missing.
        if (obj == null) {
            // Excluding characteristics keeps the construction-time setter away from the list.
            // setRealmListWithJsonObject fills it from the JSON further down.
            if (json.has("characteristics")) {
                excludeFields.add("characteristics");
            }
            // The key must be present, even if null, because createObjectInternal needs a primary
            // key value for the new row.
            if (json.has("fundId")) {
                if (json.isNull("fundId")) {
                    // An explicit JSON null becomes a null primary key for the new row.
                    obj = (FSM_Data_Model_FundModelRealmProxy) realm.createObjectInternal(FundModel.class, null, true, excludeFields);
                } else {
                    obj = (FSM_Data_Model_FundModelRealmProxy) realm.createObjectInternal(FundModel.class, json.getString("fundId"), true, excludeFields);
                }
            } else {
                // A new row cannot be created without a key, so JSON lacking fundId fails before
                // any field is applied.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fundId'.");
            }
        }

        // obj is a proxy in both paths, so each setter below writes straight to the row. fundId is
        // not set again here; it was fixed when the row was found or created.
        final FSM_Data_Model_FundModelRealmProxyInterface objProxy = (FSM_Data_Model_FundModelRealmProxyInterface) obj;
        // A boolean column cannot hold null, so a key that is present with a null value throws,
        // while a missing key leaves the column as it is.
        if (json.has("ImCategory")) {
            if (json.isNull("ImCategory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ImCategory' to null.");
            } else {
                objProxy.realmSet$ImCategory((boolean) json.getBoolean("ImCategory"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                // Passing null on lets realmSet$code raise its own error for a non-nullable field.
                objProxy.realmSet$code(null);
            } else {
                objProxy.realmSet$code((String) json.getString("code"));
            }
        }
        // A date accepts either form: a String is parsed by JsonUtils.stringToDate, and anything
        // else is read as milliseconds with getLong, so 0 becomes a Date at the epoch.
        if (json.has("approvedDate")) {
            if (json.isNull("approvedDate")) {
                objProxy.realmSet$approvedDate(null);
            } else {
                // get returns the raw value, and its runtime type picks the conversion below.
                Object timestamp = json.get("approvedDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$approvedDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // A numeric value is read again with getLong rather than cast from timestamp,
                    // so integer and floating JSON numbers both become long milliseconds.
                    objProxy.realmSet$approvedDate(new Date(json.getLong("approvedDate")));
                }
            }
        }
        if (json.has("amc")) {
            if (json.isNull("amc")) {
                objProxy.realmSet$amc(null);
            } else {
                objProxy.realmSet$amc((String) json.getString("amc"));
            }
        }
        if (json.has("assetCompany")) {
            if (json.isNull("assetCompany")) {
                objProxy.realmSet$assetCompany(null);
            } else {
                objProxy.realmSet$assetCompany((String) json.getString("assetCompany"));
            }
        }
        if (json.has("classification")) {
            if (json.isNull("classification")) {
                objProxy.realmSet$classification(null);
            } else {
                objProxy.realmSet$classification((String) json.getString("classification"));
            }
        }
        if (json.has("enName")) {
            if (json.isNull("enName")) {
                objProxy.realmSet$enName(null);
            } else {
                objProxy.realmSet$enName((String) json.getString("enName"));
            }
        }
        if (json.has("thName")) {
            if (json.isNull("thName")) {
                objProxy.realmSet$thName(null);
            } else {
                objProxy.realmSet$thName((String) json.getString("thName"));
            }
        }
        if (json.has("registerDate")) {
            if (json.isNull("registerDate")) {
                objProxy.realmSet$registerDate(null);
            } else {
                Object timestamp = json.get("registerDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$registerDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$registerDate(new Date(json.getLong("registerDate")));
                }
            }
        }
        // Same null rule as ImCategory. Fields already applied above stay written on the row when
        // this throws.
        if (json.has("favorite")) {
            if (json.isNull("favorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
            } else {
                objProxy.realmSet$favorite((boolean) json.getBoolean("favorite"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("_change")) {
            if (json.isNull("_change")) {
                objProxy.realmSet$_change(null);
            } else {
                Object timestamp = json.get("_change");
                if (timestamp instanceof String) {
                    objProxy.realmSet$_change(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$_change(new Date(json.getLong("_change")));
                }
            }
        }
        if (json.has("dividend")) {
            if (json.isNull("dividend")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dividend' to null.");
            } else {
                objProxy.realmSet$dividend((boolean) json.getBoolean("dividend"));
            }
        }
        if (json.has("cutOffTime")) {
            if (json.isNull("cutOffTime")) {
                objProxy.realmSet$cutOffTime(null);
            } else {
                objProxy.realmSet$cutOffTime((String) json.getString("cutOffTime"));
            }
        }
        if (json.has("cutOffTimePmoney")) {
            if (json.isNull("cutOffTimePmoney")) {
                objProxy.realmSet$cutOffTimePmoney(null);
            } else {
                objProxy.realmSet$cutOffTimePmoney((String) json.getString("cutOffTimePmoney"));
            }
        }
        if (json.has("cutOffTimeSell")) {
            if (json.isNull("cutOffTimeSell")) {
                objProxy.realmSet$cutOffTimeSell(null);
            } else {
                objProxy.realmSet$cutOffTimeSell((String) json.getString("cutOffTimeSell"));
            }
        }
        if (json.has("openDate")) {
            if (json.isNull("openDate")) {
                objProxy.realmSet$openDate(null);
            } else {
                Object timestamp = json.get("openDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$openDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$openDate(new Date(json.getLong("openDate")));
                }
            }
        }
        if (json.has("closeDate")) {
            if (json.isNull("closeDate")) {
                objProxy.realmSet$closeDate(null);
            } else {
                Object timestamp = json.get("closeDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$closeDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$closeDate(new Date(json.getLong("closeDate")));
                }
            }
        }
        if (json.has("forexRisk")) {
            if (json.isNull("forexRisk")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forexRisk' to null.");
            } else {
                objProxy.realmSet$forexRisk((boolean) json.getBoolean("forexRisk"));
            }
        }
        if (json.has("mainCategory")) {
            if (json.isNull("mainCategory")) {
                objProxy.realmSet$mainCategory(null);
            } else {
                objProxy.realmSet$mainCategory((String) json.getString("mainCategory"));
            }
        }
        if (json.has("mainCategoryTH")) {
            if (json.isNull("mainCategoryTH")) {
                objProxy.realmSet$mainCategoryTH(null);
            } else {
                objProxy.realmSet$mainCategoryTH((String) json.getString("mainCategoryTH"));
            }
        }
        if (json.has("subCategory")) {
            if (json.isNull("subCategory")) {
                objProxy.realmSet$subCategory(null);
            } else {
                objProxy.realmSet$subCategory((String) json.getString("subCategory"));
            }
        }
        if (json.has("subCategoryTH")) {
            if (json.isNull("subCategoryTH")) {
                objProxy.realmSet$subCategoryTH(null);
            } else {
                objProxy.realmSet$subCategoryTH((String) json.getString("subCategoryTH"));
            }
        }
        // Numbers are read with getDouble. A null for a double column throws before the write, and
        // the fields set earlier in this method stay written on the row.
        if (json.has("minHold")) {
            if (json.isNull("minHold")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minHold' to null.");
            } else {
                objProxy.realmSet$minHold((double) json.getDouble("minHold"));
            }
        }
        if (json.has("minHoldUnits")) {
            if (json.isNull("minHoldUnits")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minHoldUnits' to null.");
            } else {
                objProxy.realmSet$minHoldUnits((double) json.getDouble("minHoldUnits"));
            }
        }
        if (json.has("min1stInv")) {
            if (json.isNull("min1stInv")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'min1stInv' to null.");
            } else {
                objProxy.realmSet$min1stInv((double) json.getDouble("min1stInv"));
            }
        }
        if (json.has("minInv")) {
            if (json.isNull("minInv")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minInv' to null.");
            } else {
                objProxy.realmSet$minInv((double) json.getDouble("minInv"));
            }
        }
        if (json.has("minRedeem")) {
            if (json.isNull("minRedeem")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minRedeem' to null.");
            } else {
                objProxy.realmSet$minRedeem((double) json.getDouble("minRedeem"));
            }
        }
        if (json.has("minRedeemUnits")) {
            if (json.isNull("minRedeemUnits")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minRedeemUnits' to null.");
            } else {
                objProxy.realmSet$minRedeemUnits((double) json.getDouble("minRedeemUnits"));
            }
        }
        // risk is an int column, so a null value has no representation and throws.
        if (json.has("risk")) {
            if (json.isNull("risk")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'risk' to null.");
            } else {
                objProxy.realmSet$risk((int) json.getInt("risk"));
            }
        }
        if (json.has("riskCategory")) {
            if (json.isNull("riskCategory")) {
                objProxy.realmSet$riskCategory(null);
            } else {
                objProxy.realmSet$riskCategory((String) json.getString("riskCategory"));
            }
        }
        if (json.has("investCloseDate")) {
            if (json.isNull("investCloseDate")) {
                objProxy.realmSet$investCloseDate(null);
            } else {
                Object timestamp = json.get("investCloseDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$investCloseDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$investCloseDate(new Date(json.getLong("investCloseDate")));
                }
            }
        }
        if (json.has("investOpenDate")) {
            if (json.isNull("investOpenDate")) {
                objProxy.realmSet$investOpenDate(null);
            } else {
                Object timestamp = json.get("investOpenDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$investOpenDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$investOpenDate(new Date(json.getLong("investOpenDate")));
                }
            }
        }
        if (json.has("fbp")) {
            if (json.isNull("fbp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fbp' to null.");
            } else {
                objProxy.realmSet$fbp((boolean) json.getBoolean("fbp"));
            }
        }
        if (json.has("ipoPrice")) {
            if (json.isNull("ipoPrice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ipoPrice' to null.");
            } else {
                objProxy.realmSet$ipoPrice((int) json.getInt("ipoPrice"));
            }
        }
        // Runs whatever keys the JSON has, and leaves it to ProxyUtils to look at the
        // characteristics key. realmGet$characteristics first makes sure the managed list wrapper
        // exists.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$characteristics(), json, "characteristics");
        if (json.has("isHeaderSection")) {
            if (json.isNull("isHeaderSection")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHeaderSection' to null.");
            } else {
                objProxy.realmSet$isHeaderSection((boolean) json.getBoolean("isHeaderSection"));
            }
        }
        // A null status is stored without error, because its setter writes it with setNull.
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        // Returns the proxy for the reused row or the one from createObjectInternal.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FundModel, then copies it into the
     * Realm with copyToRealm. The whole object is consumed before anything is stored, so a missing
     * fundId or a null for a primitive field throws before a row exists. Unknown names are
     * skipped.
     */
    @SuppressWarnings("cast")
    public static FundModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain FundModel, not a proxy, so the realmSet$ calls below go to FundModel's own
        // accessors and not to the row-backed setters of this class.
        final FundModel obj = new FundModel();
        final FSM_Data_Model_FundModelRealmProxyInterface objProxy = (FSM_Data_Model_FundModelRealmProxyInterface) obj;
        // Expects the stream to be at the start of an object. Any other token makes beginObject
        // throw.
        reader.beginObject();
        // Records whether fundId appeared at all, even as null. It is checked once the object has
        // ended.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ImCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ImCategory' to null.");
                } else {
                    objProxy.realmSet$ImCategory((boolean) reader.nextBoolean());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                } else {
                    objProxy.realmSet$code((String) reader.nextString());
                }
            } else if (name.equals("fundId")) {
                // Set before the value is read, so an explicit null still counts as having the
                // key.
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fundId(null);
                } else {
                    // The throwing realmSet$fundId of this proxy class is not involved here,
                    // because the call goes to the unmanaged object.
                    objProxy.realmSet$fundId((String) reader.nextString());
                }
            } else if (name.equals("approvedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$approvedDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Values below 0 are ignored and leave the field unset: -1 or -500 skip the
                    // setter, while 0 gives a Date at the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$approvedDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$approvedDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("amc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$amc(null);
                } else {
                    objProxy.realmSet$amc((String) reader.nextString());
                }
            } else if (name.equals("assetCompany")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$assetCompany(null);
                } else {
                    objProxy.realmSet$assetCompany((String) reader.nextString());
                }
            } else if (name.equals("classification")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$classification(null);
                } else {
                    objProxy.realmSet$classification((String) reader.nextString());
                }
            } else if (name.equals("enName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$enName(null);
                } else {
                    objProxy.realmSet$enName((String) reader.nextString());
                }
            } else if (name.equals("thName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thName(null);
                } else {
                    objProxy.realmSet$thName((String) reader.nextString());
                }
            } else if (name.equals("registerDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$registerDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$registerDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$registerDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("favorite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
                } else {
                    objProxy.realmSet$favorite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("_change")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_change(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$_change(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$_change(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dividend")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dividend' to null.");
                } else {
                    objProxy.realmSet$dividend((boolean) reader.nextBoolean());
                }
            } else if (name.equals("cutOffTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cutOffTime(null);
                } else {
                    objProxy.realmSet$cutOffTime((String) reader.nextString());
                }
            } else if (name.equals("cutOffTimePmoney")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cutOffTimePmoney(null);
                } else {
                    objProxy.realmSet$cutOffTimePmoney((String) reader.nextString());
                }
            } else if (name.equals("cutOffTimeSell")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cutOffTimeSell(null);
                } else {
                    objProxy.realmSet$cutOffTimeSell((String) reader.nextString());
                }
            } else if (name.equals("openDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$openDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$openDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$openDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("closeDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$closeDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$closeDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$closeDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("forexRisk")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forexRisk' to null.");
                } else {
                    objProxy.realmSet$forexRisk((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mainCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mainCategory(null);
                } else {
                    objProxy.realmSet$mainCategory((String) reader.nextString());
                }
            } else if (name.equals("mainCategoryTH")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mainCategoryTH(null);
                } else {
                    objProxy.realmSet$mainCategoryTH((String) reader.nextString());
                }
            } else if (name.equals("subCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subCategory(null);
                } else {
                    objProxy.realmSet$subCategory((String) reader.nextString());
                }
            } else if (name.equals("subCategoryTH")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subCategoryTH(null);
                } else {
                    objProxy.realmSet$subCategoryTH((String) reader.nextString());
                }
            } else if (name.equals("minHold")) {
                // Doubles come from nextDouble. A null here throws after skipValue, and nothing
                // has been written to any Realm yet.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minHold' to null.");
                } else {
                    objProxy.realmSet$minHold((double) reader.nextDouble());
                }
            } else if (name.equals("minHoldUnits")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minHoldUnits' to null.");
                } else {
                    objProxy.realmSet$minHoldUnits((double) reader.nextDouble());
                }
            } else if (name.equals("min1stInv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'min1stInv' to null.");
                } else {
                    objProxy.realmSet$min1stInv((double) reader.nextDouble());
                }
            } else if (name.equals("minInv")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minInv' to null.");
                } else {
                    objProxy.realmSet$minInv((double) reader.nextDouble());
                }
            } else if (name.equals("minRedeem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minRedeem' to null.");
                } else {
                    objProxy.realmSet$minRedeem((double) reader.nextDouble());
                }
            } else if (name.equals("minRedeemUnits")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minRedeemUnits' to null.");
                } else {
                    objProxy.realmSet$minRedeemUnits((double) reader.nextDouble());
                }
            } else if (name.equals("risk")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'risk' to null.");
                } else {
                    // nextInt fails for a number that is not exactly an int, such as 2.5.
                    objProxy.realmSet$risk((int) reader.nextInt());
                }
            } else if (name.equals("riskCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$riskCategory(null);
                } else {
                    objProxy.realmSet$riskCategory((String) reader.nextString());
                }
            } else if (name.equals("investCloseDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$investCloseDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$investCloseDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$investCloseDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("investOpenDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$investOpenDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$investOpenDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$investOpenDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("fbp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fbp' to null.");
                } else {
                    objProxy.realmSet$fbp((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ipoPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ipoPrice' to null.");
                } else {
                    objProxy.realmSet$ipoPrice((int) reader.nextInt());
                }
            } else if (name.equals("characteristics")) {
                // ProxyUtils builds the list from the stream and it is assigned in one call. On
                // this unmanaged object no row is involved yet.
                objProxy.realmSet$characteristics(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("isHeaderSection")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHeaderSection' to null.");
                } else {
                    objProxy.realmSet$isHeaderSection((boolean) reader.nextBoolean());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else {
                // Names this model does not know are skipped together with their whole value,
                // nested objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for the
        // caller.
        reader.endObject();
        // Checked only after endObject, so the order of keys in the JSON does not matter.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fundId'.");
        }
        // copyToRealm creates the managed row from the unmanaged object. The managed object it
        // returns is what the caller gets, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy: it sets the object context, constructs the proxy and
     * clears the context. copy uses it after OsObjectBuilder has created the row.
     */
    private static FSM_Data_Model_FundModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false with no excluded fields. The row already holds the copied
        // values, so construction-time writes are dropped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FundModel.class), false, Collections.<String>emptyList());
        FSM_Data_Model_FundModelRealmProxy obj = new FSM_Data_Model_FundModelRealmProxy();
        // Clears the context so that a later proxy construction does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed FundModel for object. A proxy already in a Realm at the same path is
     * returned unchanged, and one from another thread is rejected. Otherwise, with update true,
     * the row with the same fundId is updated in place; if there is none, or update is false, a
     * new row is copied. cache maps source objects to their managed result, so an object met twice
     * gives one row.
     */
    public static FundModel copyOrUpdate(Realm realm, FundModelColumnInfo columnInfo, FundModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies bound to a Realm take part in the thread and path checks below.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Comparing threadId keeps objects owned by a Realm instance on another thread
                // from being copied here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored where it would be copied to,
                // so it is returned as is. A different path falls through and is copied like an
                // unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched once and reused if a row is found to bind to.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this pass returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FundModel) cachedRealmObject;
        }

        FSM_Data_Model_FundModelRealmProxy realmObject = null;
        // Starts as update and drops to false when no row has this fundId. That switches the final
        // step to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FundModel.class);
            long pkColumnIndex = columnInfo.fundIdIndex;
            // Looks up the source's fundId, read through the interface so that plain objects and
            // proxies both work.
            long rowIndex = table.findFirstString(pkColumnIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fundId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the found row and ignores construction-time defaults, so
                    // stored values stay until update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new FSM_Data_Model_FundModelRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so the context never outlives this construction.
                    objectContext.clear();
                }
            }
        }

        // update rewrites the found row from object; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every value of newObject and returns a proxy for it. All values
     * are first collected in an OsObjectBuilder, and createNewObject then creates the row from
     * them. The cache is checked first, so a source met again returns its existing copy.
     */
    public static FundModel copy(Realm realm, FundModelColumnInfo columnInfo, FundModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FundModel) cachedRealmObject;
        }

        // Read through the interface, so unmanaged instances and proxies from another Realm can
        // both be copied.
        FSM_Data_Model_FundModelRealmProxyInterface realmObjectSource = (FSM_Data_Model_FundModelRealmProxyInterface) newObject;

        Table table = realm.getTable(FundModel.class);
        // Built from maxColumnIndexValue; flags carry the caller's ImportFlag choices into the
        // builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addBoolean(columnInfo.ImCategoryIndex, realmObjectSource.realmGet$ImCategory());
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        // The primary key goes in with the other values, not as a separate step.
        builder.addString(columnInfo.fundIdIndex, realmObjectSource.realmGet$fundId());
        builder.addDate(columnInfo.approvedDateIndex, realmObjectSource.realmGet$approvedDate());
        builder.addString(columnInfo.amcIndex, realmObjectSource.realmGet$amc());
        builder.addString(columnInfo.assetCompanyIndex, realmObjectSource.realmGet$assetCompany());
        builder.addString(columnInfo.classificationIndex, realmObjectSource.realmGet$classification());
        builder.addString(columnInfo.enNameIndex, realmObjectSource.realmGet$enName());
        builder.addString(columnInfo.thNameIndex, realmObjectSource.realmGet$thName());
        builder.addDate(columnInfo.registerDateIndex, realmObjectSource.realmGet$registerDate());
        builder.addBoolean(columnInfo.favoriteIndex, realmObjectSource.realmGet$favorite());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addDate(columnInfo._changeIndex, realmObjectSource.realmGet$_change());
        builder.addBoolean(columnInfo.dividendIndex, realmObjectSource.realmGet$dividend());
        builder.addString(columnInfo.cutOffTimeIndex, realmObjectSource.realmGet$cutOffTime());
        builder.addString(columnInfo.cutOffTimePmoneyIndex, realmObjectSource.realmGet$cutOffTimePmoney());
        builder.addString(columnInfo.cutOffTimeSellIndex, realmObjectSource.realmGet$cutOffTimeSell());
        builder.addDate(columnInfo.openDateIndex, realmObjectSource.realmGet$openDate());
        builder.addDate(columnInfo.closeDateIndex, realmObjectSource.realmGet$closeDate());
        builder.addBoolean(columnInfo.forexRiskIndex, realmObjectSource.realmGet$forexRisk());
        builder.addString(columnInfo.mainCategoryIndex, realmObjectSource.realmGet$mainCategory());
        builder.addString(columnInfo.mainCategoryTHIndex, realmObjectSource.realmGet$mainCategoryTH());
        builder.addString(columnInfo.subCategoryIndex, realmObjectSource.realmGet$subCategory());
        builder.addString(columnInfo.subCategoryTHIndex, realmObjectSource.realmGet$subCategoryTH());
        builder.addDouble(columnInfo.minHoldIndex, realmObjectSource.realmGet$minHold());
        builder.addDouble(columnInfo.minHoldUnitsIndex, realmObjectSource.realmGet$minHoldUnits());
        builder.addDouble(columnInfo.min1stInvIndex, realmObjectSource.realmGet$min1stInv());
        builder.addDouble(columnInfo.minInvIndex, realmObjectSource.realmGet$minInv());
        builder.addDouble(columnInfo.minRedeemIndex, realmObjectSource.realmGet$minRedeem());
        builder.addDouble(columnInfo.minRedeemUnitsIndex, realmObjectSource.realmGet$minRedeemUnits());
        builder.addInteger(columnInfo.riskIndex, realmObjectSource.realmGet$risk());
        builder.addString(columnInfo.riskCategoryIndex, realmObjectSource.realmGet$riskCategory());
        builder.addDate(columnInfo.investCloseDateIndex, realmObjectSource.realmGet$investCloseDate());
        builder.addDate(columnInfo.investOpenDateIndex, realmObjectSource.realmGet$investOpenDate());
        builder.addBoolean(columnInfo.fbpIndex, realmObjectSource.realmGet$fbp());
        builder.addInteger(columnInfo.ipoPriceIndex, realmObjectSource.realmGet$ipoPrice());
        // The whole string list is handed to the builder in one call.
        builder.addStringList(columnInfo.characteristicsIndex, realmObjectSource.realmGet$characteristics());
        builder.addBoolean(columnInfo.isHeaderSectionIndex, realmObjectSource.realmGet$isHeaderSection());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());

        // Values added above are held by the builder until this call creates the row.
        Row row = builder.createNewObject();
        // Wraps the new row with the same columnInfo this call was given, through
        // newProxyInstance.
        FSM_Data_Model_FundModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching after creation lets later references to newObject reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row through native Table calls without creating a proxy, and
     * returns the row index. An object already managed by a Realm at the same path is not written
     * again; its index is returned. A fundId already in the table is reported through
     * throwDuplicatePrimaryKeyException. Null values are skipped because the new row has nothing
     * to overwrite.
     */
    public static long insert(Realm realm, FundModel object, Map<RealmModel,Long> cache) {
        // A proxy from the same file already has a row, so its index is returned with no writes
        // and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FundModel.class);
        // The native pointer is fetched once and reused by each nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        FundModelColumnInfo columnInfo = (FundModelColumnInfo) realm.getSchema().getColumnInfo(FundModel.class);
        long pkColumnIndex = columnInfo.fundIdIndex;
        // Read through the interface, so the object may be unmanaged or a proxy from another
        // Realm.
        String primaryKeyValue = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fundId();
        long rowIndex = Table.NO_MATCH;
        // A null key is not searched for; rowIndex stays NO_MATCH and a row with a null primary
        // key is created.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reaching here means the key is already taken. The duplicate-key error is raised
            // before any field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the object to its row index for the caller.
        cache.put(object, rowIndex);
        // The trailing false on each native setter marks an ordinary write, not a default value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ImCategoryIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ImCategory(), false);
        String realmGet$code = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$code();
        // Null strings are skipped instead of written; the fresh row keeps whatever the column
        // holds on creation.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        Date realmGet$approvedDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$approvedDate();
        if (realmGet$approvedDate != null) {
            // Dates are stored as getTime() milliseconds through nativeSetTimestamp. For example,
            // new Date(1000) stores 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, realmGet$approvedDate.getTime(), false);
        }
        String realmGet$amc = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$amc();
        if (realmGet$amc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amcIndex, rowIndex, realmGet$amc, false);
        }
        String realmGet$assetCompany = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$assetCompany();
        if (realmGet$assetCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, realmGet$assetCompany, false);
        }
        String realmGet$classification = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$classification();
        if (realmGet$classification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classificationIndex, rowIndex, realmGet$classification, false);
        }
        String realmGet$enName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$enName();
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
        }
        String realmGet$thName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$thName();
        if (realmGet$thName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thNameIndex, rowIndex, realmGet$thName, false);
        }
        Date realmGet$registerDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$registerDate();
        if (realmGet$registerDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$favorite(), false);
        String realmGet$type = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        Date realmGet$_change = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$_change();
        if (realmGet$_change != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo._changeIndex, rowIndex, realmGet$_change.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dividendIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$dividend(), false);
        String realmGet$cutOffTime = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTime();
        if (realmGet$cutOffTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, realmGet$cutOffTime, false);
        }
        String realmGet$cutOffTimePmoney = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimePmoney();
        if (realmGet$cutOffTimePmoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, realmGet$cutOffTimePmoney, false);
        }
        String realmGet$cutOffTimeSell = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimeSell();
        if (realmGet$cutOffTimeSell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, realmGet$cutOffTimeSell, false);
        }
        Date realmGet$openDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$openDate();
        if (realmGet$openDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.openDateIndex, rowIndex, realmGet$openDate.getTime(), false);
        }
        Date realmGet$closeDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$closeDate();
        if (realmGet$closeDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.closeDateIndex, rowIndex, realmGet$closeDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forexRiskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$forexRisk(), false);
        String realmGet$mainCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategory();
        if (realmGet$mainCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, realmGet$mainCategory, false);
        }
        String realmGet$mainCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategoryTH();
        if (realmGet$mainCategoryTH != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, realmGet$mainCategoryTH, false);
        }
        String realmGet$subCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategory();
        if (realmGet$subCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, realmGet$subCategory, false);
        }
        String realmGet$subCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategoryTH();
        if (realmGet$subCategoryTH != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, realmGet$subCategoryTH, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHold(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHoldUnits(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.min1stInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$min1stInv(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minInv(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeem(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeemUnits(), false);
        // risk widens from int to long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.riskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$risk(), false);
        String realmGet$riskCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$riskCategory();
        if (realmGet$riskCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, realmGet$riskCategory, false);
        }
        Date realmGet$investCloseDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investCloseDate();
        if (realmGet$investCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, realmGet$investCloseDate.getTime(), false);
        }
        Date realmGet$investOpenDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investOpenDate();
        if (realmGet$investOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, realmGet$investOpenDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fbpIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fbp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ipoPriceIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ipoPrice(), false);
        // A null list leaves the new row's list alone; otherwise each item is appended in order.
        RealmList<String> realmGet$characteristics = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$characteristics();
        if (realmGet$characteristics != null) {
            // Opens the list column of the new row as an OsList for appending. There are no old
            // items to clear, since the row is new.
            OsList characteristicsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.characteristicsIndex);
            for (String characteristicsItem : realmGet$characteristics) {
                // Null items become null entries, which the nullable list elements allow.
                if (characteristicsItem == null) {
                    characteristicsOsList.addNull();
                } else {
                    characteristicsOsList.addString(characteristicsItem);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeaderSectionIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$isHeaderSection(), false);
        String realmGet$status = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        // Returns the index of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once for the
     * whole iterator. Objects already in cache are skipped, so the same instance is written once.
     * Two different instances with the same fundId still throw on the second, through the same
     * duplicate-key check as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FundModel.class);
        long tableNativePtr = table.getNativePtr();
        FundModelColumnInfo columnInfo = (FundModelColumnInfo) realm.getSchema().getColumnInfo(FundModel.class);
        long pkColumnIndex = columnInfo.fundIdIndex;
        FundModel object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields another model type.
            object = (FundModel) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects in this same Realm only get their row index recorded; continue
                // skips the writes.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same key handling as the single insert: a null key skips the lookup and creates
                // a row with a null key.
                String primaryKeyValue = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fundId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // The duplicate-key error ends the loop, and rows already written for earlier
                    // objects remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ImCategoryIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ImCategory(), false);
                String realmGet$code = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                Date realmGet$approvedDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$approvedDate();
                if (realmGet$approvedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, realmGet$approvedDate.getTime(), false);
                }
                String realmGet$amc = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$amc();
                if (realmGet$amc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amcIndex, rowIndex, realmGet$amc, false);
                }
                String realmGet$assetCompany = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$assetCompany();
                if (realmGet$assetCompany != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, realmGet$assetCompany, false);
                }
                String realmGet$classification = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$classification();
                if (realmGet$classification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classificationIndex, rowIndex, realmGet$classification, false);
                }
                String realmGet$enName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$enName();
                if (realmGet$enName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
                }
                String realmGet$thName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$thName();
                if (realmGet$thName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thNameIndex, rowIndex, realmGet$thName, false);
                }
                Date realmGet$registerDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$registerDate();
                if (realmGet$registerDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$favorite(), false);
                String realmGet$type = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                Date realmGet$_change = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$_change();
                if (realmGet$_change != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo._changeIndex, rowIndex, realmGet$_change.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividendIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$dividend(), false);
                String realmGet$cutOffTime = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTime();
                if (realmGet$cutOffTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, realmGet$cutOffTime, false);
                }
                String realmGet$cutOffTimePmoney = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimePmoney();
                if (realmGet$cutOffTimePmoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, realmGet$cutOffTimePmoney, false);
                }
                String realmGet$cutOffTimeSell = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimeSell();
                if (realmGet$cutOffTimeSell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, realmGet$cutOffTimeSell, false);
                }
                Date realmGet$openDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$openDate();
                if (realmGet$openDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.openDateIndex, rowIndex, realmGet$openDate.getTime(), false);
                }
                Date realmGet$closeDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$closeDate();
                if (realmGet$closeDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.closeDateIndex, rowIndex, realmGet$closeDate.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forexRiskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$forexRisk(), false);
                String realmGet$mainCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategory();
                if (realmGet$mainCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, realmGet$mainCategory, false);
                }
                String realmGet$mainCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategoryTH();
                if (realmGet$mainCategoryTH != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, realmGet$mainCategoryTH, false);
                }
                String realmGet$subCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategory();
                if (realmGet$subCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, realmGet$subCategory, false);
                }
                String realmGet$subCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategoryTH();
                if (realmGet$subCategoryTH != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, realmGet$subCategoryTH, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHold(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHoldUnits(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.min1stInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$min1stInv(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minInv(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeem(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeemUnits(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.riskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$risk(), false);
                String realmGet$riskCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$riskCategory();
                if (realmGet$riskCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, realmGet$riskCategory, false);
                }
                Date realmGet$investCloseDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investCloseDate();
                if (realmGet$investCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, realmGet$investCloseDate.getTime(), false);
                }
                Date realmGet$investOpenDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investOpenDate();
                if (realmGet$investOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, realmGet$investOpenDate.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fbpIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fbp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ipoPriceIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ipoPrice(), false);
                RealmList<String> realmGet$characteristics = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$characteristics();
                if (realmGet$characteristics != null) {
                    // Opens this object's fresh row list for appending; nothing is cleared first.
                    OsList characteristicsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.characteristicsIndex);
                    for (String characteristicsItem : realmGet$characteristics) {
                        if (characteristicsItem == null) {
                            characteristicsOsList.addNull();
                        } else {
                            characteristicsOsList.addString(characteristicsItem);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeaderSectionIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$isHeaderSection(), false);
                String realmGet$status = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same fundId is reused and written over instead of raising an
     * error. Every column is written, nulls included, and the string list is cleared before
     * refilling. The returned index is the reused or the new row.
     */
    public static long insertOrUpdate(Realm realm, FundModel object, Map<RealmModel,Long> cache) {
        // A proxy from the same file is returned by index without any write, as in insert.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FundModel.class);
        long tableNativePtr = table.getNativePtr();
        FundModelColumnInfo columnInfo = (FundModelColumnInfo) realm.getSchema().getColumnInfo(FundModel.class);
        long pkColumnIndex = columnInfo.fundIdIndex;
        String primaryKeyValue = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fundId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. An existing one is reused, with no duplicate check.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache entry is made before the field writes, in the same order as insert.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ImCategoryIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ImCategory(), false);
        String realmGet$code = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            // Null is written with nativeSetNull instead of being skipped, because a reused row
            // may still hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        Date realmGet$approvedDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$approvedDate();
        if (realmGet$approvedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, realmGet$approvedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, false);
        }
        String realmGet$amc = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$amc();
        if (realmGet$amc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amcIndex, rowIndex, realmGet$amc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amcIndex, rowIndex, false);
        }
        String realmGet$assetCompany = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$assetCompany();
        if (realmGet$assetCompany != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, realmGet$assetCompany, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, false);
        }
        String realmGet$classification = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$classification();
        if (realmGet$classification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classificationIndex, rowIndex, realmGet$classification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.classificationIndex, rowIndex, false);
        }
        String realmGet$enName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$enName();
        if (realmGet$enName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enNameIndex, rowIndex, false);
        }
        String realmGet$thName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$thName();
        if (realmGet$thName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thNameIndex, rowIndex, realmGet$thName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thNameIndex, rowIndex, false);
        }
        Date realmGet$registerDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$registerDate();
        if (realmGet$registerDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$favorite(), false);
        String realmGet$type = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Date realmGet$_change = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$_change();
        if (realmGet$_change != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo._changeIndex, rowIndex, realmGet$_change.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._changeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.dividendIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$dividend(), false);
        String realmGet$cutOffTime = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTime();
        if (realmGet$cutOffTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, realmGet$cutOffTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, false);
        }
        String realmGet$cutOffTimePmoney = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimePmoney();
        if (realmGet$cutOffTimePmoney != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, realmGet$cutOffTimePmoney, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, false);
        }
        String realmGet$cutOffTimeSell = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimeSell();
        if (realmGet$cutOffTimeSell != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, realmGet$cutOffTimeSell, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, false);
        }
        Date realmGet$openDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$openDate();
        if (realmGet$openDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.openDateIndex, rowIndex, realmGet$openDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.openDateIndex, rowIndex, false);
        }
        Date realmGet$closeDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$closeDate();
        if (realmGet$closeDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.closeDateIndex, rowIndex, realmGet$closeDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.closeDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forexRiskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$forexRisk(), false);
        String realmGet$mainCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategory();
        if (realmGet$mainCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, realmGet$mainCategory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, false);
        }
        String realmGet$mainCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategoryTH();
        if (realmGet$mainCategoryTH != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, realmGet$mainCategoryTH, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, false);
        }
        String realmGet$subCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategory();
        if (realmGet$subCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, realmGet$subCategory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, false);
        }
        String realmGet$subCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategoryTH();
        if (realmGet$subCategoryTH != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, realmGet$subCategoryTH, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHold(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHoldUnits(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.min1stInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$min1stInv(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minInv(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeem(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeemUnits(), false);
        // risk is written with nativeSetLong on every call. Primitives have no null case, so no
        // branch is needed.
        Table.nativeSetLong(tableNativePtr, columnInfo.riskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$risk(), false);
        String realmGet$riskCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$riskCategory();
        if (realmGet$riskCategory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, realmGet$riskCategory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, false);
        }
        Date realmGet$investCloseDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investCloseDate();
        if (realmGet$investCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, realmGet$investCloseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, false);
        }
        Date realmGet$investOpenDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investOpenDate();
        if (realmGet$investOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, realmGet$investOpenDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fbpIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fbp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ipoPriceIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ipoPrice(), false);
        // The list column is opened whether or not the source list is null, so that it can be
        // cleared.
        OsList characteristicsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.characteristicsIndex);
        // removeAll drops the old items first. Stored [a, b] with a new list [c] ends as [c], and
        // a null source list ends empty.
        characteristicsOsList.removeAll();
        RealmList<String> realmGet$characteristics = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$characteristics();
        if (realmGet$characteristics != null) {
            for (String characteristicsItem : realmGet$characteristics) {
                if (characteristicsItem == null) {
                    characteristicsOsList.addNull();
                } else {
                    characteristicsOsList.addString(characteristicsItem);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeaderSectionIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$isHeaderSection(), false);
        String realmGet$status = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        // Returns the reused or newly created row index.
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate. For each object it behaves like the single version, and objects already
     * in cache are skipped, so each instance is written at most once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FundModel.class);
        long tableNativePtr = table.getNativePtr();
        FundModelColumnInfo columnInfo = (FundModelColumnInfo) realm.getSchema().getColumnInfo(FundModel.class);
        long pkColumnIndex = columnInfo.fundIdIndex;
        FundModel object = null;
        while (objects.hasNext()) {
            object = (FundModel) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects in this Realm are recorded by row index and skipped, with no
                // write.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fundId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Existing rows are reused, so two input objects with the same fundId both write
                // to one row, and the later one's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ImCategoryIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ImCategory(), false);
                String realmGet$code = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                Date realmGet$approvedDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$approvedDate();
                if (realmGet$approvedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, realmGet$approvedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.approvedDateIndex, rowIndex, false);
                }
                String realmGet$amc = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$amc();
                if (realmGet$amc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amcIndex, rowIndex, realmGet$amc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amcIndex, rowIndex, false);
                }
                String realmGet$assetCompany = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$assetCompany();
                if (realmGet$assetCompany != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, realmGet$assetCompany, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetCompanyIndex, rowIndex, false);
                }
                String realmGet$classification = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$classification();
                if (realmGet$classification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classificationIndex, rowIndex, realmGet$classification, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.classificationIndex, rowIndex, false);
                }
                String realmGet$enName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$enName();
                if (realmGet$enName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enNameIndex, rowIndex, realmGet$enName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enNameIndex, rowIndex, false);
                }
                String realmGet$thName = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$thName();
                if (realmGet$thName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thNameIndex, rowIndex, realmGet$thName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thNameIndex, rowIndex, false);
                }
                Date realmGet$registerDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$registerDate();
                if (realmGet$registerDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.registerDateIndex, rowIndex, realmGet$registerDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.registerDateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$favorite(), false);
                String realmGet$type = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Date realmGet$_change = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$_change();
                if (realmGet$_change != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo._changeIndex, rowIndex, realmGet$_change.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._changeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dividendIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$dividend(), false);
                String realmGet$cutOffTime = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTime();
                if (realmGet$cutOffTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, realmGet$cutOffTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimeIndex, rowIndex, false);
                }
                String realmGet$cutOffTimePmoney = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimePmoney();
                if (realmGet$cutOffTimePmoney != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, realmGet$cutOffTimePmoney, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimePmoneyIndex, rowIndex, false);
                }
                String realmGet$cutOffTimeSell = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$cutOffTimeSell();
                if (realmGet$cutOffTimeSell != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, realmGet$cutOffTimeSell, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cutOffTimeSellIndex, rowIndex, false);
                }
                Date realmGet$openDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$openDate();
                if (realmGet$openDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.openDateIndex, rowIndex, realmGet$openDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.openDateIndex, rowIndex, false);
                }
                Date realmGet$closeDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$closeDate();
                if (realmGet$closeDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.closeDateIndex, rowIndex, realmGet$closeDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.closeDateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forexRiskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$forexRisk(), false);
                String realmGet$mainCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategory();
                if (realmGet$mainCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, realmGet$mainCategory, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mainCategoryIndex, rowIndex, false);
                }
                String realmGet$mainCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$mainCategoryTH();
                if (realmGet$mainCategoryTH != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, realmGet$mainCategoryTH, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mainCategoryTHIndex, rowIndex, false);
                }
                String realmGet$subCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategory();
                if (realmGet$subCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, realmGet$subCategory, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryIndex, rowIndex, false);
                }
                String realmGet$subCategoryTH = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$subCategoryTH();
                if (realmGet$subCategoryTH != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, realmGet$subCategoryTH, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subCategoryTHIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHold(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minHoldUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minHoldUnits(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.min1stInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$min1stInv(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minInvIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minInv(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeem(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.minRedeemUnitsIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$minRedeemUnits(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.riskIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$risk(), false);
                String realmGet$riskCategory = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$riskCategory();
                if (realmGet$riskCategory != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, realmGet$riskCategory, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.riskCategoryIndex, rowIndex, false);
                }
                Date realmGet$investCloseDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investCloseDate();
                if (realmGet$investCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, realmGet$investCloseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.investCloseDateIndex, rowIndex, false);
                }
                Date realmGet$investOpenDate = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$investOpenDate();
                if (realmGet$investOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, realmGet$investOpenDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.investOpenDateIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fbpIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$fbp(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ipoPriceIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$ipoPrice(), false);
                OsList characteristicsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.characteristicsIndex);
                // Cleared for each object, so a row written twice in this loop keeps only the last
                // object's list.
                characteristicsOsList.removeAll();
                RealmList<String> realmGet$characteristics = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$characteristics();
                if (realmGet$characteristics != null) {
                    for (String characteristicsItem : realmGet$characteristics) {
                        if (characteristicsItem == null) {
                            characteristicsOsList.addNull();
                        } else {
                            characteristicsOsList.addString(characteristicsItem);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeaderSectionIndex, rowIndex, ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$isHeaderSection(), false);
                String realmGet$status = ((FSM_Data_Model_FundModelRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged FundModel that holds realmObject's current values. cache records each
     * source with the copy made for it and the smallest depth at which it was reached. A
     * currentDepth beyond maxDepth returns null.
     */
    public static FundModel createDetachedCopy(FundModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit gives null. For example, currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks up a copy made earlier in the same traversal.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FundModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FundModel();
            // Cached before the fields are filled, tagged with the depth at which it was first
            // seen.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a smaller depth, so the cached copy is returned. For
                // example, minDepth 1 with currentDepth 2 returns the cached copy.
                return (FundModel) cachedObject.object;
            }
            // Reached at a smaller depth than before, for example minDepth 3 and now 1. The same
            // instance is refilled and minDepth is lowered to 1.
            unmanagedObject = (FundModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is written through FundModel's own accessors, since it is not a proxy.
        FSM_Data_Model_FundModelRealmProxyInterface unmanagedCopy = (FSM_Data_Model_FundModelRealmProxyInterface) unmanagedObject;
        // Each getter on the managed source reads its current row value.
        FSM_Data_Model_FundModelRealmProxyInterface realmSource = (FSM_Data_Model_FundModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$ImCategory(realmSource.realmGet$ImCategory());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        // The key is copied like any other field. On the unmanaged copy this call goes to
        // FundModel, not to the throwing setter of this proxy class.
        unmanagedCopy.realmSet$fundId(realmSource.realmGet$fundId());
        unmanagedCopy.realmSet$approvedDate(realmSource.realmGet$approvedDate());
        unmanagedCopy.realmSet$amc(realmSource.realmGet$amc());
        unmanagedCopy.realmSet$assetCompany(realmSource.realmGet$assetCompany());
        unmanagedCopy.realmSet$classification(realmSource.realmGet$classification());
        unmanagedCopy.realmSet$enName(realmSource.realmGet$enName());
        unmanagedCopy.realmSet$thName(realmSource.realmGet$thName());
        unmanagedCopy.realmSet$registerDate(realmSource.realmGet$registerDate());
        unmanagedCopy.realmSet$favorite(realmSource.realmGet$favorite());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$_change(realmSource.realmGet$_change());
        unmanagedCopy.realmSet$dividend(realmSource.realmGet$dividend());
        unmanagedCopy.realmSet$cutOffTime(realmSource.realmGet$cutOffTime());
        unmanagedCopy.realmSet$cutOffTimePmoney(realmSource.realmGet$cutOffTimePmoney());
        unmanagedCopy.realmSet$cutOffTimeSell(realmSource.realmGet$cutOffTimeSell());
        unmanagedCopy.realmSet$openDate(realmSource.realmGet$openDate());
        unmanagedCopy.realmSet$closeDate(realmSource.realmGet$closeDate());
        unmanagedCopy.realmSet$forexRisk(realmSource.realmGet$forexRisk());
        unmanagedCopy.realmSet$mainCategory(realmSource.realmGet$mainCategory());
        unmanagedCopy.realmSet$mainCategoryTH(realmSource.realmGet$mainCategoryTH());
        unmanagedCopy.realmSet$subCategory(realmSource.realmGet$subCategory());
        unmanagedCopy.realmSet$subCategoryTH(realmSource.realmGet$subCategoryTH());
        unmanagedCopy.realmSet$minHold(realmSource.realmGet$minHold());
        unmanagedCopy.realmSet$minHoldUnits(realmSource.realmGet$minHoldUnits());
        unmanagedCopy.realmSet$min1stInv(realmSource.realmGet$min1stInv());
        unmanagedCopy.realmSet$minInv(realmSource.realmGet$minInv());
        unmanagedCopy.realmSet$minRedeem(realmSource.realmGet$minRedeem());
        unmanagedCopy.realmSet$minRedeemUnits(realmSource.realmGet$minRedeemUnits());
        unmanagedCopy.realmSet$risk(realmSource.realmGet$risk());
        unmanagedCopy.realmSet$riskCategory(realmSource.realmGet$riskCategory());
        unmanagedCopy.realmSet$investCloseDate(realmSource.realmGet$investCloseDate());
        unmanagedCopy.realmSet$investOpenDate(realmSource.realmGet$investOpenDate());
        unmanagedCopy.realmSet$fbp(realmSource.realmGet$fbp());
        unmanagedCopy.realmSet$ipoPrice(realmSource.realmGet$ipoPrice());
        // A new RealmList gives the copy its own list instead of sharing the managed one.
        unmanagedCopy.realmSet$characteristics(new RealmList<String>());
        // addAll copies the source's current items into the new list, so later changes to the
        // managed list do not reach the copy.
        unmanagedCopy.realmGet$characteristics().addAll(realmSource.realmGet$characteristics());
        unmanagedCopy.realmSet$isHeaderSection(realmSource.realmGet$isHeaderSection());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());

        // Returns the new or refilled unmanaged object, never the managed source.
        return unmanagedObject;
    }

    /**
     * Writes the values of newObject over the row behind realmObject. All values, fundId included,
     * are gathered in an OsObjectBuilder and applied by updateExistingObject. realmObject is
     * returned as the same Java reference, now reading the new values.
     */
    static FundModel update(Realm realm, FundModelColumnInfo columnInfo, FundModel realmObject, FundModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        FSM_Data_Model_FundModelRealmProxyInterface realmObjectTarget = (FSM_Data_Model_FundModelRealmProxyInterface) realmObject;
        FSM_Data_Model_FundModelRealmProxyInterface realmObjectSource = (FSM_Data_Model_FundModelRealmProxyInterface) newObject;
        Table table = realm.getTable(FundModel.class);
        // Built from the same maxColumnIndexValue and flags as in copy, so both paths collect
        // values the same way.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addBoolean(columnInfo.ImCategoryIndex, realmObjectSource.realmGet$ImCategory());
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        // fundId is added too. It is the same value copyOrUpdate used to find this row.
        builder.addString(columnInfo.fundIdIndex, realmObjectSource.realmGet$fundId());
        builder.addDate(columnInfo.approvedDateIndex, realmObjectSource.realmGet$approvedDate());
        builder.addString(columnInfo.amcIndex, realmObjectSource.realmGet$amc());
        builder.addString(columnInfo.assetCompanyIndex, realmObjectSource.realmGet$assetCompany());
        builder.addString(columnInfo.classificationIndex, realmObjectSource.realmGet$classification());
        builder.addString(columnInfo.enNameIndex, realmObjectSource.realmGet$enName());
        builder.addString(columnInfo.thNameIndex, realmObjectSource.realmGet$thName());
        builder.addDate(columnInfo.registerDateIndex, realmObjectSource.realmGet$registerDate());
        builder.addBoolean(columnInfo.favoriteIndex, realmObjectSource.realmGet$favorite());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addDate(columnInfo._changeIndex, realmObjectSource.realmGet$_change());
        builder.addBoolean(columnInfo.dividendIndex, realmObjectSource.realmGet$dividend());
        builder.addString(columnInfo.cutOffTimeIndex, realmObjectSource.realmGet$cutOffTime());
        builder.addString(columnInfo.cutOffTimePmoneyIndex, realmObjectSource.realmGet$cutOffTimePmoney());
        builder.addString(columnInfo.cutOffTimeSellIndex, realmObjectSource.realmGet$cutOffTimeSell());
        builder.addDate(columnInfo.openDateIndex, realmObjectSource.realmGet$openDate());
        builder.addDate(columnInfo.closeDateIndex, realmObjectSource.realmGet$closeDate());
        builder.addBoolean(columnInfo.forexRiskIndex, realmObjectSource.realmGet$forexRisk());
        builder.addString(columnInfo.mainCategoryIndex, realmObjectSource.realmGet$mainCategory());
        builder.addString(columnInfo.mainCategoryTHIndex, realmObjectSource.realmGet$mainCategoryTH());
        builder.addString(columnInfo.subCategoryIndex, realmObjectSource.realmGet$subCategory());
        builder.addString(columnInfo.subCategoryTHIndex, realmObjectSource.realmGet$subCategoryTH());
        builder.addDouble(columnInfo.minHoldIndex, realmObjectSource.realmGet$minHold());
        builder.addDouble(columnInfo.minHoldUnitsIndex, realmObjectSource.realmGet$minHoldUnits());
        builder.addDouble(columnInfo.min1stInvIndex, realmObjectSource.realmGet$min1stInv());
        builder.addDouble(columnInfo.minInvIndex, realmObjectSource.realmGet$minInv());
        builder.addDouble(columnInfo.minRedeemIndex, realmObjectSource.realmGet$minRedeem());
        builder.addDouble(columnInfo.minRedeemUnitsIndex, realmObjectSource.realmGet$minRedeemUnits());
        builder.addInteger(columnInfo.riskIndex, realmObjectSource.realmGet$risk());
        builder.addString(columnInfo.riskCategoryIndex, realmObjectSource.realmGet$riskCategory());
        builder.addDate(columnInfo.investCloseDateIndex, realmObjectSource.realmGet$investCloseDate());
        builder.addDate(columnInfo.investOpenDateIndex, realmObjectSource.realmGet$investOpenDate());
        builder.addBoolean(columnInfo.fbpIndex, realmObjectSource.realmGet$fbp());
        builder.addInteger(columnInfo.ipoPriceIndex, realmObjectSource.realmGet$ipoPrice());
        // The list is passed whole, along with the other values.
        builder.addStringList(columnInfo.characteristicsIndex, realmObjectSource.realmGet$characteristics());
        builder.addBoolean(columnInfo.isHeaderSectionIndex, realmObjectSource.realmGet$isHeaderSection());
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        // The values collected above are applied by this call; the add calls before it only fill
        // the builder.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Shows every property as a {name:value} pair inside FundModel = proxy[...], for example
     * FundModel = proxy[{ImCategory:false},{code:ABC},...]. An object that RealmObject.isValid
     * rejects gives "Invalid object" instead.
     */
    @Override
    public String toString() {
        // Checked first, so no column is read from an object that RealmObject.isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Required strings and primitives are appended directly; nullable values are tested below.
        StringBuilder stringBuilder = new StringBuilder("FundModel = proxy[");
        stringBuilder.append("{ImCategory:");
        stringBuilder.append(realmGet$ImCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fundId:");
        stringBuilder.append(realmGet$fundId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{approvedDate:");
        // A nullable date prints as the text null when unset. The getter is called twice, once for
        // the test and once for the value.
        stringBuilder.append(realmGet$approvedDate() != null ? realmGet$approvedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amc:");
        stringBuilder.append(realmGet$amc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetCompany:");
        stringBuilder.append(realmGet$assetCompany());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{classification:");
        stringBuilder.append(realmGet$classification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enName:");
        stringBuilder.append(realmGet$enName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thName:");
        stringBuilder.append(realmGet$thName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerDate:");
        stringBuilder.append(realmGet$registerDate() != null ? realmGet$registerDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite:");
        stringBuilder.append(realmGet$favorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_change:");
        stringBuilder.append(realmGet$_change() != null ? realmGet$_change() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dividend:");
        stringBuilder.append(realmGet$dividend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cutOffTime:");
        stringBuilder.append(realmGet$cutOffTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cutOffTimePmoney:");
        stringBuilder.append(realmGet$cutOffTimePmoney());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cutOffTimeSell:");
        stringBuilder.append(realmGet$cutOffTimeSell());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openDate:");
        stringBuilder.append(realmGet$openDate() != null ? realmGet$openDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{closeDate:");
        stringBuilder.append(realmGet$closeDate() != null ? realmGet$closeDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forexRisk:");
        stringBuilder.append(realmGet$forexRisk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainCategory:");
        stringBuilder.append(realmGet$mainCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainCategoryTH:");
        stringBuilder.append(realmGet$mainCategoryTH());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subCategory:");
        stringBuilder.append(realmGet$subCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subCategoryTH:");
        stringBuilder.append(realmGet$subCategoryTH());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minHold:");
        stringBuilder.append(realmGet$minHold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minHoldUnits:");
        stringBuilder.append(realmGet$minHoldUnits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min1stInv:");
        stringBuilder.append(realmGet$min1stInv());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minInv:");
        stringBuilder.append(realmGet$minInv());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minRedeem:");
        stringBuilder.append(realmGet$minRedeem());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minRedeemUnits:");
        stringBuilder.append(realmGet$minRedeemUnits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{risk:");
        stringBuilder.append(realmGet$risk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{riskCategory:");
        stringBuilder.append(realmGet$riskCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{investCloseDate:");
        stringBuilder.append(realmGet$investCloseDate() != null ? realmGet$investCloseDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{investOpenDate:");
        stringBuilder.append(realmGet$investOpenDate() != null ? realmGet$investOpenDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fbp:");
        stringBuilder.append(realmGet$fbp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ipoPrice:");
        stringBuilder.append(realmGet$ipoPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{characteristics:");
        // The list prints only its size. For example, three items give RealmList<String>[3].
        stringBuilder.append("RealmList<String>[").append(realmGet$characteristics().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHeaderSection:");
        stringBuilder.append(realmGet$isHeaderSection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        // status is the only string with a null test, matching its nullable column.
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state. The static methods above read other proxies' Realm and row
     * through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the Realm path, the table name and the row index, not from field values.
     * It agrees with equals and does not change when fields are edited.
     */
    @Override
    public int hashCode() {
        // Reading the path and row needs proxyState, so this works only on a bound proxy.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17/31 scheme. With a null path and table name and rowIndex 5, the result is
        // 31*(31*17) + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves; any index below 2^31 hashes to
        // itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit at the same Realm path, table and row index. Field
     * values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain FundModel never equals a proxy, even with identical
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        FSM_Data_Model_FundModelRealmProxy aFundModel = (FSM_Data_Model_FundModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFundModel.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFundModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aFundModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
