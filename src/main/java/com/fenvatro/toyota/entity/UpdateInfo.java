/*
 * Carries the latest-version details read from Gson keys and decides whether an update applies:
 * isUpdateForce checks the force flag, while isUpdate compares the remote versionNumber with the
 * installed version name from AppUtils, one dot-separated number at a time.
 */
package com.fenvatro.toyota.entity;

import android.content.Context;

import com.fenvatro.toyota.utils.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 3156293982739014381L;

    //最新版本号
    @SerializedName("C_VERSIONNUM")
    private String versionNumber;

    //最新版本的URL
    @SerializedName("C_VERSIONURL")
    private String versionUrl;

    //是否强制升级 (0-选择 1-强制)
    @SerializedName("C_ISUPDATE")
    private String isUpdate;

    //版本类型
    @SerializedName("C_VERSIONTYPE")
    private String versionType;

    // 版本信息
    @SerializedName("C_UPDATEINFO")
    private String updateInfo;

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Only the exact string "1" counts as forced; "0", null or any other text is treated as
     * optional.
     */
    public boolean isUpdateForce() {
        return "1".equals(isUpdate);
    }

    public boolean isUpdate(Context context) {
        boolean updateflag = false;
        String versionname = AppUtils.getVersionName(context);
        try {
            // split takes a regex, so the dot is escaped; a null versionNumber or version name
            // throws here and the catch returns false.
            String[] remoteVersionBits = versionNumber.split("\\.");
            String[] localVersionBits = versionname.split("\\.");
            if (remoteVersionBits != null && localVersionBits != null) {
                loop:
                for (int i = 0; i < localVersionBits.length || i < remoteVersionBits.length; i++) {
                    // A non-numeric segment such as 2-beta makes parseInt throw; the flag is only
                    // set just before breaking out, so the result stays false.
                    int code = i < localVersionBits.length ? Integer.parseInt(localVersionBits[i]) : 0;
                    int remote = i < remoteVersionBits.length ? Integer.parseInt(remoteVersionBits[i]) : 0;

                    // The first differing segment decides, e.g. local 1.10.0 and remote 1.9.5 give
                    // 9 - 10 < 0 at index 1, so no update even though "1.9" sorts after "1.10" as
                    // text.
                    switch (remote - code) {
                        case 0:
                            continue;
                        default:
                            if (remote > code) {
                                updateflag = true;
                                break loop;
                            } else {
                                updateflag = false;
                                break loop;
                            }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateflag;
    }


}
