/*
 * Models a paged reply: a status part (code, msg, success) wraps a DataBean carrying page
 * bookkeeping and a result list, where each ResultBean describes one record with counts, times and
 * its own datas list of DatasBean entries. Every class is a plain holder whose getters and setters
 * read or assign the same public field, with nothing computed or checked. Nested classes are
 * static, so a caller can build a DatasBean, add it to a list, pass that to ResultBean.setDatas,
 * then add the ResultBean to the list given to DataBean.setResult.
 */
package com.fenvatia.client.response;

import java.util.List;

public class RedevTiResponse {

    /**
     * code is held as text, so test it with equals, not numeric comparison.
     */
    public String code;

    public DataBean data;
    public String msg;
    /**
     * success starts false and is independent of data, which starts null.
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

    public static class DataBean {

        /**
         * None of the paging fields is derived from another: each holds only what was set. With
         * nothing set, currentPage, pageCount and totalCount are 0 while firstPage and lastPage
         * are both false, so code that stops on isLastPage would not stop on a default instance.
         */
        public int currentPage;
        public int endIndex;
        /**
         * extInfo is typed Object and holds whatever was assigned, so readers must check its
         * runtime type before casting.
         */
        public Object extInfo;
        public boolean firstPage;
        public boolean lastPage;
        public int nextPage;
        public int pageCount;
        public int pageSize;
        public int previousPage;
        public int startIndex;
        public int totalCount;
        public String unit;
        /**
         * The result list is stored by reference and is null until set, so an empty page may show
         * as either null or an empty list depending on how it was filled.
         */
        public List<ResultBean> result;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public Object getExtInfo() {
            return extInfo;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPreviousPage() {
            return previousPage;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public void setExtInfo(Object extInfo) {
            this.extInfo = extInfo;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPreviousPage(int previousPage) {
            this.previousPage = previousPage;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Paging flags and index fields sit on DataBean only; a ResultBean carries no page
         * position, so its place comes solely from its index in the result list.
         */
        public static class ResultBean {

            /**
             * activityTemplateId is an Object, so a null there and a value of any type both pass
             * through unchanged.
             */
            public Object activityTemplateId;
            /**
             * created, startTime and endTime are longs, so values above int's 2147483647 fit;
             * narrowing one to int would truncate it.
             */
            public long created;
            public long endTime;
            public int id;
            public int maxReqCount;
            public String name;
            public int onBoard;
            /**
             * redCount, redPriceCount, userCount and maxReqCount are kept separately and never
             * checked against each other or against the size of datas.
             */
            public int redCount;
            public int redPriceCount;
            public long startTime;
            /**
             * status, onBoard and triggerScene are raw ints; no meaning or range is enforced, and
             * unset ones read 0.
             */
            public int status;
            public int triggerScene;
            public int userCount;
            /**
             * The nested list is kept by reference and is null until set, so later edits to the
             * passed list show through.
             */
            public List<DatasBean> datas;

            public Object getActivityTemplateId() {
                return activityTemplateId;
            }

            public long getCreated() {
                return created;
            }

            public List<DatasBean> getDatas() {
                return datas;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public int getMaxReqCount() {
                return maxReqCount;
            }

            public String getName() {
                return name;
            }

            public int getOnBoard() {
                return onBoard;
            }

            public int getRedCount() {
                return redCount;
            }

            public int getRedPriceCount() {
                return redPriceCount;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public int getTriggerScene() {
                return triggerScene;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setActivityTemplateId(Object activityTemplateId) {
                this.activityTemplateId = activityTemplateId;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public void setDatas(List<DatasBean> datas) {
                this.datas = datas;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaxReqCount(int maxReqCount) {
                this.maxReqCount = maxReqCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOnBoard(int onBoard) {
                this.onBoard = onBoard;
            }

            public void setRedCount(int redCount) {
                this.redCount = redCount;
            }

            public void setRedPriceCount(int redPriceCount) {
                this.redPriceCount = redPriceCount;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTriggerScene(int triggerScene) {
                this.triggerScene = triggerScene;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            /**
             * Each DatasBean pairs an amount with a produceAmount as separate ints; nothing
             * subtracts or compares them, and sums over many entries wrap silently past
             * 2147483647.
             */
            public static class DatasBean {

                public int amount;
                public String couponTemplateName;
                public int id;
                public int produceAmount;

                public int getAmount() {
                    return amount;
                }

                public String getCouponTemplateName() {
                    return couponTemplateName;
                }

                public int getId() {
                    return id;
                }

                public int getProduceAmount() {
                    return produceAmount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setCouponTemplateName(String couponTemplateName) {
                    this.couponTemplateName = couponTemplateName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setProduceAmount(int produceAmount) {
                    this.produceAmount = produceAmount;
                }
            }
        }
    }
}
