/*
 * Holds a reply made of a status block, one activity title and a two-level list. Each AssIndex
 * entry carries a code, a name and its own list of GR entries, and each GR entry has a code and a
 * name. Callers walk getAssIndex() and then each entry's getGR() to reach the inner items. The
 * sample is a failed reply, with Success "False" and every count and paging value "0", so code
 * should check the Return block before using the lists. All values are strings, and lists never
 * set stay null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class GetCAIndexEntity {

    /**
     * Return : {"Success":"False","Message":"Loginfailure","Count":"0","PagingInfo":{"TotalItems":"0","ItemsPerPage":"0","CurrentPage":"0","TotalPages":"0"}}
     * ActivityTitle : CAS_2
     * AssIndex : [{"AssCode":"CAS","AssName":"情感社会性发展-n1","GR":[{"GRCode":"CAA","GRName":"情感-n2"},{"GRCode":"CAB","GRName":"社会性-n2"}]},{"AssCode":"CAC","AssName":"语言发展12-n1","GR":[{"GRCode":"CAE","GRName":"语言理解熟练123-n2"}]}]
     */

    private ReturnBean Return;
    /**
     * One title for the whole reply, not one per AssIndex entry.
     */
    private String ActivityTitle;
    /**
     * In the sample this list holds two entries: the first has two GR items and the second has
     * one. The inner lists can differ in length, so read each entry's GR on its own.
     */
    private List<AssIndexBean> AssIndex;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String ActivityTitle) {
        this.ActivityTitle = ActivityTitle;
    }

    public List<AssIndexBean> getAssIndex() {
        return AssIndex;
    }

    public void setAssIndex(List<AssIndexBean> AssIndex) {
        this.AssIndex = AssIndex;
    }

    /**
     * Success is the text "False" in the sample, not a boolean. Boolean.parseBoolean("False")
     * gives false because it ignores case.
     */
    public static class ReturnBean {
        /**
         * Success : False
         * Message : Loginfailure
         * Count : 0
         * PagingInfo : {"TotalItems":"0","ItemsPerPage":"0","CurrentPage":"0","TotalPages":"0"}
         */

        private String Success;
        private String Message;
        private String Count;
        /**
         * The paging block is nested one level deeper, so reaching a value needs
         * getReturn().getPagingInfo() with a null check at each step.
         */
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
         * Each value is text such as "0". Integer.parseInt("0") gives 0, but an empty value would
         * throw.
         */
        public static class PagingInfoBean {
            /**
             * TotalItems : 0
             * ItemsPerPage : 0
             * CurrentPage : 0
             * TotalPages : 0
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

    public static class AssIndexBean {
        /**
         * AssCode : CAS
         * AssName : 情感社会性发展-n1
         * GR : [{"GRCode":"CAA","GRName":"情感-n2"},{"GRCode":"CAB","GRName":"社会性-n2"}]
         */

        private String AssCode;
        private String AssName;
        /**
         * This entry's inner list. In the sample, the entry with AssCode CAS holds GRCode CAA and
         * CAB.
         */
        private List<GRBean> GR;

        public String getAssCode() {
            return AssCode;
        }

        public void setAssCode(String AssCode) {
            this.AssCode = AssCode;
        }

        public String getAssName() {
            return AssName;
        }

        public void setAssName(String AssName) {
            this.AssName = AssName;
        }

        public List<GRBean> getGR() {
            return GR;
        }

        public void setGR(List<GRBean> GR) {
            this.GR = GR;
        }

        /**
         * Leaf of the two-level list: a code and a name, both text, with no link back to its
         * parent AssIndexBean.
         */
        public static class GRBean {
            /**
             * GRCode : CAA
             * GRName : 情感-n2
             */

            private String GRCode;
            private String GRName;

            public String getGRCode() {
                return GRCode;
            }

            public void setGRCode(String GRCode) {
                this.GRCode = GRCode;
            }

            public String getGRName() {
                return GRName;
            }

            public void setGRName(String GRName) {
                this.GRName = GRName;
            }
        }
    }
}
