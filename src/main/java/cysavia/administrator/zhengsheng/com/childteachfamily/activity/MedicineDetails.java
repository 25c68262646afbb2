/*
 * Shows one medicine record passed in the intent under "medicineBean": its date, its explanation,
 * and its state name followed by the teacher's name. Tapping the back image closes the screen.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.TakeMedicineEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.StringUtils;

public class MedicineDetails extends AppCompatActivity {

    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.explain_tv)
    TextView mExplainTv;
    @Bind(R.id.state_tv)
    TextView mStateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_details);
        // Must come after setContentView so that the bound views exist in the layout.
        ButterKnife.bind(this);

        //获取传递过来的对象
        TakeMedicineEntity.MedicineBean medicineBean = (TakeMedicineEntity.MedicineBean) getIntent().getSerializableExtra("medicineBean");

        //显示信息
        String[] splited = StringUtils.spliteStringBySpace(medicineBean.getMedicineDate());
        // Shows only the first space-separated piece of the medicine date.
        mDateTv.setText(splited[0]);
        mExplainTv.setText(medicineBean.getExplain());
        mStateTv.setText(medicineBean.getMedicineStateName() + "  " + medicineBean.getTeacherName());
    }

    @OnClick(R.id.back_img)
    public void click() {
        finish();
    }
}
