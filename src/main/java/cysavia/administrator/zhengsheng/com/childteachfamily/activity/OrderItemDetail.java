/*
 * Shows a single image loaded from the URL passed in the "imageUrlDetail" intent extra, with
 * back_img closing the screen.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageLoaderTool;

public class OrderItemDetail extends AppCompatActivity {
    @Bind(R.id.detail_img)
    ImageView mDetailImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item_detail);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first so that mDetailImg is set; R.mipmap.null_img is handed
        // to the loader alongside the URL.
        String imageUrl=getIntent().getStringExtra("imageUrlDetail");
        ImageLoaderTool.getInstance().getImgFromNetByUrl(imageUrl, mDetailImg, R.mipmap.null_img);
    }
    @OnClick(R.id.back_img)
    public void onClick(){
        finish();
    }
}
