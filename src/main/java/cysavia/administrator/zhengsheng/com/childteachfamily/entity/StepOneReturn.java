package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 课程计划第一步的返回;Newreadinglist、Returnstudylist 只声明了这个字段,没有读它
 */
public class StepOneReturn {
}
