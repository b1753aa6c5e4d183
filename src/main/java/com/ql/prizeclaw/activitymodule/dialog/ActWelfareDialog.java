/*
 * Shows a transparent dialog that lists welfare activities, with one large image for the selected
 * entry. Creating the view wires up the list and asks the presenter to load data. showWelfareList
 * then marks the first entry selected and shows its image. Tapping a row moves the selected flag
 * and swaps the image, and tapping the image opens the selected entry's uri through
 * BannerJumpManager. selectedIndex links list taps to image taps.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.adapter.ActivityDialogItemAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.model.entiy.ActWelfareInfo;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.presenter.ActWelfarePresenter;
import com.ql.prizeclaw.mvp.view.IActivityWelfareView;

import java.util.List;

public class ActWelfareDialog extends BaseDialog implements View.OnClickListener, IActivityWelfareView {

    /**
     * Argument key under which newInstance stores the description string.
     */
    private static final String DES_ARG_KEY = "des";
    private ActWelfarePresenter presenter;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private ActivityDialogItemAdapter adapter;
    private TextView textView;

    /**
     * Position of the entry whose image is shown. It is reset to 0 when a new list arrives and
     * read when the large image is tapped.
     */
    private int selectedIndex;

    public ActWelfareDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus a transparent theme leaves all drawing to the inflated layout.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    public static ActWelfareDialog newInstance(String des) {
        ActWelfareDialog actWelfareDialog = new ActWelfareDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DES_ARG_KEY, des);
        actWelfareDialog.setArguments(bundle);
        return actWelfareDialog;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_activity, container, false);
        // The listener is attached before the field is assigned; both refer to the same view, so
        // onClick can switch on its id.
        view.findViewById(R.id.iv_activity_img).setOnClickListener(this);
        imageView = view.findViewById(R.id.iv_activity_img);
        initViews(view);
        // The presenter is built after initViews so that any result reaching showWelfareList finds
        // the adapter and imageView already set.
        presenter = new ActWelfarePresenter(this);
        presenter.loadWelfare();
        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_item_list);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // The adapter starts with null data; setNewData fills it once the presenter replies.
        adapter = new ActivityDialogItemAdapter(R.layout.act_item_dialog_activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActWelfareInfo welfareInfo = ActWelfareDialog.this.adapter.getItem(position);
                // Entries without an image url are ignored. Selection and selectedIndex stay
                // unchanged, so image taps still target the previous entry.
                if (welfareInfo == null || TextUtils.isEmpty(welfareInfo.getImage_url())) {
                    return;
                }
                // Clearing every flag first leaves at most one entry selected. For example,
                // tapping row 2 after row 0 clears row 0, sets row 2, and stores 2 in
                // selectedIndex.
                for (int i = 0; i < ActWelfareDialog.this.adapter.getData().size(); i++) {
                    ActWelfareDialog.this.adapter.getItem(i).setSelected(false);
                }
                welfareInfo.setSelected(true);
                // A full refresh is used because both the old and the new selected rows change
                // background.
                ActWelfareDialog.this.adapter.notifyDataSetChanged();
                selectedIndex = position;
                ImageUtil.loadImage(ActWelfareDialog.this, welfareInfo.getImage_url(), imageView);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_activity_img:
                // selectedIndex comes from the last accepted tap, or is 0 after loading. On an
                // empty list, getItem returns null for an out-of-range position and the tap does
                // nothing.
                ActWelfareInfo welfareInfo = adapter.getItem(selectedIndex);
                if (welfareInfo == null || TextUtils.isEmpty(welfareInfo.getUri())) {
                    return;
                }
                // The host activity is cast to AppCompatActivity, so this dialog must be shown
                // from one.
                BannerJumpManager.jump((AppCompatActivity) getActivity(), welfareInfo.getUri());
                break;
            default:
                break;
        }
    }

    @Override
    public void showWelfareList(List<ActWelfareInfo> actWelfareInfos) {
        // The first entry is selected before the list reaches the adapter, so the first bind
        // already draws its highlight. An empty list selects nothing and loads no image.
        if (actWelfareInfos.size() > 0)
            actWelfareInfos.get(0).setSelected(true);
        adapter.setNewData(actWelfareInfos);
        selectedIndex = 0;
        if (actWelfareInfos.size() > 0)
            ImageUtil.loadImage(this, actWelfareInfos.get(0).getImage_url(), imageView);
    }

    @Override
    public void handleBaseBean(BaseBean baseBean) {
        // Request errors go to the shared error display rather than being shown inside the dialog.
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
