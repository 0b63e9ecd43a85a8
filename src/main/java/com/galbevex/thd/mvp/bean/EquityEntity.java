/*
 * Equity profit entry split into personal, team and manage parts, each with profit, arrival and
 * outstanding BigDecimal amounts, plus a total, identifiers, a sort key, a colour and a list of
 * EquitItemyEntity sub-items. It implements Parcelable, but only seven string fields go through
 * the parcel: equityId, equityType, createTime, sort, profitName, integralTypeName and color,
 * written and read in that order. An instance rebuilt from a parcel therefore has null BigDecimal
 * amounts and an empty sub-item list. Two getters replace null: equityType becomes an empty string
 * and color becomes a fallback string.
 */
package com.galbevex.thd.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EquityEntity implements Parcelable {

    private BigDecimal manageArrivalAccount;
    /**
     * The field initializer gives each new instance this colour; the parcel constructor then
     * overwrites it with whatever string it reads, which may be null.
     */
    private String color = "#FFB412";
    private BigDecimal manageProfit;
    private BigDecimal manageOutstandingAccount;
    private BigDecimal personalArrivalAccount;
    private BigDecimal personalProfit;
    private BigDecimal personalOutstandingAccount;
    private BigDecimal teamArrivalAccount;
    private BigDecimal teamProfit;
    private BigDecimal teamOutstandingAccount;
    private BigDecimal totalProfit;
    private String equityId;
    private String sort;

    private String equityType;
    private String integralTypeName;


    public String getEquityType() {
        // Never returns null: a missing equityType comes back as "", so callers can compare or
        // concatenate without a null check.
        return equityType == null ? "" : equityType;
    }

    public void setEquityType(String equityType) {
        this.equityType = equityType;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    /**
     * Reads must follow the order of writeToParcel exactly: all seven values are strings, so
     * swapping two reads would put each into the wrong field with no error. Field initializers run
     * before this body, so equitItemyEntities is a fresh empty list and the amount fields stay
     * null.
     */
    protected EquityEntity(Parcel in) {
        this.equityId = in.readString();
        this.equityType = in.readString();
        this.createTime = in.readString();
        this.sort = in.readString();
        this.profitName = in.readString();
        this.integralTypeName = in.readString();
        this.color = in.readString();

    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<EquityEntity> CREATOR = new Parcelable.Creator<EquityEntity>() {
        @Override
        public EquityEntity createFromParcel(Parcel in) {
            return new EquityEntity(in);
        }

        @Override
        public EquityEntity[] newArray(int size) {
            return new EquityEntity[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings in the order the parcel constructor reads them, so adding a field means
     * adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.equityId);
        dest.writeString(this.equityType);
        dest.writeString(this.createTime);
        dest.writeString(this.sort);
        dest.writeString(this.profitName);
        dest.writeString(this.integralTypeName);
        dest.writeString(this.color);
    }

    /**
     * createTime and profitName are declared after the parcel code but are ordinary fields; their
     * position in the class does not affect parcelling.
     */
    private String createTime;

    private String profitName;


    public String getEquityId() {
        return equityId;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public BigDecimal getPersonalProfit() {
        return personalProfit;
    }

    public void setPersonalProfit(BigDecimal personalProfit) {
        this.personalProfit = personalProfit;
    }

    public BigDecimal getPersonalArrivalAccount() {
        return personalArrivalAccount;
    }

    public void setPersonalArrivalAccount(BigDecimal personalArrivalAccount) {
        this.personalArrivalAccount = personalArrivalAccount;
    }

    public BigDecimal getPersonalOutstandingAccount() {
        return personalOutstandingAccount;
    }

    public void setPersonalOutstandingAccount(BigDecimal personalOutstandingAccount) {
        this.personalOutstandingAccount = personalOutstandingAccount;
    }

    public BigDecimal getTeamProfit() {
        return teamProfit;
    }

    public void setTeamProfit(BigDecimal teamProfit) {
        this.teamProfit = teamProfit;
    }

    public BigDecimal getTeamArrivalAccount() {
        return teamArrivalAccount;
    }

    public void setTeamArrivalAccount(BigDecimal teamArrivalAccount) {
        this.teamArrivalAccount = teamArrivalAccount;
    }

    public BigDecimal getTeamOutstandingAccount() {
        return teamOutstandingAccount;
    }

    public void setTeamOutstandingAccount(BigDecimal teamOutstandingAccount) {
        this.teamOutstandingAccount = teamOutstandingAccount;
    }

    public BigDecimal getManageProfit() {
        return manageProfit;
    }

    public void setManageProfit(BigDecimal manageProfit) {
        this.manageProfit = manageProfit;
    }

    public BigDecimal getManageArrivalAccount() {
        return manageArrivalAccount;
    }

    public void setManageArrivalAccount(BigDecimal manageArrivalAccount) {
        this.manageArrivalAccount = manageArrivalAccount;
    }

    public BigDecimal getManageOutstandingAccount() {
        return manageOutstandingAccount;
    }

    public void setManageOutstandingAccount(BigDecimal manageOutstandingAccount) {
        this.manageOutstandingAccount = manageOutstandingAccount;
    }

    public String getColor() {
        // Returns "#FF6868" when color is null, for example after setColor(null) or after reading
        // a parcel that carried null; otherwise it returns the stored value, which starts as
        // "#FFB412".
        return color == null ? "#FF6868" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Starts as an empty list, so getEquitItemyEntities returns null only after
     * setEquitItemyEntities(null); the getter returns the live list, so adding to it changes this
     * entity.
     */
    private List<EquitItemyEntity> equitItemyEntities = new ArrayList<>();

    public List<EquitItemyEntity> getEquitItemyEntities() {
        return equitItemyEntities;
    }

    public void setEquitItemyEntities(List<EquitItemyEntity> equitItemyEntities) {
        this.equitItemyEntities = equitItemyEntities;
    }

    /**
     * Sub-item with one profit amount, its name and type name, and personal arrival and
     * outstanding amounts; it is not Parcelable, and parcelling the outer entity leaves it out.
     */
    public static class EquitItemyEntity {
        private String integralTypeName;
        private BigDecimal profit;
        private String profitName;

        /**
         * Arguments are profit, profitName, arrival amount, outstanding amount and then
         * integralTypeName; the two BigDecimal amounts after profitName share a type, so swapping
         * them compiles without error.
         */
        public EquitItemyEntity(BigDecimal profit, String profitName, BigDecimal personalArrivalAccount, BigDecimal personalOutstandingAccount, String integralTypeName) {
            this.profit = profit;
            this.profitName = profitName;
            this.personalArrivalAccount = personalArrivalAccount;
            this.personalOutstandingAccount = personalOutstandingAccount;
            this.integralTypeName = integralTypeName;
        }

        public String getIntegralTypeName() {
            return integralTypeName;
        }

        public void setIntegralTypeName(String integralTypeName) {
            this.integralTypeName = integralTypeName;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public String getProfitName() {
            return profitName;
        }

        public void setProfitName(String profitName) {
            this.profitName = profitName;
        }

        public BigDecimal getPersonalArrivalAccount() {
            return personalArrivalAccount;
        }

        public void setPersonalArrivalAccount(BigDecimal personalArrivalAccount) {
            this.personalArrivalAccount = personalArrivalAccount;
        }

        public BigDecimal getPersonalOutstandingAccount() {
            return personalOutstandingAccount;
        }

        public void setPersonalOutstandingAccount(BigDecimal personalOutstandingAccount) {
            this.personalOutstandingAccount = personalOutstandingAccount;
        }

        /**
         * Declared after the accessors that use them; in Java, a field's position in the class
         * does not matter to methods or constructors.
         */
        private BigDecimal personalArrivalAccount;
        private BigDecimal personalOutstandingAccount;

    }
}
