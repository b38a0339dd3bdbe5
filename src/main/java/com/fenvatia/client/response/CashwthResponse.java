/*
 * Holds one reply envelope whose payload is a plain int, next to a string code and msg and a
 * success flag. The public fields can be read directly or through the accessors.
 */
package com.fenvatia.client.response;

/**
 * Withdrawal answer: data is the number of days until the money is paid.
 */
public class CashwthResponse {

    public String code;
    /**
     * A primitive int, so an unset value reads 0 rather than null.
     */
    public int data;
    public String msg;
    public boolean success;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
