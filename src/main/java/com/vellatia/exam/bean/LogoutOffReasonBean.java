package com.vellatia.exam.bean;

/**
 * One reason offered when deleting the account; built locally, not parsed.
 */
public class LogoutOffReasonBean {
    /**
     * Both fields are fixed at construction; there are no setters.
     */
    private final int id;
    private final String reason;

    public LogoutOffReasonBean(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
