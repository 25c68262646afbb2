/*
 * Holds a reply listing medicine records together with a status block: Medicine is a list of
 * MedicineBean entries, and Return is a ReturnBean with success, message and count. Each record
 * carries a period value, a date-time, an explanation, a state code with its display name, and a
 * teacher code with its name, all as strings. Every class here implements Serializable, so the
 * whole object can be written with Java serialization.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the full object graph, so it succeeds only if the List held in
 * Medicine is itself serializable, as ArrayList is. With no serialVersionUID declared, the runtime
 * computes one from the class shape, so adding or removing a field makes earlier serialized forms
 * fail to load with InvalidClassException.
 */
public class TakeMedicineEntity implements Serializable {

    /**
     * Return : {"Success":"True","Message":"","Count":"6"}
     * Medicine : [{"MedicinePeriod":"1467421200","MedicineDate":"2016-07-02T08:00:00","Explain":"不错的说明","MedicineState":"2","MedicineStateName":"已服药","Teacher":"1","TeacherName":"张三"},{"MedicinePeriod":"1467334800","MedicineDate":"2016-07-01T08:00:00","Explain":"不错的说明","MedicineState":"2","MedicineStateName":"已服药","Teacher":"1","TeacherName":"张三"},{"MedicinePeriod":"1467248400","MedicineDate":"2016-06-30T08:00:00","Explain":"不错的说明","MedicineState":"2","MedicineStateName":"已服药","Teacher":"1","TeacherName":"张三"}]
     */

    private ReturnBean Return;
    private List<MedicineBean> Medicine;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<MedicineBean> getMedicine() {
        return Medicine;
    }

    /**
     * Keeps the caller's list itself rather than a copy. The sample lists records newest first,
     * and that order comes from the input, since nothing here sorts.
     */
    public void setMedicine(List<MedicineBean> Medicine) {
        this.Medicine = Medicine;
    }

    public static class ReturnBean implements Serializable {
        /**
         * Success : True
         * Message :
         * Count : 6
         */

        private String Success;
        private String Message;
        private String Count;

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
    }

    /**
     * Static nested and serializable, so a MedicineBean can be created and serialized without any
     * TakeMedicineEntity around it.
     */
    public static class MedicineBean implements Serializable {
        /**
         * MedicinePeriod : 1467421200
         * MedicineDate : 2016-07-02T08:00:00
         * Explain : 不错的说明
         * MedicineState : 2
         * MedicineStateName : 已服药
         * Teacher : 1
         * TeacherName : 张三
         */

        private String MedicinePeriod;
        private String MedicineDate;
        private String Explain;
        /**
         * MedicineState holds a code and MedicineStateName its display text. Both are stored
         * independently, so setting one never updates the other.
         */
        private String MedicineState;
        private String MedicineStateName;
        private String Teacher;
        private String TeacherName;

        /**
         * MedicinePeriod is numeric text kept as received, and MedicineDate is a separate
         * date-time string. Nothing here converts one into the other or keeps them in step.
         */
        public String getMedicinePeriod() {
            return MedicinePeriod;
        }

        public void setMedicinePeriod(String MedicinePeriod) {
            this.MedicinePeriod = MedicinePeriod;
        }

        public String getMedicineDate() {
            return MedicineDate;
        }

        public void setMedicineDate(String MedicineDate) {
            this.MedicineDate = MedicineDate;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getMedicineState() {
            return MedicineState;
        }

        public void setMedicineState(String MedicineState) {
            this.MedicineState = MedicineState;
        }

        public String getMedicineStateName() {
            return MedicineStateName;
        }

        public void setMedicineStateName(String MedicineStateName) {
            this.MedicineStateName = MedicineStateName;
        }

        public String getTeacher() {
            return Teacher;
        }

        public void setTeacher(String Teacher) {
            this.Teacher = Teacher;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }
    }
}
