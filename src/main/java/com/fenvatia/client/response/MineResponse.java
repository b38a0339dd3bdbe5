/*
 * Models a reply made of a status part (code, msg, success) and a nested data part that groups
 * three sub-objects: a balance, a profile info with a list of labels, and a video. Every level is
 * a plain holder: public fields plus getters and setters that read or assign the same field, with
 * no checks, copies or derived values. The nested classes are static, so each can be built on its
 * own, for example new MineResponse.DataBean(), and then attached through the parent's setter.
 * Until a setter or direct assignment runs, object fields are null, ints 0 and booleans false.
 */
package com.fenvatia.client.response;

import java.util.List;

public class MineResponse {

    /**
     * The status code is kept as a String, so comparisons against it must use string equality, not
     * numeric comparison.
     */
    public String code;

    public DataBean data;
    public String msg;
    /**
     * success defaults to false, so a freshly built instance reports failure until it is set;
     * isSuccess follows the JavaBean naming for boolean properties.
     */
    public boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns null when no data part was set, so callers should check before reaching into
     * balance, info or video.
     */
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
     * This DataBean and its nested beans are distinct types from the same-named classes in other
     * response classes, so they cannot be assigned across even when the fields match.
     */
    public static class DataBean {

        /**
         * Each of the three sub-objects is independent and may be null on its own, for example
         * balance set while video is not.
         */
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
             * Here celebrityId is an int, so an absent value reads as 0, whereas InfoBean keeps
             * its own celebrityId as Object and reads null when absent.
             */
            public int celebrityId;
            /**
             * Both amounts are plain ints with no unit or conversion applied; arithmetic on them
             * wraps past 2147483647 without error.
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
             * Fields typed Object (celebrityId, celebrityPriceVOS, fans, livePlatform,
             * platformAccount) hold whatever value was assigned, so readers must test the runtime
             * type with instanceof before casting.
             */
            public Object celebrityId;
            public Object celebrityPriceVOS;
            /**
             * Status, type and verified are raw ints; nothing here maps them to meanings or limits
             * their range.
             */
            public int celebrityStatus;
            public int celebrityType;
            public Object fans;
            /**
             * The labels list is stored by reference, so later changes to the list passed in show
             * through getLabels; it stays null until set, so loops over it need a null check.
             */
            public List<LabelsBean> labels;
            public Object livePlatform;
            public String phone;
            public Object platformAccount;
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

            public Object getCelebrityId() {
                return celebrityId;
            }

            public Object getCelebrityPriceVOS() {
                return celebrityPriceVOS;
            }

            public int getCelebrityStatus() {
                return celebrityStatus;
            }

            public int getCelebrityType() {
                return celebrityType;
            }

            public Object getFans() {
                return fans;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public Object getLivePlatform() {
                return livePlatform;
            }

            public String getPhone() {
                return phone;
            }

            public Object getPlatformAccount() {
                return platformAccount;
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

            public void setCelebrityId(Object celebrityId) {
                this.celebrityId = celebrityId;
            }

            public void setCelebrityPriceVOS(Object celebrityPriceVOS) {
                this.celebrityPriceVOS = celebrityPriceVOS;
            }

            public void setCelebrityStatus(int celebrityStatus) {
                this.celebrityStatus = celebrityStatus;
            }

            public void setCelebrityType(int celebrityType) {
                this.celebrityType = celebrityType;
            }

            public void setFans(Object fans) {
                this.fans = fans;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
            }

            public void setLivePlatform(Object livePlatform) {
                this.livePlatform = livePlatform;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPlatformAccount(Object platformAccount) {
                this.platformAccount = platformAccount;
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
             * LabelsBean entries carry an id, a name and a weight; the list keeps them in whatever
             * order they were added, and nothing here sorts by weight.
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
         * VideoBean keeps width and height as separate ints with no aspect ratio derived; for
         * example width 1080 and height 1920 stay exactly those values, and an unset size reads as
         * 0 by 0.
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
