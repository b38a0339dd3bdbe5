/*
 * A plain holder for the login reply: code, msg and success describe the outcome, and data carries
 * the token as a String.
 */
package com.fenvatia.client.response;

/**
 * Login answer: data is the access token.
 */
public class VerLoginResponse {

    public String code;
    public String data;
    public String msg;
    /**
     * success stays false until it is set, so a reply that is never filled reads as a failure.
     */
    public boolean success;

    public String getCode() {
        return code;
    }

    public String getData() {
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

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
