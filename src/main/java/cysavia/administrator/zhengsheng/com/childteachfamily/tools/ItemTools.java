/*
 * Fetches a list of items of a given type from the server and feeds items into Spinner widgets.
 * getItem posts the user's credentials and the type code, stores the parsed ItemBean in a field
 * and passes it through the handler to the registered OnItemGetListener. The setDataForItemSpinner
 * methods fill a Spinner with labels, draw a checked row for the current selection and report each
 * selection, with its item code, to the OnSpinnerItemSelectedListener. One shared instance holds
 * both listeners and the last fetched ItemBean, so the last screen to register a listener receives
 * the callbacks.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Api;
import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.ItemBean;
import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ItemTools {
    /**
     * Last parsed response, or null after an error; the second spinner overload reads item codes
     * from it.
     */
    private ItemBean itemBean;
    private OnItemGetListener onItemGetListener;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ItemTools() {
    }
    //单例模式(静态内部类的方式，线程安全，懒加载)
    private static class Inner {
        /**
         * Built when Inner is first touched, which happens on the first getInstance call; class
         * initialization makes this single instance visible to all threads.
         */
        static ItemTools itemTools = new ItemTools();
    }
    public static ItemTools getInstance(){
        return Inner.itemTools;
    }
    /**
     * Set once when the singleton is built, so it keeps the user object that Instance held at that
     * moment.
     */
    private User user = Instance.getInstance().user;
    /**
     * 获取指定项目内容请求
     *
     * @param type 项目类型编码
     */
    public void getItem(String type) {
        //请求接口
        String url = Api.getInstance().baseApi + "Item/GetItem";
        RequestParams params = new RequestParams(url);
        // 2 second connect timeout; a slower connection ends in onError.
        params.setConnectTimeout(2000);
        params.setAsJsonContent(true);
        //请求参数
        params.addBodyParameter("UserCode", user.getUserCode());
        params.addBodyParameter("PassWord", user.getPassWord());
        params.addBodyParameter("TypeCode", type);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, result);
                //取出返回的结果
                Gson g = new Gson();
                // The parsed bean is stored before notifying so that the handler reads the new
                // value.
                itemBean = g.fromJson(result, ItemBean.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors still notify the listener, which then receives null instead of a bean.
                itemBean = null;
                handler.sendEmptyMessage(0);
                Log.e(TAG, ex.toString());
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
     * The inherited toString gives the class name and hash code, used here as the log tag.
     */
    private String TAG = this.toString();


    /**
     * Created without a Looper argument, so it binds to the thread that creates the singleton, and
     * that thread needs a Looper. Returning false lets the Handler's own handleMessage run after
     * this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (onItemGetListener != null) {
                        onItemGetListener.getItem(itemBean);
                    }
                    break;
            }
            return false;
        }

    });

    /**
     * 给下拉框填充数据
     *
     * @param context
     */
   public void setDataForItemSpinner(final Spinner spinner, final ItemBean itemBean,Context context) {
        // Labels shown in the spinner; a null bean, a null list or an empty list yields the single
        // placeholder "暂无数据".
        final ArrayList<String> strings = new ArrayList<>();
        if (itemBean == null || itemBean.getList() == null) {
            strings.add("暂无数据");
        } else {
            if (itemBean.getList().size() > 0) {
                int size = itemBean.getList().size();
                for (int i = 0; i < size; i++) {
                    strings.add(itemBean.getList().get(i).getItemContent());
                }
            } else {
                strings.add("暂无数据");
            }
        }
        spinner.setSelection(2);
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, strings) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call without using convertView. The row matching
                // the spinner's current selection gets the light background and the selected check
                // icon, and all others get the darker one.
                View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_layout, null);
                TextView spinner_item_label = (TextView) view.findViewById(R.id.spinner_item_label);
                ImageView spinner_item_checked_image = (ImageView) view.findViewById(R.id.spinner_item_checked_image);
                spinner_item_label.setText(strings.get(position));
                if (spinner.getSelectedItemPosition() == position) {
                    view.setBackgroundColor(Color.parseColor("#FFF4F4F1"));
                    spinner_item_checked_image.setImageResource(R.mipmap.check_selected);
                } else {
                    view.setBackgroundColor(Color.parseColor("#E2E2DF"));
                    spinner_item_checked_image.setImageResource(R.mipmap.check_unselect);
                }
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSpinnerItemSelectedListener != null) {
                    onSpinnerItemSelectedListener.getSelectedString(strings.get(position));
                    // The bounds check stops the placeholder row from indexing an absent list, so
                    // for that row only the label is reported.
                    if (itemBean != null && itemBean.getList() != null && position < itemBean.getList().size()) {
                        onSpinnerItemSelectedListener.getSelectedParentCode(itemBean.getList().get(position).getItemCode());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Works like the other overload but takes ready-made labels. Item codes come from the itemBean
     * field, so getItem must have succeeded with at least as many entries as strings.
     */
    public void setDataForItemSpinner(final Spinner spinner, final ArrayList<String> strings, Context context) {
        spinner.setSelection(2);
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, strings) {


            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_layout, null);
                TextView spinner_item_label = (TextView) view.findViewById(R.id.spinner_item_label);
                ImageView spinner_item_checked_image = (ImageView) view.findViewById(R.id.spinner_item_checked_image);
                spinner_item_label.setText(strings.get(position));
                if (spinner.getSelectedItemPosition() == position) {
                    view.setBackgroundColor(Color.parseColor("#FFF4F4F1"));
                    spinner_item_checked_image.setImageResource(R.mipmap.check_selected);
                } else {
                    view.setBackgroundColor(Color.parseColor("#E2E2DF"));
                    spinner_item_checked_image.setImageResource(R.mipmap.check_unselect);
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when given and styles the closed spinner's text white at size
                // 14.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context)
                            .inflate(android.R.layout.simple_spinner_item,
                                    parent, false);
                }
                TextView tv = (TextView) convertView
                        .findViewById(android.R.id.text1);
                tv.setText(strings.get(position));
                tv.setTextColor(Color.WHITE);// 设置颜色
                tv.setTextSize(14.0f);// 设置大小
                return convertView;
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSpinnerItemSelectedListener != null) {
                    onSpinnerItemSelectedListener.getSelectedString(strings.get(position));
                    // Indexes into the field, not the strings list; position must be below the
                    // field list's size.
                    onSpinnerItemSelectedListener.getSelectedParentCode(itemBean.getList().get(position).getItemCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Single slot: a new listener replaces the old one for every caller of the shared instance.
     */
    public void setOnItemGetListener(OnItemGetListener onItemGetListener) {
        this.onItemGetListener = onItemGetListener;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener onSpinnerItemSelectedListener) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
    }

    /**
     * 项目内容获取后的回调
     * item实体类，请求下来内容的拼接字符串
     */
    public interface OnItemGetListener {
        void getItem(ItemBean itemBean);
    }

    /**
     * 用户在标题栏下拉中选中某个时的回调
     * 用户选中的字符串，字符串对应的项目标号
     */
    public interface OnSpinnerItemSelectedListener {
        void getSelectedString(String selectedString);

        void getSelectedParentCode(String parentCode);
    }
}
