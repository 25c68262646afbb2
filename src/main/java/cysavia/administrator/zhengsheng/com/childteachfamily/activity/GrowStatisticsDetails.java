/*
 * Shows the details for one statistics category. The title comes from the "titleName" extra, and
 * five spinners offer child, term, school year, observation type and observation content.
 * DialogMenuTools fills the child spinner and ItemTools fills the other four from fixed lists,
 * after which this activity becomes their selection listener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ItemTools;

import java.util.ArrayList;

public class GrowStatisticsDetails extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.child_name_spinner)
    Spinner mChildNameSpinner;
    @Bind(R.id.term_spinner)
    Spinner mTermSpinner;
    @Bind(R.id.school_year_spinner)
    Spinner mSchoolYearSpinner;
    @Bind(R.id.observer_type_spinner)
    Spinner mObserTypeSpinner;
    @Bind(R.id.observer_type_content_spinner)
    Spinner mObserContentSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_statistics);
        ButterKnife.bind(this);
        // If the extra is missing, getStringExtra returns null and the title view shows empty
        // text.
        mTitleTv.setText(getIntent().getStringExtra("titleName"));

        DialogMenuTools.initChildMenu(mChildNameSpinner, this, this);

        ArrayList<String> termString=new ArrayList<String>();
        termString.add("第一学期");
        termString.add("第二学期");
        termString.add("第三学期");
        // The list order becomes the spinner's position order: position 0 is the first term string
        // and position 2 the third.
        ItemTools.getInstance().setDataForItemSpinner(mTermSpinner,termString,this);


        ArrayList<String> schoolYear=new ArrayList<String>();
        schoolYear.add("2014-2015");
        schoolYear.add("2015-2016");

        ItemTools.getInstance().setDataForItemSpinner(mSchoolYearSpinner,schoolYear,this);

        ArrayList<String> types=new ArrayList<String>();
        types.add("生活表现");
        ItemTools.getInstance().setDataForItemSpinner(mObserTypeSpinner, types, this);

        ArrayList<String> contents=new ArrayList<String>();
        contents.add("观察内容一");
        contents.add("观察内容二");
        contents.add("观察内容三");
        ItemTools.getInstance().setDataForItemSpinner(mObserContentSpinner, contents, this);
        // ItemTools 的选中回调可能还属于之前的页面,这几个固定列表的选中交给本页面
        mTermSpinner.setOnItemSelectedListener(this);
        mSchoolYearSpinner.setOnItemSelectedListener(this);
        mObserTypeSpinner.setOnItemSelectedListener(this);
        mObserContentSpinner.setOnItemSelectedListener(this);



    }

    /**
     * Spinners also report their initial selection, position 0, after first layout. Anything
     * placed here therefore runs once per spinner at startup without any user input.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick(R.id.back_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
