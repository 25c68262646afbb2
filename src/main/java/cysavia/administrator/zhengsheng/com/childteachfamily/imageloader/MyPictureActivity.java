/*
 * Has no layout of its own. onCreate opens the system content picker for one or more images, and
 * onActivityResult collects the returned URIs into photos. upload then sends them one at a time to
 * File/FLMUpload, with each success callback starting the next index, so requests never overlap
 * and urls stays in photo order. When the last photo succeeds, the URL list is returned as the
 * "url" extra with RESULT_OK. An empty pick or any failure finishes without setting a result, so
 * the caller gets RESULT_CANCELED and none of the URLs already uploaded.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.imageloader;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.UploadSuccessEntity;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择照片:从相册选取照片,逐张上传到服务器(File/FLMUpload),上传完把照片地址以 "url" 返回;
 * 没有选照片或上传失败时不返回数据
 */
public class MyPictureActivity extends AppCompatActivity {
    private static final int PICK_PHOTOS = 1;
    /**
     * Filled once per pick, then only read by index during the upload chain.
     */
    private final List<Uri> photos = new ArrayList<>();
    private final ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A multi-selection arrives as ClipData, while a single pick may come only through
        // getData(), so both are checked.
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    photos.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                photos.add(data.getData());
            }
        }
        // A cancelled pick also ends here, since photos stays empty and the activity just closes.
        if (photos.isEmpty()) {
            finish();
        } else {
            upload(0);
        }
    }

    //上传第 index 张照片,成功后上传下一张
    private void upload(final int index) {
        Uri photo = photos.get(index);
        // Takes the extension from the content type: image/png gives png. An unknown type gives
        // null, and the code below falls back to jpg.
        String exName = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(photo));
        RequestParams params = new RequestParams(Api.getInstance().baseApi + "File/FLMUpload");
        params.setConnectTimeout(60000);
        params.setAsJsonContent(true);
        params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
        params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
        try {
            // NO_WRAP keeps the encoded file on one line, with no newlines inside the JSON value.
            params.addBodyParameter("File", Base64.encodeToString(read(photo), Base64.NO_WRAP));
        } catch (IOException e) {
            fail();
            return;
        }
        // The whole photo goes as chunk 1 of 1, unlike ImageUtils.getImage, which splits its
        // Base64 into several pieces.
        params.addBodyParameter("Chunk", "1");
        params.addBodyParameter("Chunks", "1");
        // The index keeps each photo's name distinct even if two uploads fall in the same
        // millisecond.
        params.addBodyParameter("IDName", Instance.getInstance().user.getUserCode() + "_" + System.currentTimeMillis() + "_" + index);
        params.addBodyParameter("ExName", exName == null ? "jpg" : exName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UploadSuccessEntity entity = new Gson().fromJson(result, UploadSuccessEntity.class);
                if (!"True".equals(entity.getSuccess())) {
                    fail();
                    return;
                }
                urls.add(entity.getURL());
                // Photo index+1 is sent only after photo index has succeeded. With 3 photos, index
                // 2 is the last one and ends the activity.
                if (index + 1 < photos.size()) {
                    upload(index + 1);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("url", urls));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private byte[] read(Uri photo) throws IOException {
        InputStream in = getContentResolver().openInputStream(photo);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    /**
     * Stops the chain at the first failure, so the remaining photos are not sent.
     */
    private void fail() {
        Toast.makeText(this, "照片上传失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
