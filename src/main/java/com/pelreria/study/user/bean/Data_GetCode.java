package com.pelreria.study.user.bean;

/**
 * Answer of /api/auth/send: a code ("200" when the mail was sent) and a message.
 */
public class Data_GetCode {
    /**
     * Kept as a String, so success is tested with equals("200").
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
