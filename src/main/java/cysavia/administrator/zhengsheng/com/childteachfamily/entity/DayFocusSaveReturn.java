/*
 * Holds a status reply: a success flag, a message and a count, all as text, plus a nested paging
 * block. It has the same fields as the Return part nested in other entities, but as a top-level
 * class, so callers read them directly instead of through getReturn().
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class DayFocusSaveReturn {

    /**
     * Success is text. A test must compare strings, for example "True".equals(getSuccess()), or
     * use Boolean.parseBoolean, which ignores case and gives false for null.
     */
    private String Success;
    private String Message;
    private String Count;
    private PagingInfoBean PagingInfo;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public PagingInfoBean getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfoBean PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    /**
     * Declared inside this class, so it is a distinct type from every other PagingInfoBean in the
     * package even though the fields match.
     */
    public static class PagingInfoBean {
        /**
         * TotalItems :
         * ItemsPerPage :
         * CurrentPage :
         * TotalPages :
         */

        private String TotalItems;
        private String ItemsPerPage;
        private String CurrentPage;
        private String TotalPages;

        public String getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(String TotalItems) {
            this.TotalItems = TotalItems;
        }

        public String getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(String ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public String getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(String TotalPages) {
            this.TotalPages = TotalPages;
        }
    }
}
