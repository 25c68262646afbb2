/*
 * Holds one server reply built from three parts. The Concern part has a child's code and name plus
 * two titled lists of daily values. The daily part has four text fields. The Return part has a
 * success flag, a message, a count and a paging block. Every leaf value is a String, including
 * counts and page numbers, so callers parse or compare text themselves. Getters and setters only
 * store and hand back what they are given, and any part never set stays null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * The sample above shows Title1, Title2, Daily1 and Daily2 beside ReturnBean, but in this class
 * they are fields of ConcernBean, reached through getConcern().
 */
public class ConcernDailyReturn {
    /**
     * ReturnBean : {"Success":"","Message":"","Count":"","PagingInfo":{"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}}
     * Title1 : 近7天
     * Title2 : 近15天
     * Daily1 : ["","0","0","0","0","0","0","0"]
     * Daily2 : ["","0","0","0","0","0","0","0"]
     */

    private DailyBean daily;
    /**
     * Field names keep the capitalisation of the reply keys, as in Concern and Return; daily is
     * the one lower-case field.
     */
    private ConcernBean Concern;
    private ReturnBean Return;

    public DailyBean getDaily() {
        return daily;
    }

    public void setDaily(DailyBean daily) {
        this.daily = daily;
    }

    public ConcernBean getConcern() {
        return Concern;
    }

    public void setConcern(ConcernBean Concern) {
        this.Concern = Concern;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }


    /**
     * Plain holder of one child's code and name with two labelled lists; nothing ties the list
     * lengths to each other or to the titles.
     */
    public static class ConcernBean {

        private String ChildCode;
        private String ChildName;
        /**
         * In the sample, Title1 ("近7天") sits beside Daily1 and Title2 ("近15天") beside Daily2; they
         * are separate strings, so callers pair them by name.
         */
        private String Title1;
        private String Title2;
        /**
         * In the sample each Daily list has eight strings: the first is empty and the other seven
         * are "0". Integer.parseInt on that empty first entry throws NumberFormatException, so
         * numeric use must skip or guard it.
         */
        private List<String> Daily1;
        private List<String> Daily2;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getTitle1() {
            return Title1;
        }

        public void setTitle1(String Title1) {
            this.Title1 = Title1;
        }

        public String getTitle2() {
            return Title2;
        }

        public void setTitle2(String Title2) {
            this.Title2 = Title2;
        }

        public List<String> getDaily1() {
            return Daily1;
        }

        public void setDaily1(List<String> Daily1) {
            this.Daily1 = Daily1;
        }

        public List<String> getDaily2() {
            return Daily2;
        }

        public void setDaily2(List<String> Daily2) {
            this.Daily2 = Daily2;
        }
    }

    /**
     * Success, Count and the paging values are text, not boolean or int. The sample shows them
     * empty, so Integer.parseInt(getCount()) fails on "" and callers must handle that case.
     */
    public static class ReturnBean {
        /**
         * Success :
         * Message :
         * Count :
         * PagingInfo : {"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}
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
         * Has the same four fields as the paging classes nested in other entities, but it is its
         * own type, so objects cannot be passed between them.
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

    /**
     * Four plain text fields with no checks; getDaily() returns null until setDaily is called.
     */
    public static class DailyBean {
        private String AttPercent;
        private String Ranking;
        private String Mark;
        private String Parent;

        public String getAttPercent() {
            return AttPercent;
        }

        /**
         * Assigns the capitalised field from a lower-case parameter, so no this. prefix is needed
         * here, unlike the other setters.
         */
        public void setAttPercent(String attPercent) {
            AttPercent = attPercent;
        }

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String ranking) {
            Ranking = ranking;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String mark) {
            Mark = mark;
        }

        public String getParent() {
            return Parent;
        }

        public void setParent(String parent) {
            Parent = parent;
        }
    }
}
