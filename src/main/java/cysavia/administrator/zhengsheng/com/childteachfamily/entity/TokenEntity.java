/*
 * Holds a reply made of a boolean success flag, a message and a Data list. Each Data entry carries
 * account and type codes, a token and user credentials. Unlike the string flags in the other reply
 * classes here, Success is a primitive boolean, read through isSuccess. The sample in the class
 * comment shows a single Data entry whose UserCode and PassWord are null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class TokenEntity {

    /**
     * Success : true
     * Msg : 执行成功
     * Data : [{"AccountID":"<account-id>","KindCode":"20041","TypeCode":"10","BaiduAccount":"120","Token":"<token>","UserCode":null,"PassWord":null}]
     */

    private boolean Success;
    private String Msg;
    private List<Data> Data;

    /**
     * Success is a primitive, so it reads false when never set, and a missing flag looks the same
     * to callers as an explicit false.
     */
    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so Data entries can be created without an enclosing TokenEntity. The field
     * and the type may share the name Data because Java keeps variable names and type names apart.
     */
    public static class Data {
        /**
         * AccountID : <account-id>
         * KindCode : 20041
         * TypeCode : 10
         * BaiduAccount : 120
         * Token : <token>
         * UserCode : null
         * PassWord : null
         */

        private String AccountID;
        private String KindCode;
        private String TypeCode;
        private String BaiduAccount;
        private String Token;
        /**
         * UserCode and PassWord are typed Object, matching the sample's nulls. A caller reading
         * them must check for null and cast or call toString before use.
         */
        private Object UserCode;
        private Object PassWord;

        public String getAccountID() {
            return AccountID;
        }

        public void setAccountID(String AccountID) {
            this.AccountID = AccountID;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getBaiduAccount() {
            return BaiduAccount;
        }

        public void setBaiduAccount(String BaiduAccount) {
            this.BaiduAccount = BaiduAccount;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public Object getUserCode() {
            return UserCode;
        }

        public void setUserCode(Object UserCode) {
            this.UserCode = UserCode;
        }

        public Object getPassWord() {
            return PassWord;
        }

        public void setPassWord(Object PassWord) {
            this.PassWord = PassWord;
        }
    }
}
