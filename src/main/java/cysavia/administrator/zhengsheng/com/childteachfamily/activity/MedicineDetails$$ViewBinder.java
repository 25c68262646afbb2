/*
 * Connects MedicineDetails to its layout. bind looks up three required views by id, casts them
 * into the target's TextView fields, and makes the back image call target.click() through a
 * debouncing listener. unbind clears those three fields so the target no longer holds the views,
 * while the click listener stays on the view.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class MedicineDetails$$ViewBinder<T extends MedicineDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.explain_tv, "field 'mExplainTv'");
        target.mExplainTv = finder.castView(view, R.id.explain_tv, "field 'mExplainTv'");
        view = finder.findRequiredView(source, R.id.state_tv, "field 'mStateTv'");
        target.mStateTv = finder.castView(view, R.id.state_tv, "field 'mStateTv'");
        // The debouncing listener drops rapid repeated taps, so finish is not triggered several
        // times in a row.
        view = finder.findRequiredView(source, R.id.back_img, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mDateTv = null;
        target.mExplainTv = null;
        target.mStateTv = null;
    }
}
