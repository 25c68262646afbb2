/*
 * Fills spinners: one with the user's child names and one with caller-supplied grade labels. Each
 * then gets the caller's selection listener.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.tools;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cysavia.administrator.zhengsheng.com.childteachfamily.common.Instance;

import java.util.ArrayList;

public class DialogMenuTools {

    public static void initChildMenu(Spinner sp, Context context, AdapterView.OnItemSelectedListener listener) {
        // Names are added in list order, so spinner position i matches getChList() index i.
        ArrayList<String> childs = new ArrayList<>();
        for (int i = 0; i < Instance.getInstance().user.getChList().size(); i++) {
            childs.add(Instance.getInstance().user.getChList().get(i).getChildName());
        }
        ItemTools.getInstance().setDataForItemSpinner(sp, childs, context);
        // The listener is attached after the spinner data is set.
        sp.setOnItemSelectedListener(listener);
    }

    /**
     * 感统评测等级下拉框:内容为 menuContents
     */
    public static void initFLMGetBehFraMenu(Spinner sp, Context context, ArrayList<String> menuContents, AdapterView.OnItemSelectedListener listener) {
        // simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item draws
        // each row of the open list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, menuContents);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        // Android also reports the spinner's initial selection to this listener after layout, so
        // the listener sees position 0 without a tap.
        sp.setOnItemSelectedListener(listener);
    }
}
