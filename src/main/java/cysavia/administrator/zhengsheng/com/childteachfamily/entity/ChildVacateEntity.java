/*
 * Gson model of the child leave list. Return wraps the status text, and LeaveList holds one entry
 * per request with its date, type name and state name, all as strings formatted by the server.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 幼儿请假列表(FLM/LeaveGet):Return.Success 为 "1" 时 LeaveList 有数据
 */
public class ChildVacateEntity {
    private ReturnBean Return;
    private List<LeaveListBean> LeaveList;

    public ReturnBean getReturn() {
        return Return;
    }

    public List<LeaveListBean> getLeaveList() {
        return LeaveList;
    }

    /**
     * Keeps the status as text rather than as a boolean.
     */
    public static class ReturnBean {
        private String Success;

        public String getSuccess() {
            return Success;
        }
    }

    public static class LeaveListBean {
        private String LeaveDate;
        private String LeaveTypeName;
        private String LeaveStateName;

        public String getLeaveDate() {
            return LeaveDate;
        }

        public String getLeaveTypeName() {
            return LeaveTypeName;
        }

        public String getLeaveStateName() {
            return LeaveStateName;
        }
    }
}
