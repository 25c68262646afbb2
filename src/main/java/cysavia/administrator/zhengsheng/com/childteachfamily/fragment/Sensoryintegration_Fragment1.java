/*
 * Turns each direct child of the types layout into a button that opens Disorderindetail, passing
 * that child's type number as the "TypeID" extra.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Disorderindetail;

/**
 * 感统失调类型:六种类型依次为 TypeID 1~6,点击进入该类型的说明(Disorderindetail)
 */
public class Sensoryintegration_Fragment1 extends BaseFragment implements View.OnClickListener {

    @Override
    int setLayoutId() {
        return R.layout.sensoryintegration_fragment1;
    }

    @Override
    void initData() {
        ViewGroup typesLayout = (ViewGroup) mView.findViewById(R.id.sensoryintegration_types_layout);
        for (int i = 0; i < typesLayout.getChildCount(); i++) {
            // Tags are 1-based in child order, so the third child gets "3". Reordering the
            // children in the layout changes which TypeID each one sends.
            typesLayout.getChildAt(i).setTag(String.valueOf(i + 1));
            typesLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    void setData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), Disorderindetail.class);
        // initData set the tag as a String, so toString() gives the TypeID back unchanged.
        intent.putExtra("TypeID", v.getTag().toString());
        startActivity(intent);
    }
}
