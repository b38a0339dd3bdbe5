/*
 * Models a reply with a status part (code, msg, success) and a data part holding a balance, a
 * profile info with labels, and a video, all as plain holders whose getters and setters read or
 * assign the same public field with no checks or copies. Its layout matches MineResponse except
 * that InfoBean here has only typed fields and no celebrityId, fans or platform entries. Each
 * nested class is static and can be built alone, then attached through its parent's setter; unset
 * object fields read null, ints 0 and booleans false.
 */
package com.fenvatia.client.response;

import java.util.List;

public class PersonpageResponse {

    /**
     * code is a String, so it is compared with equals rather than as a number.
     */
    public String code;

    public DataBean data;
    public String msg;
    /**
     * A new instance reads success false and data null; neither is set from the other, so success
     * true with null data is possible and callers should check both.
     */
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
     * This DataBean and its nested beans are separate types from MineResponse's classes of the
     * same names, so an object of one cannot be stored in the other's fields even though the
     * balance, labels and video layouts match.
     */
    public static class DataBean {

        public BalanceBean balance;
        public InfoBean info;
        public VideoBean video;

        public BalanceBean getBalance() {
            return balance;
        }

        public InfoBean getInfo() {
            return info;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public static class BalanceBean {

            /**
             * celebrityId is an int here, so a missing value reads as 0 rather than null.
             */
            public int celebrityId;
            /**
             * Amounts are stored exactly as given, with no unit conversion; int arithmetic on them
             * wraps silently above 2147483647.
             */
            public int merciAmount;
            public int rmbAmount;

            public int getCelebrityId() {
                return celebrityId;
            }

            public int getMerciAmount() {
                return merciAmount;
            }

            public int getRmbAmount() {
                return rmbAmount;
            }

            public void setCelebrityId(int celebrityId) {
                this.celebrityId = celebrityId;
            }

            public void setMerciAmount(int merciAmount) {
                this.merciAmount = merciAmount;
            }

            public void setRmbAmount(int rmbAmount) {
                this.rmbAmount = rmbAmount;
            }
        }

        public static class InfoBean {

            public String avatarUrl;
            public String briefIntroduction;
            /**
             * Status, type and verified stay raw ints with defaults of 0; nothing in this class
             * maps them to meanings.
             */
            public int celebrityStatus;
            public int celebrityType;
            /**
             * The labels list is kept by reference and is null until set, so iterate only after a
             * null check, and expect outside edits to the passed list to show through.
             */
            public List<LabelsBean> labels;
            public String phone;
            public String regionCode;
            public String remark;
            public String stageName;
            public int verified;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public int getCelebrityStatus() {
                return celebrityStatus;
            }

            public int getCelebrityType() {
                return celebrityType;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public String getPhone() {
                return phone;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public String getRemark() {
                return remark;
            }

            public String getStageName() {
                return stageName;
            }

            public int getVerified() {
                return verified;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setCelebrityStatus(int celebrityStatus) {
                this.celebrityStatus = celebrityStatus;
            }

            public void setCelebrityType(int celebrityType) {
                this.celebrityType = celebrityType;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }

            public void setVerified(int verified) {
                this.verified = verified;
            }

            /**
             * Each label carries id, name and weight; order is whatever the list holds, and weight
             * is not used to sort anything here.
             */
            public static class LabelsBean {

                public int id;
                public String name;
                public int weight;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getWeight() {
                    return weight;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }
            }
        }

        /**
         * Video size is two independent ints; an unset video reads width 0 and height 0, so divide
         * one by the other only after checking for zero.
         */
        public static class VideoBean {

            public String cover;
            public int height;
            public String url;
            public int videoId;
            public int width;

            public String getCover() {
                return cover;
            }

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getVideoId() {
                return videoId;
            }

            public int getWidth() {
                return width;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
