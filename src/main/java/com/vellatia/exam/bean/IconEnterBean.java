/*
 * Plain holder pairing an int icon id with a title, set through the constructor or the setters. It
 * has no Gson annotations and does no checking.
 */
package com.vellatia.exam.bean;

/**
 * 圆形图标入口类
 */
public class IconEnterBean{
    private String iconTitle;
    private int iconId;
    public IconEnterBean(int iconId, String iconTitle) {
        this.iconId = iconId;
        this.iconTitle = iconTitle;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }
}
