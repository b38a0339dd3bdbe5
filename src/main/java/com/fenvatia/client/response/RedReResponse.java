/*
 * Holds one reply envelope whose data is a DataBean of three int counters, redCount, priceCount
 * and userCount. Code, msg and success sit around it, and every field has plain accessors.
 */
package com.fenvatia.client.response;

/**
 * Red-envelope activity totals.
 */
public class RedReResponse {

    public String code;
    /**
     * Null until set, and each counter is reached through getData(), so that value must be checked
     * first.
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
     * priceCount is in cents.
     */
    public static class DataBean {

        /**
         * All three counters are primitive ints, so an unset one reads 0 rather than null.
         */
        public int redCount;
        public int priceCount;
        public int userCount;

        public int getRedCount() {
            return redCount;
        }

        public int getPriceCount() {
            return priceCount;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setRedCount(int redCount) {
            this.redCount = redCount;
        }

        public void setPriceCount(int priceCount) {
            this.priceCount = priceCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }
    }
}
