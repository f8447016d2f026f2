/*
 * Holds one refuelling record with every value, including money, price and distance, kept as a
 * String, so callers parse before doing arithmetic. Each stored field carries two names: a
 * SerializedName key for Gson JSON and a Column name under the car_refuelrecord table, while the
 * two booleans carry neither.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The two name sets differ per field, e.g. the KM field is the column oldKM but the JSON key
 * C_OLDKM, so renaming a Java field leaves its Gson key unchanged.
 */
@Table(name = "car_refuelrecord")
public class RefuelInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier Java-serialized instances readable after compatible
     * field changes; changing it makes old serialized data fail to load.
     */
    private static final long serialVersionUID = 7207175787746985084L;

    //加油记录ID
    @Column(name = "refuelRecordID")
    @SerializedName("C_FUELFILLINGID")
    private String refuelRecordID;

    //加油金额
    @Column(name = "refuelMoney")
    @SerializedName("C_COST")
    private String refuelMoney;

    //添加日期
    @Column(name = "refuelDateTime")
    @SerializedName("C_DATE")
    private String refuelDateTime;

    //油价
    @Column(name = "oilPrice")
    @SerializedName("C_OILPRICE")
    private String oilPrice;

    //公里数
    @Column(name = "oldKM")
    @SerializedName("C_OLDKM")
    private String KM;

    //系统时间
    @Column(name="systemTime")
    @SerializedName("C_SYSTIME")
    private String systemTime;

    //用户ID
    @Column(name = "userID")
    @SerializedName("C_USERID")
    private String userID;

    /**
     * Without SerializedName, Gson's default naming would use isDelete itself as the key; the
     * field has no Column name either.
     */
    private boolean isDelete;

    private boolean isEditMode;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getRefuelRecordID() {
        return refuelRecordID;
    }

    public void setRefuelRecordID(String refuelRecordID) {
        this.refuelRecordID = refuelRecordID;
    }

    public String getRefuelMoney() {
        return refuelMoney;
    }

    public void setRefuelMoney(String refuelMoney) {
        this.refuelMoney = refuelMoney;
    }

    public String getRefuelDateTime() {
        return refuelDateTime;
    }

    public void setRefuelDateTime(String refuelDateTime) {
        this.refuelDateTime = refuelDateTime;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String kM) {
        this.KM = kM;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * The boolean setters drop the is prefix, so isEditMode is written by setEditMode and read by
     * isEditMode().
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
