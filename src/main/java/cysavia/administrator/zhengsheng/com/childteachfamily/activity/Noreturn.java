/*
 * Shows one study record for the curriculum ID passed in the launching intent. onCreate reads that
 * ID, wires the views, then posts a JSON request; on success the response is parsed by Gson into a
 * field, and its Study_One values fill the title, begin time, creator, HTML body and kinship
 * views. Scrolling past 50 shows a header caption, and a pop menu of three fixed class names
 * writes the picked one into a text view. The back image closes the screen, and the reading-list
 * link opens Returnstudylist with the same ID and then closes this one.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.Alreadyhandedback_entity;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ImageUtils;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.htmltextview.HtmlTextView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopMenu;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.popmenu.PopupWindowAdapter;
import cysavia.administrator.zhengsheng.com.childteachfamily.tools.ToastTools;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Noreturn extends AppCompatActivity implements MyScrollView.OnScrollListener, AdapterView.OnItemClickListener {

	private ImageView bu_ima_diligent;
	private TextView ss1, ss2, mPopMenu_tex, activitytitle_tex, beginimetitle_tex, personnametitle_tex, signrrtiex, text_newreadinglist;
	private PopMenu mPopMenu;
	private MyScrollView scrollView;
	private PopupWindowAdapter mPopupWindowAdapter;
	private ArrayList<String> popWindowContent;
	/**
	 * Holds the last parsed response; it stays null until a request succeeds and parseData assigns
	 * it.
	 */
	private Alreadyhandedback_entity alreadyhandedback_entity;
	private MyListView mylistview;
	/**
	 * Null when the intent has no "CurriculumID" extra; it is sent in the request body and
	 * forwarded to Returnstudylist.
	 */
	private String CurriculumID;
	private HtmlTextView activity_prepare_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noreturn);
		// Read before initView and getDataFromServer because the request and the list link both
		// use it.
		CurriculumID = getIntent().getStringExtra("CurriculumID");
		initView();
		getDataFromServer();


	}


	public void initView() {
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
		ss1 = (TextView) findViewById(R.id.ss1);
		ss2 = (TextView) findViewById(R.id.ss2);
		mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
		activitytitle_tex = (TextView) findViewById(R.id.activitytitle_tex);
		mylistview = (MyListView) findViewById(R.id.mylistview);
		beginimetitle_tex = (TextView) findViewById(R.id.beginimetitle_tex);
		personnametitle_tex = (TextView) findViewById(R.id.personnametitle_tex);
		activity_prepare_tv = (HtmlTextView) findViewById(R.id.activity_prepare_tv);
		signrrtiex = (TextView) findViewById(R.id.signrrtiex);
		text_newreadinglist = (TextView) findViewById(R.id.text_newreadinglist);
		scrollView.smoothScrollTo(0, 20);
		scrollView.setOnScrollListener(this);
		mPopMenu_tex.setOnClickListener(listener);
		bu_ima_diligent.setOnClickListener(listener);
		text_newreadinglist.setOnClickListener(listener);
		popMenuclick();
	}

	@Override
	public void onScroll(int scrollY) {
		// A scrollY of 120 shows the caption and 30 clears it; -80 matches neither branch, so the
		// caption keeps its previous text.
		if (scrollY > 50) {
			ss1.setText("宝宝学习");
		} else if (scrollY > -50) {
			ss1.setText("");
		}

	}

	/**
	 * The list is built once and backs both the adapter and the menu, so a click position indexes
	 * it directly.
	 */
	public void popMenuclick() {

		popWindowContent = new ArrayList<String>();
		popWindowContent.add("中二班");
		popWindowContent.add("小一班");
		popWindowContent.add("小二班");
		mPopupWindowAdapter = new PopupWindowAdapter(this, popWindowContent);
		mPopMenu = new PopMenu(this, popWindowContent, mPopupWindowAdapter);
		mPopMenu.setOnItemClickListener(this);

	}

	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bu_ima_diligent:
					finish();
					break;
				case R.id.text_newreadinglist:

					Intent intent = new Intent(Noreturn.this, Returnstudylist.class);
					intent.putExtra("CurriculumID", CurriculumID);
					startActivity(intent);
					// Finishing after the launch drops this screen from the back stack, so Back
					// from the list does not return here.
					finish();
					break;
			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 picks the second entry, because the menu's adapter was built from this same
		// list.
		mPopMenu_tex.setText(popWindowContent.get(position));
		mPopMenu.dismiss();

	}

	private void getDataFromServer() {

		String url = Api.getInstance().baseApi + "FLM/GetStudyOne";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("UserCode", Instance.getInstance().user.getUserCode());
		params.addBodyParameter("PassWord", Instance.getInstance().user.getPassWord());
		params.addBodyParameter("CurriculumID", CurriculumID);
		params.addBodyParameter("StudyStudyID", "");
		// Sends the body parameters as one JSON object rather than as form fields.
		params.setAsJsonContent(true);
		// After 5000 ms without a connection the request fails and onError shows the toast.
		params.setConnectTimeout(5000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				System.out.println(result + "wwwwwwwwwwwwwwww");

				// Must run before the lines below, which read the field that parseData assigns.
				parseData(result);
				activitytitle_tex.setText(alreadyhandedback_entity.Study_One.ActivityTitle);
				beginimetitle_tex.setText(alreadyhandedback_entity.Study_One.BeginTime);
				System.out.println(alreadyhandedback_entity.Study_One.BeginTime + "33wwwwwww");
				personnametitle_tex.setText(alreadyhandedback_entity.Study_One.CreatePersonName);
				// FamilyLList goes through ImageUtils.imagUtil before being rendered as HTML.
				activity_prepare_tv.setHtmlFromString(ImageUtils.imagUtil(alreadyhandedback_entity.Study_One.FamilyLList), false);
				signrrtiex.setText(alreadyhandedback_entity.Study_One.KinshipName);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				ToastTools.show(R.string.get_data_fail, Noreturn.this);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}


		});

	}

	/**
	 * Each call replaces the field with a new entity decoded from the whole response string.
	 */
	protected void parseData(String result) {

		Gson gson = new Gson();
		alreadyhandedback_entity = gson.fromJson(result, Alreadyhandedback_entity.class);
	}


}
