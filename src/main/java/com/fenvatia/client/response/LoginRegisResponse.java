/*
 * Holds one reply envelope whose data is typed as Object, so any payload fits but its shape is not
 * fixed. Code, msg and success sit beside it, each with plain accessors.
 */
package com.fenvatia.client.response;

/**
 * Envelope of the calls whose data is not read (SMS code, push id, delivery).
 */
public class LoginRegisResponse {

    public String code;
    public Object data;
    public String msg;
    /**
     * A primitive, so it reads false when never set.
     */
    public boolean success;

    public String getCode() {
        return code;
    }

    public Object getData() {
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

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
