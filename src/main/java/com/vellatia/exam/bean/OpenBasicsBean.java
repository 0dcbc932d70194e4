/*
 * Holds one item parsed by Gson and presents it through the DataBean interface, so code written
 * against DataBean can show it without knowing these field names. The DataBean getters are aliases
 * of the raw ones: basic gives the title, basicdescribe the description, basicthumb the icon URL
 * and basicid the id, while url is shared directly.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class OpenBasicsBean implements DataBean {

    /**
     * Has no DataBean counterpart, so generic DataBean code never sees it; only getEndtime exposes
     * it, as unparsed text.
     */
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("basic")
    private String basic;
    @SerializedName("basicdescribe")
    private String basicdescribe;
    @SerializedName("basicid")
    private String basicId;
    @SerializedName("basicthumb")
    private String basicthumb;

    @SerializedName("url")
    private String url;

    public String getBasic() {
        return basic;
    }

    public String getBasicId() {
        return basicId;
    }

    public String getBasicdescribe() {
        return basicdescribe;
    }

    public String getBasicthumb() {
        return basicthumb;
    }

    @Override
    public String getDesc() {
        return basicdescribe;
    }

    public String getEndtime() {
        return endtime;
    }

    @Override
    public String getIconUrl() {
        return basicthumb;
    }

    @Override
    public String getId() {
        return basicId;
    }

    @Override
    public String getTitle() {
        return basic;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public void setBasicId(String basicId) {
        this.basicId = basicId;
    }

    public void setBasicdescribe(String basicdescribe) {
        this.basicdescribe = basicdescribe;
    }

    public void setBasicthumb(String basicthumb) {
        this.basicthumb = basicthumb;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
