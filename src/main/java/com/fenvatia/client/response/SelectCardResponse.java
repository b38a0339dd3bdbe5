/*
 * Holds one reply envelope whose data is a List of DataBean cards. Each card has an id, bank name,
 * card number, card type, logo and background strings, an int type, a holder name and an id-card
 * string. DataBean is the only class here that implements Serializable. Every field is public with
 * a plain getter and setter.
 */
package com.fenvatia.client.response;

import java.io.Serializable;
import java.util.List;

/**
 * The bound cards of one type.
 */
public class SelectCardResponse {

    public String code;
    /**
     * A bare List with no wrapper, unlike the result list in PersonalResponse; it is null when
     * unset, so check it before iterating.
     */
    public List<DataBean> data;
    public String msg;
    public boolean success;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * type 1 personal, 2 company. Serializable: Intents carry it.
     */
    public static class DataBean implements Serializable {

        /**
         * Serializable without a serialVersionUID, so changing DataBean's fields changes the
         * derived id and breaks reading back copies written earlier.
         */
        public int id;
        public String bankName;
        /**
         * Kept as a String, so long digit runs and leading zeros survive unchanged.
         */
        public String cardNo;
        public String cardType;
        public String bankLogo;
        public String bankBackGround;
        public int type;
        public String name;
        /**
         * idCard goes along with the card whenever DataBean is serialized, since no field is
         * marked transient.
         */
        public String idCard;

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

        public String getBankBackGround() {
            return bankBackGround;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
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

        public void setBankBackGround(String bankBackGround) {
            this.bankBackGround = bankBackGround;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
