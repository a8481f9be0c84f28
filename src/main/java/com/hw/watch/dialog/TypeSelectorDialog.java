/*
 * Shows a dialog at the bottom of the screen for picking one entry from a list of strings, and
 * reports the chosen index when confirm is tapped. The constructor copies the list and records the
 * starting index. onCreate wraps each string in a Pickers object with its position, passes them to
 * a PickerScrollView and listens for selections, which overwrite callData. Confirm hands callData
 * to the registered listener; cancel dismisses the dialog.
 */
package com.hw.watch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hw.watch.R;
import com.hw.watch.widge.PickerScrollView;
import com.hw.watch.widge.Pickers;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectorDialog extends Dialog implements View.OnClickListener{
    private String title="";
    private int select =0;
    private List<String> mList=new ArrayList<>();
    private DialogTypeSelectorListener dialogTypeSelectorListener;
    /**
     * The index reported on confirm. It starts equal to the initial selection, so confirming
     * without scrolling returns it; for example, select 2 reports 2.
     */
    private int callData=0;
    private ArrayList<Pickers> pickers = new ArrayList<Pickers>();
    public TypeSelectorDialog(Context context, String title, List<String> list,int select) {
        super(context, R.style.MyDialog);
        this.title=title;
        this.select=select;
        this.callData=select;
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Replaces callData with the show id of the item the picker reports as selected. This is the
     * value that confirm passes on.
     */
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener()
    {

        @Override
        public void onSelect(Pickers pickers)
        {
            callData = pickers.getShowId();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_type_select);
        TextView tvTitle=(TextView) findViewById(R.id.tv_dialog_select_title);
        RelativeLayout rlCancel=(RelativeLayout) findViewById(R.id.rl_dialog_select_cancel);
        RelativeLayout rlConfirm=(RelativeLayout) findViewById(R.id.rl_dialog_select_confirm);
        tvTitle.setText(title);
        rlCancel.setOnClickListener(this);
        rlConfirm.setOnClickListener(this);
        PickerScrollView pickerScrollView = (PickerScrollView) findViewById(R.id.psv_type_select);
        // Each string is paired with its list position; for example, [A, B, C] becomes (A,0),
        // (B,1), (C,2).
        for (int i=0;i<mList.size();i++){
            pickers.add(new Pickers(mList.get(i),i));
        }
        pickerScrollView.setData(pickers);
        pickerScrollView.setSelected(select);
        pickerScrollView.setOnSelectListener(pickerListener);

    }
    /**
     * The layout is set after super.show(), so the width, gravity and zero padding apply to the
     * window that is now showing. This makes the dialog a full-width panel pinned to the bottom.
     */
    @Override
    public void show() {
        super.show();
// set width,height and gravity
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Confirm does not dismiss the dialog. With no listener set, the tap does nothing.
            case R.id.rl_dialog_select_confirm:
                if(dialogTypeSelectorListener!=null)
                dialogTypeSelectorListener.clickConfirm(callData);
                break;
            case R.id.rl_dialog_select_cancel:
                dismiss();
                break;
        }
    }

    public void setDialogTypeSelectorListener(DialogTypeSelectorListener dialogTypeSelectorListener) {
        this.dialogTypeSelectorListener = dialogTypeSelectorListener;
    }

    public interface DialogTypeSelectorListener{
        void clickConfirm(int data);
    }

    /**
     * Lets a caller implement only onGenderSelected; the default clickConfirm forwards the
     * confirmed index to it unchanged.
     */
    public interface OnGenderSelectorListener extends DialogTypeSelectorListener {
        void onGenderSelected(int position);
        default void clickConfirm(int data) { onGenderSelected(data); }
    }
}
