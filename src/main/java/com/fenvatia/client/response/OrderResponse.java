/*
 * Holds one reply envelope whose data wraps a list of ResultBean rows. Each row is an order with
 * two int ids, sender and receiver names, an int receiverType, a request text, an avatar URL, a
 * long created stamp, an int orderStatus and a nested VideoVoBean. The classes nest as
 * OrderResponse, then DataBean, then ResultBean, then VideoVoBean, and every layer exposes public
 * fields plus plain getters and setters. ResultBean has all the fields of PersonalResponse's
 * ResultBean and adds orderStatus and videoVo.
 */
package com.fenvatia.client.response;

import java.util.List;

/**
 * A page of accepted orders of one state.
 */
public class OrderResponse {

    public String code;
    /**
     * Can be null, so reaching a row means checking data and then result before indexing.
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
     * Only wraps the list; no count or paging fields sit beside it.
     */
    public static class DataBean {

        /**
         * Null when never set, which is different from an empty list, so check for both before
         * iterating.
         */
        public List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * orderStatus 3 to record, 5 in processing, 6 / 8 recorded, 9 done; created in ms.
         */
        public static class ResultBean {

            public int orderId;
            public int orderDetailId;
            public String senderName;
            public String receiveName;
            public int receiverType;
            public String reqDetail;
            public String avatarUrl;
            /**
             * This is a long because millisecond stamps go past int's range; a value of
             * 1,700,000,000,000 is about 790 times Integer.MAX_VALUE.
             */
            public long created;
            /**
             * Because this is a primitive, an unset status reads 0, which is outside the listed
             * codes.
             */
            public int orderStatus;
            /**
             * Stays null until set, so callers must null-check it before reading url or cover.
             */
            public VideoVoBean videoVo;

            public int getOrderId() {
                return orderId;
            }

            public int getOrderDetailId() {
                return orderDetailId;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public int getReceiverType() {
                return receiverType;
            }

            public String getReqDetail() {
                return reqDetail;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public long getCreated() {
                return created;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public VideoVoBean getVideoVo() {
                return videoVo;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderDetailId(int orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public void setReceiverType(int receiverType) {
                this.receiverType = receiverType;
            }

            public void setReqDetail(String reqDetail) {
                this.reqDetail = reqDetail;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setVideoVo(VideoVoBean videoVo) {
                this.videoVo = videoVo;
            }

            /**
             * The delivered video; absent before recording.
             */
            public static class VideoVoBean {

                public String url;
                public String cover;
                /**
                 * Width and height are ints that read 0 when unset, so an aspect ratio needs a
                 * zero check. Cast to float before dividing, because 1080/1920 in int arithmetic
                 * gives 0.
                 */
                public int width;
                public int height;

                public String getUrl() {
                    return url;
                }

                public String getCover() {
                    return cover;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }
    }
}
