/*
 * Gson model of viewing sessions. WatchMainID identifies a session, while ActivityName and
 * ActivityDate are the texts LookVideoAdapter shows, after removing "0:00:00" from the date.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 看视频首页(Video/FLMGetPayHomePage):班级的观看场次
 */
public class LookVideoEntity {
    private List<ItemList> ItemList;

    public List<ItemList> getItemList() {
        return ItemList;
    }

    public static class ItemList {
        private String WatchMainID;
        private String ActivityName;
        private String ActivityDate;

        public String getWatchMainID() {
            return WatchMainID;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public String getActivityDate() {
            return ActivityDate;
        }
    }
}
