/*
 * Bottom-menu screen that swaps three fragments inside gold_micro_phone_fragment, while the first
 * menu entry closes the screen instead. initView creates all three fragments up front but adds
 * only commentSayFragment, which starts as currentFragment. Each menu click resets the icons and
 * labels of the three switchable entries, marks the tapped one, and then hides currentFragment and
 * shows the chosen fragment. All of this happens in one transaction that onClick commits.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.CommentSayFragment;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.LookVideoFragment;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.TaleFragment;

public class ZhiHuiGoldenMikeActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout shouYe, lookSay, taleSay, commentSay;
    private ImageView shouYeImg, lookSayImg, taleSayImg, commentSayImg;
    private TextView shouYeTv, lookSayTv, taleSayTv, commentSayTv;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private LookVideoFragment lookVideoFragment;
    private TaleFragment taleFragment;
    private CommentSayFragment commentSayFragment;
    /**
     * Always the fragment shown most recently; hideOrShowFragment hides it before switching to
     * another.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_hui_golden_mike);
        initView();
    }

    private void initView(){
        shouYe = (LinearLayout) findViewById(R.id.gold_micro_phone_shou_ye_layout);
        lookSay = (LinearLayout) findViewById(R.id.gold_micro_phone_look_video_layout);
        taleSay = (LinearLayout) findViewById(R.id.gold_micro_phone_tale_say_layout);
        commentSay = (LinearLayout) findViewById(R.id.gold_micro_phone_comment_say_layout);

        shouYe.setOnClickListener(this);
        taleSay.setOnClickListener(this);
        lookSay.setOnClickListener(this);
        commentSay.setOnClickListener(this);

        shouYeImg= (ImageView) findViewById(R.id.gold_micro_phone_shou_img);
        lookSayImg= (ImageView) findViewById(R.id.gold_micro_phone_look_video_img);
        taleSayImg= (ImageView) findViewById(R.id.gold_micro_phone_tale_say_img);
        commentSayImg= (ImageView) findViewById(R.id.gold_micro_phone_comment_say_img);

        shouYeTv=(TextView) findViewById(R.id.gold_micro_phone_shou_tv);
        lookSayTv= (TextView) findViewById(R.id.gold_micro_phone_look_video_tv);
        taleSayTv= (TextView) findViewById(R.id.gold_micro_phone_tale_say_tv);
        commentSayTv= (TextView) findViewById(R.id.gold_micro_phone_comment_say_tv);

        //默认为commentSay
        manager=getSupportFragmentManager();
        transaction=manager.beginTransaction();
        lookVideoFragment =new LookVideoFragment();
        taleFragment =new TaleFragment();
        commentSayFragment =new CommentSayFragment();
        // The other two fragments are added later, the first time their menu entry is tapped.
        transaction.add(R.id.gold_micro_phone_fragment, commentSayFragment);
        currentFragment=commentSayFragment;
        transaction.commit();
    }

    /**
     * Does not commit, because the caller owns the transaction and commits it. A freshly added
     * fragment is visible without show(), so only an already added one needs it. Tapping the
     * current entry hides and re-shows the same fragment within one transaction.
     */
    private void hideOrShowFragment(FragmentTransaction transaction, Fragment show){
        if(!show.isAdded()){
            transaction.hide(currentFragment).add(R.id.gold_micro_phone_fragment,show);
        }else{
            transaction.hide(currentFragment).show(show);
        }
        currentFragment=show;
    }

    @Override
    public void onClick(View v) {
        // Begun for every click and committed after the switch, including the finish branch, where
        // it carries no operations.
        transaction=manager.beginTransaction();
        switch (v.getId()){
            case R.id.gold_micro_phone_shou_ye_layout:
                finish();
                break;
            case R.id.gold_micro_phone_look_video_layout:
                // The reset runs first so that, after the next two lines, exactly one entry is
                // highlighted.
                setMenuImgAndTv();
                lookSayTv.setTextColor(getResources().getColor(R.color.golden_mike_menu));
                lookSayImg.setBackgroundResource(R.mipmap.look_video1);
                hideOrShowFragment(transaction, lookVideoFragment);
                break;
            case R.id.gold_micro_phone_tale_say_layout:
                setMenuImgAndTv();
                taleSayTv.setTextColor(getResources().getColor(R.color.golden_mike_menu));
                taleSayImg.setBackgroundResource(R.mipmap.tale1);
                hideOrShowFragment(transaction, taleFragment);
                break;
            case R.id.gold_micro_phone_comment_say_layout:
                setMenuImgAndTv();
                commentSayTv.setTextColor(getResources().getColor(R.color.golden_mike_menu));
                commentSayImg.setBackgroundResource(R.mipmap.comment1);
                hideOrShowFragment(transaction, commentSayFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Returns the three switchable entries to the unselected "2" icons and white text. The first
     * entry's icon and label are never restyled here.
     */
    public void setMenuImgAndTv() {
        lookSayImg.setBackgroundResource(R.mipmap.look_video2);
        taleSayImg.setBackgroundResource(R.mipmap.tale2);
        commentSayImg.setBackgroundResource(R.mipmap.comment2);
        lookSayTv.setTextColor(getResources().getColor(R.color.white));
        taleSayTv.setTextColor(getResources().getColor(R.color.white));
        commentSayTv.setTextColor(getResources().getColor(R.color.white));
    }
}
