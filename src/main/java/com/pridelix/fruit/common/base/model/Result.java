package com.pridelix.fruit.common.base.model;

/**
 * Common reply of the API: {"code": 200, "msg": "...", "data": ...}. code 200 means success; msg
 * is the server's text for the user; data is the payload, whose type the subclass or the type
 * argument names.
 */
public class Result<T> {

    /** The code the server sends on success. */
    private static final int CODE_OK = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True when the server reported success (code 200).
     */
    public boolean OK() {
        return code == CODE_OK;
    }
}
