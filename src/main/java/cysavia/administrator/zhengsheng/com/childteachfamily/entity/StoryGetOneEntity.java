/*
 * Holds a reply made of one story text and a status block. The status block, ReturnBean, carries
 * success, message and count strings plus a PagingInfoBean with four paging counts, nesting the
 * shape in the class comment field for field. All three classes are plain getter/setter beans, and
 * the nested ones are static, so each can be created on its own.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class StoryGetOneEntity {

    /**
     * Return : {"Success":"True","Message":"","Count":"1","PagingInfo":{"TotalItems":"4","ItemsPerPage":"3","CurrentPage":"1","TotalPages":"2"}}
     * Story : <p>这是个故事</p>
     */

    private ReturnBean Return;
    private String Story;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    /**
     * Returns the story text as stored. The sample holds HTML markup such as paragraph tags, and
     * nothing here strips or escapes it.
     */
    public String getStory() {
        return Story;
    }

    public void setStory(String Story) {
        this.Story = Story;
    }

    /**
     * Success is text, as in the sample's True, so a test should compare strings or parse it
     * rather than expect a boolean.
     */
    public static class ReturnBean {
        /**
         * Success : True
         * Message :
         * Count : 1
         * PagingInfo : {"TotalItems":"4","ItemsPerPage":"3","CurrentPage":"1","TotalPages":"2"}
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
         * Paging counts are stored as strings, and nothing here derives one from another. In the
         * sample, 4 TotalItems at 3 ItemsPerPage give TotalPages of 2, since 4 / 3 rounded up is
         * 2. Any such check needs Integer.parseInt on each value first.
         */
        public static class PagingInfoBean {
            /**
             * TotalItems : 4
             * ItemsPerPage : 3
             * CurrentPage : 1
             * TotalPages : 2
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
}
