/*
 * Five string accessors that let different records be handled as one type.
 */
package com.vellatia.exam.bean;

public interface DataBean {
    String getTitle();
    String getIconUrl();
    String getUrl();

    String getId();
    String getDesc();
}
