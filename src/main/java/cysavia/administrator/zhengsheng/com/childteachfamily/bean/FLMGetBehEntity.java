/*
 * Gson model for the grade choices of a sensory assessment. Return reuses CMainIdEntity as the
 * status block, and BehFraList holds the choices. Gson fills fields by name, so they must keep the
 * exact JSON keys.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.bean;

import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CMainIdEntity;

import java.util.List;

/**
 * 感统评测的等级(FeelInt/FLMGetBehFra):Beh 为等级名称,Fra 为提交时的 BehID
 */
public class FLMGetBehEntity {
    private CMainIdEntity Return;
    private List<BehFraListBean> BehFraList;

    public CMainIdEntity getReturn() {
        return Return;
    }

    public List<BehFraListBean> getBehFraList() {
        return BehFraList;
    }

    /**
     * One choice, with both values kept as plain strings.
     */
    public static class BehFraListBean {
        private String Beh;
        private String Fra;

        public String getBeh() {
            return Beh;
        }

        public String getFra() {
            return Fra;
        }
    }
}
