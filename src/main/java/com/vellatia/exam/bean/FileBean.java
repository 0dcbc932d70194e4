/*
 * Serializable holder of three strings from the keys ppt_jt, ppt_ft and ppt_ft4, nested in
 * CourseBean as its file field.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -3302617688692932550L;
    @SerializedName("ppt_jt")
    private String pptJt;

    @SerializedName("ppt_ft")
    private String pptFt;

    @SerializedName("ppt_ft4")
    private String pptFt4;

    public String getPptFt() {
        return pptFt;
    }

    public String getPptFt4() {
        return pptFt4;
    }

    public String getPptJt() {
        return pptJt;
    }

    public void setPptFt(String pptFt) {
        this.pptFt = pptFt;
    }

    public void setPptFt4(String pptFt4) {
        this.pptFt4 = pptFt4;
    }

    public void setPptJt(String pptJt) {
        this.pptJt = pptJt;
    }
}
