/*
 * Renders one notice requested by the InfoID extra, using the childnotice2 layout. After initView
 * wires the views, getDataFromServer posts the user's credentials and the InfoID. The reply is
 * parsed into chilanotict_entity, whose title, date and creator fill the views. Scrolling past a
 * threshold sets the header text, and scrolling back clears it.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Chilanotict_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.StringUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Childnotice2 extends Activity implements MyScrollView.OnScrollListener {

	private ImageView bu_ima_diligent;
	private MyScrollView myScrollView;
	private TextView mPopMenu_tex;
	private TextView ss1;
	private TextView ss2;
	
	public String classCode2;
	
	private Chilanotict_entity chilanotict_entity;

	TextView titleTV;
	TextView createPersonName;
	TextView nian;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childnotice2);
		initView();
		getDataFromServer();
	}

	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.scrollView);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		titleTV = (TextView) findViewById(R.id.outstanding_course_lsitview_item_title_tv);
		createPersonName = (TextView) findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
		nian = (TextView) findViewById(R.id.nian);
		ss1.setText("");
		// Beginning at the top keeps the blank header consistent with the scroll position.
		myScrollView.smoothScrollTo(0, 0);
		myScrollView.setOnScrollListener(this);
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
	}

	@Override
	public void onScroll(int scrollY) {
		// Values above 50 show the news title, values from -49 to 50 blank it, and -50 or below
		// leave it as is. For example, 60 shows it, 10 blanks it and -55 does nothing.
		if (scrollY > 50) {
			ss1.setText("幼儿园资讯");
		} else if (scrollY > -50) {
			ss1.setText("");
		}
	}

	public View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finishing happens only for the back image; other ids fall through.
			switch (v.getId()) {
			case R.id.bu_ima_diligent:
				finish();
				break;
			}
		}

	};


	public void getDataFromServer(){
		String url = Api.getInstance().baseApi+"Info/BroInfoKind";
		RequestParams rp = new RequestParams(url);
		rp.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
		rp.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
		// UserType is the fixed "2", and InfoID is taken from the intent, null when not supplied.
		rp.addBodyParameter("UserType", "2");
		rp.addBodyParameter("InfoID",getIntent().getStringExtra("InfoID"));
		rp.setAsJsonContent(true);
		rp.setConnectTimeout(5000);
		x.http().post(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println(result+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@2");
				// The assignments below depend on parseData having set chilanotict_entity.
				parseData(result);
				titleTV.setText(chilanotict_entity.InfoTitle);
				// Only the first space-separated part of InfoDate is displayed.
				String[] time = StringUtils.spliteStringBySpace(chilanotict_entity.InfoDate);
				nian.setText(time[0]+"  ");
				createPersonName.setText("创建人: "+chilanotict_entity.CreateName);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				// Failure shows the get_data_fail toast and leaves the views unfilled.
				ToastTools.show(R.string.get_data_fail, Childnotice2.this);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}


			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Sets chilanotict_entity from the reply, null if the body is empty.
	 */
	protected void parseData(String result){
		Gson gson = new Gson();
		chilanotict_entity = gson.fromJson(result,Chilanotict_entity.class);
	}
}
