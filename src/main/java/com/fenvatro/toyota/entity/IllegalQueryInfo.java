/*
 * Holds one traffic violation record that Gson fills from short lowercase JSON keys such as date,
 * area and fen. Every field, including the fine and the points, is a String, and there is no
 * @Table mapping, so the class keeps values exactly as the server sent them and does no parsing.
 */
package com.fenvatro.toyota.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IllegalQueryInfo implements Serializable {

    private static final long serialVersionUID = -6724742088866245609L;

    /**
     * Kept as text; callers compare it to tell handled from unhandled.
     */
    @SerializedName("handled")
    private String handled; // 是否处理

    @SerializedName("date")
    private String illegalTime; // 违章时间

    @SerializedName("area")
    private String illegalPlace; // 违章地点

    @SerializedName("act")
    private String illegalAction; // 违章代码对应内容

    /**
     * A String, so a fine such as "200" needs parsing before it can be added up.
     */
    @SerializedName("money")
    private String amercement;// 违章罚款

    /**
     * Also a String; it must be parsed before point deductions are summed.
     */
    @SerializedName("fen")
    private String point; // 扣分情况

    @SerializedName("code")
    private String code;

    public String getHandled() {
        return handled;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }

    public String getIllegalTime() {
        return illegalTime;
    }

    public void setIllegalTime(String illegalTime) {
        this.illegalTime = illegalTime;
    }

    public String getIllegalPlace() {
        return illegalPlace;
    }

    public void setIllegalPlace(String illegalPlace) {
        this.illegalPlace = illegalPlace;
    }

    public String getIllegalAction() {
        return illegalAction;
    }

    public void setIllegalAction(String illegalAction) {
        this.illegalAction = illegalAction;
    }

    public String getAmercement() {
        return amercement;
    }

    public void setAmercement(String amercement) {
        this.amercement = amercement;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

}
