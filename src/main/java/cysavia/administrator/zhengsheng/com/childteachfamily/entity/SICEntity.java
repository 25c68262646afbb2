/*
 * Gson model of the assessment type list. TypeList pairs each TypeID with its TypeName, and Return
 * is the shared status block.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 感统评测类型列表(FeelInt/FLMGetTypeList),Return 带回所选孩子的评测记录 ID
 */
public class SICEntity {
    private CMainIdEntity Return;
    private List<TypeListBean> TypeList;

    public CMainIdEntity getReturn() {
        return Return;
    }

    public List<TypeListBean> getTypeList() {
        return TypeList;
    }

    /**
     * Both the id and the name are strings.
     */
    public static class TypeListBean {
        private String TypeID;
        private String TypeName;

        public String getTypeID() {
            return TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
