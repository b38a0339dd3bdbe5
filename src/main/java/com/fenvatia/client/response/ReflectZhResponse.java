/*
 * Holds one reply envelope whose data is a DataBean of two int amounts, an int isBindBank flag and
 * a nested BankInfoBean for one card. BankInfoBean is the only class here that implements
 * Serializable, so it can be written out on its own while the outer classes cannot. Every layer
 * exposes public fields and plain getters and setters.
 */
package com.fenvatia.client.response;

import java.io.Serializable;

/**
 * Balance info: amounts in cents and the card to pay to.
 */
public class ReflectZhResponse {

    public String code;
    /**
     * Null until set, so check getData() before touching its amounts or card.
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
     * withdrawals is the available balance; isBindBank 0/1.
     */
    public static class DataBean {

        /**
         * Withdrawals and totalIncome are separate ints, and nothing here keeps one below the
         * other.
         */
        public int withdrawals;
        public int totalIncome;
        /**
         * This is an int rather than a boolean, so values other than 0 and 1 are not rejected
         * here.
         */
        public int isBindBank;
        /**
         * Nothing here ties it to isBindBank, so it can be null even when that flag is 1;
         * null-check it before use.
         */
        public BankInfoBean bankInfo;

        public int getWithdrawals() {
            return withdrawals;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        public int getIsBindBank() {
            return isBindBank;
        }

        public BankInfoBean getBankInfo() {
            return bankInfo;
        }

        public void setWithdrawals(int withdrawals) {
            this.withdrawals = withdrawals;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setIsBindBank(int isBindBank) {
            this.isBindBank = isBindBank;
        }

        public void setBankInfo(BankInfoBean bankInfo) {
            this.bankInfo = bankInfo;
        }

        /**
         * type 1 personal, 2 company. Serializable: Intents carry it.
         */
        public static class BankInfoBean implements Serializable {

            /**
             * Serializable with no serialVersionUID, so the JVM derives one from the class shape.
             * Adding or removing a field changes that id, and an older serialized copy then fails
             * to read back.
             */
            public int id;
            public String bankName;
            /**
             * Kept as a String, so leading zeros and long digit runs survive where an int or long
             * would lose or overflow them.
             */
            public String cardNo;
            public String cardType;
            public String bankLogo;
            public int type;
            public String name;

            public int getId() {
                return id;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getCardType() {
                return cardType;
            }

            public String getBankLogo() {
                return bankLogo;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setBankLogo(String bankLogo) {
                this.bankLogo = bankLogo;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
