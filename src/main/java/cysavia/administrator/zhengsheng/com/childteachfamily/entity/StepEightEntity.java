/*
 * Holds a reply that pairs a status block with one activity's ID, name and begin time, all kept as
 * strings. The status block is an MReturn carrying count, ID, message, plan state and success, as
 * the sample in the class comment shows. Setters assign without checks, so any value, null
 * included, is stored as given.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class StepEightEntity {

    /**
     * Return : {"Count":"1","ID":"","Message":"","PlanState":"2","Success":"True"}
     * ActivityInP : 28
     * ActivityInPName : 互动游戏3
     * BeginTime : 1467425400
     */

    private MReturn Return;
    private String ActivityInP;
    private String ActivityInPName;
    private String BeginTime;

    public String getActivityInP() {
        return ActivityInP;
    }

    public void setActivityInP(String activityInP) {
        ActivityInP = activityInP;
    }

    public String getActivityInPName() {
        return ActivityInPName;
    }

    public void setActivityInPName(String activityInPName) {
        ActivityInPName = activityInPName;
    }

    /**
     * BeginTime is kept as text exactly as received, and any conversion to a number or date is
     * left to the caller.
     */
    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public MReturn getReturn() {
        return Return;
    }

    /**
     * Lower-case return is a reserved word in Java, so it cannot serve as a parameter name. The
     * capitalised Return used for the field is a legal identifier.
     */
    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    /**
     * MReturn is a non-static inner class, so building one needs an enclosing StepEightEntity, as
     * in entity.new MReturn(). Its values, such as PlanState, arrive as strings and must be parsed
     * before any numeric comparison.
     */
    public class MReturn {
        private String Count;
        private String ID;
        private String Message;
        private String PlanState;
        private String Success;

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String planState) {
            PlanState = planState;
        }

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }
    }
}
