/*
 * Shows a list of strings with a single-choice marker. The row whose layout position equals
 * mSelected gets the selected icon and every other row gets the normal one. setSelect moves the
 * mark and rebinds the whole list, and getSelect reports where the mark is.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;

import java.util.List;

public class ErroneousAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Layout position of the chosen row. A value that matches no row leaves every row unmarked.
     */
    private int mSelected;


    public ErroneousAdapter(int layoutResId, @Nullable List<String> data,Integer select) {
        super(layoutResId, data);
        mSelected = select;
    }

    public void setSelect(int position){
        mSelected = position;
        notifyDataSetChanged();
    }

    public int getSelect(){
        return mSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_erroneous_text,item);
        ImageView erroneous_select = helper.getView(R.id.item_erroneous_select);
        if(mSelected == helper.getLayoutPosition()){
            erroneous_select.setBackgroundResource(R.drawable.ic_seleced);
        }else {
            erroneous_select.setBackgroundResource(R.drawable.ic_select_normal);
        }
        // Registers the row layout so that taps on it reach the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.item_erroneous_layout);
    }
}
