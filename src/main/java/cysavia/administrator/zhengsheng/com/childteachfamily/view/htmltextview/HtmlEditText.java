/*
 * Declares an EditText subclass that adds no behavior of its own and can be built only with an
 * AttributeSet, as layout inflation does.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 图文混排的编辑框:图片是正文里带 ImageSpan 的图片地址(见 tools.ImageUtils)
 */
public class HtmlEditText extends EditText {

    public HtmlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
