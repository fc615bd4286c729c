/*
 * Drops down a list popup tied to one of two arrow images on the caller's screen. Type 0 drives
 * leftImage, type 1 drives rightImage, and any other type changes neither. Building the popup
 * flips the chosen arrow to pull_down. Picking a row, tapping the in_detaile_popup area, or any
 * other dismissal turns it back to pull_up through the dismiss listener, which also resets the
 * activity window's alpha to 1.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.TechnicianPopupItemAdapter;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.weiget.popupwindow.BasePopup;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TechnicianLeftPopup extends BasePopup {

    private View mMenuView;
    private RecyclerView recyclerView;
    Activity context;
    private TextView mineTv, zixunTv, c2cTv;
    private final RelativeLayout detailePopup;
    ImageView leftImage;
    ImageView rightImage;
    TechnicianPopupItemAdapter technicianPopupItemAdapter;
    int typeFlag;


    public TechnicianLeftPopup(Activity context, int type, ImageView leftImage, ImageView rightImage) {
        this.context = context;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.typeFlag = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_technicianleft, null);
        recyclerView = mMenuView.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        //给RecyclerView设置适配器
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(getList());
        recyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the tapped position followed by asterisks; for example, the third row
                // gives "2***".
                MyToast.s(position + "***");
                if (type == 0) {
                    // This arrow is set here and set again by the dismiss listener once dismiss
                    // runs.
                    leftImage.setImageResource(R.mipmap.pull_up);
                } else if (type == 1) {
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                dismiss();
            }
        });
        detailePopup = mMenuView.findViewById(R.id.in_detaile_popup);
        if (type == 0) {
            leftImage.setImageResource(R.mipmap.pull_down);
        } else if (type == 1) {
            rightImage.setImageResource(R.mipmap.pull_down);
        }
        detailePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the typeFlag field, which holds the same value as the type parameter
                // used in the item listener.
                if (typeFlag == 0) {
                    leftImage.setImageResource(R.mipmap.pull_up);
                } else if (typeFlag == 1) {
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                dismiss();
                // Clears any animation left on the tapped area after the popup is dismissed.
                detailePopup.clearAnimation();
            }
        });
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        // The back key and a touch outside close it with no handler of their own.
        setOnDismissListener(new poponDismissListener());


    }

    /**
     * This hook is left empty because the constructor does all the view setup.
     */
    @Override
    protected void initViews(View view, BasePopup basePopup) {

    }

    @Override
    protected void initAttributes() {

    }

    public List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {

            list.add("");
        }
        return list;
    }

    /**
     * @param bgAcolor 0.0-1.0
     */
    public void setBackgroundAlpha(float bgAcolor) {
        // Sets the whole activity window's alpha; exactly 1f clears FLAG_DIM_BEHIND and any other
        // value adds it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAcolor;
        if (bgAcolor == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // This runs for every dismissal, including the item and area clicks, so whichever way
            // the popup closes, the chosen arrow returns to pull_up.
            setBackgroundAlpha(1f);
            if (typeFlag == 0) {
                leftImage.setImageResource(R.mipmap.pull_up);
            } else if (typeFlag == 1) {
                rightImage.setImageResource(R.mipmap.pull_up);
            }
        }

    }

}
