/*
 * Holds an upload reply: a success flag and message, chunk counters, and an IDName and URL. All
 * are strings, set and read through plain accessors with no checks.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class UploadSuccessEntity {

    /**
     * Success : True
     * Message : 上传成功
     * Chunk : 11
     * Chunks : 12
     * IDName :
     * URL :
     */

    private String Success;
    private String Message;
    /**
     * Chunk and Chunks are numeric text, as in the sample's 11 and 12, so comparing them needs
     * Integer.parseInt first. A plain string comparison would rank "9" above "11".
     */
    private String Chunk;
    private String Chunks;
    private String IDName;
    private String URL;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getChunk() {
        return Chunk;
    }

    public void setChunk(String chunk) {
        Chunk = chunk;
    }

    public String getChunks() {
        return Chunks;
    }

    public void setChunks(String chunks) {
        Chunks = chunks;
    }

    public String getIDName() {
        return IDName;
    }

    public void setIDName(String IDName) {
        this.IDName = IDName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
