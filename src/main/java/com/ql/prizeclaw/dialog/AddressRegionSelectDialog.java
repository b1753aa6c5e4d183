/*
 * Bottom picker with three linked wheels for province, city and district. The caller must call
 * setData before showing, because initViews hands those lists to WheelOptions. Submit reports the
 * three current wheel indexes to the listener and closes; cancel just closes.
 */
package com.ql.prizeclaw.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.WheelOptions;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址区域选择弹窗
 */
public class AddressRegionSelectDialog extends BaseDialog implements View.OnClickListener {
	private WheelOptions wheelOptions;
	/**
	 * Empty defaults keep initViews working when setData was never called, but the wheels then
	 * have nothing to show.
	 */
	private List<AddrRegionBean.RegionInfo> regions = new ArrayList<>();
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
	private OnOptionsSelectListener selectListener;

	public static AddressRegionSelectDialog newInstance(){
		AddressRegionSelectDialog dialog = new AddressRegionSelectDialog();
		return dialog;
	}

	public void setSelectListener(OnOptionsSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public IBasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			if(selectListener != null){
				// getCurrentItems returns one index per wheel, read in the order province, city,
				// district.
				int[] indexes = wheelOptions.getCurrentItems();
				selectListener.onOptionsSelect(indexes[0],indexes[1],indexes[2]);
			}
			dismiss();
			break;
		case R.id.btnCancel:
			dismiss();
			break;
		}
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		LinearLayout optionspickerView = view.findViewById(R.id.optionspicker);
		wheelOptions = new WheelOptions<>(optionspickerView, true);
		// No wheel wraps around, so scrolling stops at the first and last entries.
		wheelOptions.setCyclic(false, false, false);
		wheelOptions.setTextColorOut(Color.BLACK);
		wheelOptions.setLineSpacingMultiplier(1.6f);
		wheelOptions.setTextColorCenter(Color.BLACK);
		wheelOptions.isCenterLabel(true);
		wheelOptions.setPicker(regions, cityNames, districtNames);

		view.findViewById(R.id.btnCancel).setOnClickListener(this);
		view.findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	/**
	 * Keeps the caller's list objects as given; the picker reads the same lists the editing dialog
	 * built.
	 */
	public void setData(List<AddrRegionBean.RegionInfo> regions,
						ArrayList<ArrayList<String>> cityNames,
						ArrayList<ArrayList<ArrayList<String>>> districtNames){
		this.regions = regions;
		this.cityNames = cityNames;
		this.districtNames = districtNames;
	}

	@Override
	public int getLayoutId() {
		return R.layout.app_pickerview_options2;
	}

	/**
	 * option1 indexes the regions, option2 indexes cityNames.get(option1), and option3 indexes
	 * districtNames.get(option1).get(option2).
	 */
	public interface OnOptionsSelectListener {
		void onOptionsSelect(int option1, int option2,int option3);
	}
}
