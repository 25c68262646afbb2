/*
 * Holds one reading record in study_Read. Its fields are public strings except LikeDegree, a float
 * that reads 0.0 until set, while the string fields start as null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Study_Onedetails_entity {
    public Study_Read study_Read;

    /**
     * Study_Read is a non-static inner class, so it is created as entity.new Study_Read().
     */
    public  class Study_Read {
       public String ChildCode;
       public String ChildName;
       public String ClassCode;
       public String KinshipName;
       public String KinshipTerms;
       public String KinshipTermsName;
       public float LikeDegree;
       public String LikeFrame;
       public String ReadDateTime;
       public String BookName;
       public String StudyReadID;
    }

    public class Return {
        public String Count;
        public String Message;
        public String Success;
        //子项 PagingInfo Return
        public class PagingInfo {

        }
    }
}
