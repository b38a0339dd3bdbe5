/*
 * Models a paged reply of flow records: a status part (code, msg, success) wraps a DataBean with
 * page bookkeeping and a result list of ResultBean entries, each holding amounts, an id, a flow
 * type and description and a creation time. The paging layout matches RedevTiResponse but these
 * are separate types, so DataBean objects cannot be moved between the two. Every class is a plain
 * holder; getters and setters only read or assign the same public field, and unset fields read
 * null, 0 or false.
 */
package com.fenvatia.client.response;

import java.util.List;

public class RefleReResponse {

    /**
     * code is a String, so it is tested with equals.
     */
    public String code;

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

    public static class DataBean {

        /**
         * Paging fields are stored independently; for example setting currentPage to 3 and
         * pageCount to 3 does not set lastPage, which stays false until assigned.
         */
        public int currentPage;
        public int endIndex;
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
         * result is null until set and is kept by reference, so a caller must null-check it before
         * iterating.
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
         * ResultBean is static, so entries can be built alone with new
         * RefleReResponse.DataBean.ResultBean() and added to the list passed to setResult.
         */
        public static class ResultBean {

            /**
             * activityName and status are typed Object, so they may hold null or any type and need
             * an instanceof check before a cast.
             */
            public Object activityName;
            /**
             * afterMerciAmount and afterRmbAmount are stored as given; nothing here adds rmbAmount
             * to a prior balance to produce them, so consistency between consecutive records is up
             * to whoever fills them.
             */
            public int afterMerciAmount;
            public int afterRmbAmount;
            public int businessType;
            /**
             * celebrityId is an int here, so a missing id reads as 0.
             */
            public int celebrityId;
            /**
             * created is a long, so values past int's 2147483647 fit; casting it to int would
             * truncate.
             */
            public long created;
            public String flowDesc;
            /**
             * flowType and businessType are raw ints with no mapping here; unset they read 0,
             * which cannot be told apart from an explicit 0.
             */
            public int flowType;
            public int id;
            public int rmbAmount;
            public Object status;

            public Object getActivityName() {
                return activityName;
            }

            public int getAfterMerciAmount() {
                return afterMerciAmount;
            }

            public int getAfterRmbAmount() {
                return afterRmbAmount;
            }

            public int getBusinessType() {
                return businessType;
            }

            public int getCelebrityId() {
                return celebrityId;
            }

            public long getCreated() {
                return created;
            }

            public String getFlowDesc() {
                return flowDesc;
            }

            public int getFlowType() {
                return flowType;
            }

            public int getId() {
                return id;
            }

            public int getRmbAmount() {
                return rmbAmount;
            }

            public Object getStatus() {
                return status;
            }

            public void setActivityName(Object activityName) {
                this.activityName = activityName;
            }

            public void setAfterMerciAmount(int afterMerciAmount) {
                this.afterMerciAmount = afterMerciAmount;
            }

            public void setAfterRmbAmount(int afterRmbAmount) {
                this.afterRmbAmount = afterRmbAmount;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public void setCelebrityId(int celebrityId) {
                this.celebrityId = celebrityId;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public void setFlowDesc(String flowDesc) {
                this.flowDesc = flowDesc;
            }

            public void setFlowType(int flowType) {
                this.flowType = flowType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRmbAmount(int rmbAmount) {
                this.rmbAmount = rmbAmount;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }
}
