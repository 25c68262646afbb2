/*
 * Activity with three notification tabs under a child selector. onCreate binds the spinner and
 * kindergarten text with ButterKnife, then initView shows the first child's kindergarten name,
 * sets up the spinner, creates the three fragments and shows the first with its tab highlighted. A
 * tab click resets all tabs, highlights the clicked one, scrolls to the top and swaps that
 * fragment into the container. Picking a child updates the kindergarten name and asks the
 * fragments to reload with that child's kind code.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ClassEntity;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Notification_Fragment1;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Notification_Fragment2;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.Notification_Fragment3;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.DialogMenuTools;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;

import java.util.ArrayList;

public class Notificationinformation extends FragmentActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemSelectedListener {

	private ImageView bu_ima_diligent;
	public String classCode2;
	private ArrayList<ClassEntity> classEntitys;
	private TextView ss1, ss2, newinformationtext;
	private LinearLayout lin_curriculu1, lin_curriculu2, lin_curriculu3;
	private TextView curriculu_textView1, curriculu_textView2, curriculu_textView3;
	private ImageView imag_curriculu1, imag_curriculu2, imag_curriculu3;
	private MyScrollView myScrollView;
	private PopMenu mPopMenu;
	private PopupWindowAdapter mPopupWindowAdapter;
	private ArrayList<String> popWindowContent;
	/**
	 * Each fragment is created once in initView and reused on every tab switch instead of being
	 * rebuilt.
	 */
	Notification_Fragment1 notification_fragment1;
	Notification_Fragment2 notification_fragment2;
	Notification_Fragment3 notification_fragment3;
	@Bind(R.id.child_name_tv)
	Spinner mChildName;
	@Bind(R.id.kind_name_Tv)
	TextView mKindNameTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationinformation);
		// Must run before initView, which reads mKindNameTv and mChildName.
		ButterKnife.bind(this);
		initView();

	}


	private void initView() {
		// Requires at least one entry in getChList; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		mKindNameTv.setText(Instance.getInstance().user.getChList().get(0).getKindName());
		// Passes this activity as the spinner's selection listener, so onItemSelected uses the
		// fragment fields assigned further down in this method.
		DialogMenuTools.initChildMenu(mChildName, this, this);

		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		newinformationtext = (TextView) findViewById(R.id.newinformationtext);
		ss1.setText("");
		myScrollView.smoothScrollTo(0, 0);
		myScrollView.setOnScrollListener(this);
		lin_curriculu1 = (LinearLayout) findViewById(R.id.lin_curriculu1);
		lin_curriculu2 = (LinearLayout) findViewById(R.id.lin_curriculu2);
		lin_curriculu3 = (LinearLayout) findViewById(R.id.lin_curriculu3);
		//课程图片
		imag_curriculu1 = (ImageView) findViewById(R.id.imag_curriculu1);
		imag_curriculu2 = (ImageView) findViewById(R.id.imag_curriculu2);
		imag_curriculu3 = (ImageView) findViewById(R.id.imag_curriculu3);
		//课程字体
		curriculu_textView1 = (TextView) findViewById(R.id.curriculu_textView1);
		curriculu_textView2 = (TextView) findViewById(R.id.curriculu_textView2);
		curriculu_textView3 = (TextView) findViewById(R.id.curriculu_textView3);

		notification_fragment1 = new Notification_Fragment1();
		replaceFragment(notification_fragment1);
		// Reset first and highlight second: clickwrittenwords turns every tab white and
		// unselected, so the highlight below would be overwritten if the order were reversed.
		clickwrittenwords();
		imag_curriculu1.setBackgroundResource(R.mipmap.yiwan);
		curriculu_textView1.setTextColor(getResources().getColor(R.color.ll));
		// Fragments 2 and 3 are created here but not shown, so their views stay null until their
		// tab is first opened.
		notification_fragment2 = new Notification_Fragment2();
		notification_fragment3 = new Notification_Fragment3();


		bu_ima_diligent.setOnClickListener(listener);
		lin_curriculu1.setOnClickListener(listener);
		lin_curriculu2.setOnClickListener(listener);
		lin_curriculu3.setOnClickListener(listener);
		newinformationtext.setOnClickListener(listener);
	}

	/**
	 * replace removes whatever fragment the curriculum_tiao_frme container holds, then adds the
	 * new one; commit schedules the change instead of applying it at once.
	 */
	public void replaceFragment(Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		//开启事务
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.curriculum_tiao_frme, fragment);
		//提交事务
		transaction.commit();

	}

	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.newinformationtext:

					Intent intent = new Intent(Notificationinformation.this, Newinformation.class);


					startActivity(intent);
					break;
				case R.id.lin_curriculu1:
					// Every tab case follows the same steps: reset all tabs, highlight its own
					// icon and text, clear the caption, scroll to the top and swap in its
					// fragment.
					clickwrittenwords();
					imag_curriculu1.setBackgroundResource(R.mipmap.yiwan);
					curriculu_textView1.setTextColor(getResources().getColor(R.color.ll));
					ss1.setText("");
					myScrollView.smoothScrollTo(0, 0);
					replaceFragment(notification_fragment1);

					break;
				case R.id.lin_curriculu2:
					clickwrittenwords();
					imag_curriculu2.setBackgroundResource(R.mipmap.erwan);
					curriculu_textView2.setTextColor(getResources().getColor(R.color.ll));
					ss1.setText("");
					myScrollView.smoothScrollTo(0, 0);
					replaceFragment(notification_fragment2);
					break;
				case R.id.lin_curriculu3:
					clickwrittenwords();
					imag_curriculu3.setBackgroundResource(R.mipmap.sanwan);
					curriculu_textView3.setTextColor(getResources().getColor(R.color.ll));
					ss1.setText("");
					myScrollView.smoothScrollTo(0, 0);
					replaceFragment(notification_fragment3);
					break;

			}


		}
	};

	@Override
	public void onScroll(int scrollY) {
		// A scrollY of 120 shows the caption and 30 clears it; -80 matches neither branch and
		// leaves the caption unchanged.
		if (scrollY > 50) {
			ss1.setText("幼儿园资讯");
		} else if (scrollY > -50) {
			ss1.setText("");
		}


	}

	/**
	 * Puts all three tabs into the unselected state; callers then highlight a single tab.
	 */
	public void clickwrittenwords() {
		curriculu_textView1.setTextColor(getResources().getColor(R.color.white));
		curriculu_textView2.setTextColor(getResources().getColor(R.color.white));
		curriculu_textView3.setTextColor(getResources().getColor(R.color.white));
		imag_curriculu1.setBackgroundResource(R.mipmap.yiyiwan);
		imag_curriculu2.setBackgroundResource(R.mipmap.ererwan);
		imag_curriculu3.setBackgroundResource(R.mipmap.sansanwan);
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Assumes spinner positions follow the order of getChList, so position 2 reads the third
		// child's kindergarten.
		mKindNameTv.setText(Instance.getInstance().user.getChList().get(position).getKindName());
		String kindCode = Instance.getInstance().user.getChList().get(position).getKindCode();
		// The first fragment always reloads, while fragments 2 and 3 are skipped while getView()
		// returns null, that is, before their view has been created.
		notification_fragment1.getDataFromServer(kindCode);
		if (notification_fragment2.getView() != null) notification_fragment2.getDataFromServer(kindCode);
		if (notification_fragment3.getView() != null) notification_fragment3.getDataFromServer(kindCode);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
