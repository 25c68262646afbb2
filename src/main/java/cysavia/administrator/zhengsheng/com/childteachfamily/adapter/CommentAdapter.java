/*
 * Adapter that fills one comment row per CommentEntity.InfoList item, showing the commenter's
 * name, then a full-width colon, then the comment text. Row inflation and view caching come from
 * CommonAdapter.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.adapter;

import android.content.Context;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.CommentEntity;

import java.util.List;

/**
 * 活动记录的评论:评论人和评论内容
 */
public class CommentAdapter extends CommonAdapter<CommentEntity.InfoList> {

    /**
     * Always uses golden_comment_item as the row layout; CommonAdapter turns a null list into an
     * empty one.
     */
    public CommentAdapter(Context context, List<CommentEntity.InfoList> list) {
        super(context, list, R.layout.golden_comment_item);
    }

    @Override
    public void convert(ViewHolder holder, CommentEntity.InfoList item, int position) {
        ((TextView) holder.getView(R.id.golden_comment_item_user)).setText(item.getUserName() + "：");
        ((TextView) holder.getView(R.id.golden_comment_item_comment)).setText(item.getComment());
    }
}
