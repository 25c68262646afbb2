/*
 * Gson model of the videos in one viewing session; unlike most sibling models, it also has
 * setters. Each VideoList entry carries its sub-id, date, type, start and end times, room id,
 * camera list and Url, all as strings.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 一个观看场次的视频(Video/FLMGetVideoList):CaremaList 是逗号分隔的摄像头编号
 */
public class LookVideoListEntity {
    private List<VideoList> VideoList;

    public List<VideoList> getVideoList() {
        return VideoList;
    }

    public static class VideoList {
        private String WatchSubID;
        private String ActivityDate;
        /**
         * LookVideoListAdapter compares this with "0" to choose the row title.
         */
        private String ActivityType;
        /**
         * StartDate and EndDate are shown joined by "~" after the date.
         */
        private String StartDate;
        private String EndDate;
        private String RoomID;
        /**
         * Shown as it is after the camera label; nothing here splits it.
         */
        private String CaremaList;
        private String Url;

        public String getWatchSubID() {
            return WatchSubID;
        }

        public void setWatchSubID(String WatchSubID) {
            this.WatchSubID = WatchSubID;
        }

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String ActivityDate) {
            this.ActivityDate = ActivityDate;
        }

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String ActivityType) {
            this.ActivityType = ActivityType;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String RoomID) {
            this.RoomID = RoomID;
        }

        public String getCaremaList() {
            return CaremaList;
        }

        public void setCaremaList(String CaremaList) {
            this.CaremaList = CaremaList;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
