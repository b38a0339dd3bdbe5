/*
 * Holds one reply envelope whose data is a nested DataBean that pairs an int status with a String
 * desc. The outer class carries code, msg and success, and every field has a plain getter and
 * setter.
 */
package com.fenvatia.client.response;

/**
 * Verification status answer.
 */
public class CxunRzResponse {

    public String code;
    /**
     * Null until set, so getData().getStatus() throws unless data has been filled.
     */
    public DataBean data;
    public String msg;
    public boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * status 1 not submitted, 2 in review, 3 passed, 4 refused; desc is the reason.
     */
    public static class DataBean {

        /**
         * Because this is a primitive, an unset status reads 0, which is none of the values listed
         * above.
         */
        public int status;
        public String desc;

        public int getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
