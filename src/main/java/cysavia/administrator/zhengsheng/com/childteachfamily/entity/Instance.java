/*
 * Keeps the request addresses as string constants, all sharing one host and port, plus one shared
 * User object reached through getUser().
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Instance {

    public final static String LOGIN = "http://203.0.113.13:8089/Login";
    public final static String COURSE_DESIGN = "http://203.0.113.13:8089/CPlan/HPage";
    public final static String GET_CHILD = "http://203.0.113.13:8089/Bas/GetChild";
    public final static String GET_STEP_EIGHT = "http://203.0.113.13:8089/CPlan/R8";
    public final static String SAVE_LEARN_STORY = "http://203.0.113.13:8089/Story/SetOne";
    public final static String THEMEA_LIST = "http://203.0.113.13:8089/ThemeA/List";
    public final static String STEP_ONE_SAVE = "http://203.0.113.13:8089/CPlan/Add1";
    public final static String STEP_THREE_SAVE = "http://203.0.113.13:8089/CPlan/Add3";
    public final static String STEP_SEVEN_GET = "http://203.0.113.13:8089/CPlan/R7";
    public final static String STEP_SEVEN_SAVE = "http://203.0.113.13:8089/CPlan/Add7";
    public final static String STEP_EIGHT_SAVE = "http://203.0.113.13:8089/CPlan/Add8";
    public final static String GET_CLASS = "http://203.0.113.13:8089/Bas/GetClass";
    public final static String GET_CHILD_LEARNING_STORY="http://203.0.113.13:8089/Story/GetList";
    //课程计划单
    public final static String CPLAN_BILL="http://203.0.113.13:8089/CPlan/Bill";

    /**
     * Public and static, so any code can read, replace or clear the shared user directly, without
     * going through getUser().
     */
    public static User mUser;

    /**
     * Creates the User on the first call and returns that same object afterwards, so every caller
     * sees the same state. Setting mUser to null makes the next call build a new one.
     */
    public static User getUser(){

        if(mUser==null){

            mUser=new User();
        }

        return mUser;

    }

}
