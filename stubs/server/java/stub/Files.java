/*
 * Chunks gather in a static map keyed by the cleaned name, so they must come in order from the
 * first number; the last one moves the bytes into the server's files.
 */
package stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static stub.StubServer.str;

/**
 * Uploads in base64 chunks (File/Upload, File/FLMUpload: File, Chunk, Chunks, IDName, ExName; File/Upload
 * numbers its chunks 0..Chunks-1, File/FLMUpload 1..Chunks); the last chunk stores the file, which is then
 * served at files/IDName.ExName, the URL answered.
 */
class Files {
    private static final Map<String, ByteArrayOutputStream> parts = new HashMap<>();

    static void register(StubServer s) {
        s.route("File/Upload", body -> upload(s, body, 0));
        s.route("File/FLMUpload", body -> upload(s, body, 1));
    }

    private static JsonObject upload(StubServer s, JsonObject body, int first) {
        JsonObject answer = new JsonObject();
        String ex = str(body, "ExName");
        String name = (str(body, "IDName") + (ex.isEmpty() || ex.startsWith(".") ? ex : "." + ex)).replaceAll("[^A-Za-z0-9_.-]", "_");
        int chunk = Integer.parseInt(str(body, "Chunk"));
        int chunks = Integer.parseInt(str(body, "Chunks"));
        answer.addProperty("Chunk", str(body, "Chunk"));
        answer.addProperty("Chunks", str(body, "Chunks"));
        answer.addProperty("IDName", str(body, "IDName"));
        if (s.parent(body) == null) {
            answer.addProperty("Success", "False");
            answer.addProperty("Message", "账号或密码错误");
            return answer;
        }
        ByteArrayOutputStream file = chunk == first ? new ByteArrayOutputStream() : parts.get(name);
        byte[] bytes = Base64.getMimeDecoder().decode(str(body, "File"));
        file.write(bytes, 0, bytes.length);
        parts.put(name, file);
        answer.addProperty("Success", "True");
        answer.addProperty("Message", "上传成功");
        if (chunk >= chunks - 1 + first) {
            s.files.put(name, parts.remove(name).toByteArray());
            answer.addProperty("URL", s.base() + "files/" + name);
        } else {
            answer.addProperty("URL", "");
        }
        return answer;
    }
}
