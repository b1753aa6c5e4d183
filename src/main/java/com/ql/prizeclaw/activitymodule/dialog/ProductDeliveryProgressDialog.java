/*
 * Shows the delivery timeline of one exchanged product, chosen by a poid passed in the arguments.
 * onCreateDialogView reads the poid, binds the views, sets up a vertical list and asks a
 * ProductDeliveryProgressPresenter to load the progress. The presenter answers through
 * showProgress, which turns the returned record into timeline rows according to its status and
 * product type, and fills the product, recipient, phone and address fields. A child click on a row
 * copies an order number, tracking number or card password, depending on the row's step and the
 * product type. The presenter is detached in onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.adapter.DeliveryProgressDialogAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.presenter.ProductDeliveryProgressPresenter;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货进度
 */
public class ProductDeliveryProgressDialog extends BaseDialog implements View.OnClickListener, IDeliveryProgressView {

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView productDescView;
    private DeliveryProgressDialogAdapter adapter;
    private ImageView productImage;
    private RecyclerView recyclerView;

    /**
     * Taken from the arguments each time the view is created, so it survives the fragment being
     * recreated.
     */
    private int productPoid;

    private ProductDeliveryProgressPresenter presenter;

    /**
     * The poid goes into the argument Bundle, not a field, so the framework can restore it when it
     * rebuilds the fragment.
     */
    public static ProductDeliveryProgressDialog newInstance(int poid) {
        ProductDeliveryProgressDialog fragment = new ProductDeliveryProgressDialog();
        Bundle args = new Bundle();
        args.putInt("extra_product_poid", poid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent.
        productPoid = getArguments().getInt("extra_product_poid");
        View v = inflater.inflate(R.layout.act_dialog_delivery_progress, container, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView = v.findViewById(R.id.rv_delivery_progress_list);
        productImage = v.findViewById(R.id.iv_product_img);
        productDescView = v.findViewById(R.id.tv_product_desc);
        nameView = v.findViewById(R.id.tv_name);
        phoneView = v.findViewById(R.id.tv_phone);
        addressView = v.findViewById(R.id.tv_address);
        setupRecyclerView(v);

        presenter = new ProductDeliveryProgressPresenter(this);
        // The load starts only after every view it fills is bound.
        presenter.loadProgress(productPoid);
        return v;
    }

    private void setupRecyclerView(View v) {
        adapter = new DeliveryProgressDialogAdapter(R.layout.act_item_delivery_progress, null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reacts to clicks on child views inside a row, not to the row itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryProgressInfo deliveryProgressInfo = (DeliveryProgressInfo) ProductDeliveryProgressDialog.this.adapter.getItem(position);
                // Rows that cannot be fetched are ignored.
                if (deliveryProgressInfo != null) {
                    String copyInfo = "";
                    // Step 1 copies the order number. Step 2 copies the tracking number for
                    // product type 1 and the card password for type 3, each with its own toast.
                    // The step values match the rows built in showProgress.
                    if (deliveryProgressInfo.getStep() == 1) {
                        copyInfo = deliveryProgressInfo.getOrder_no();
                        ToastUtils.showShortToast(getActivity(), getString(R.string.app_tips_copy_orderno_success));
                    } else if (deliveryProgressInfo.getStep() == 2) {
                        switch (deliveryProgressInfo.getProduct_type()) {
                            case 1:
                                copyInfo = deliveryProgressInfo.getDelivery_order_no();
                                ToastUtils.showShortToast(getActivity(), getString(R.string.app_tips_copy_deliveryno_success));
                                break;
                            case 3:
                                copyInfo = deliveryProgressInfo.getPassword();
                                ToastUtils.showShortToast(getActivity(), getString(R.string.app_tips_copy_card_password_success));
                                break;
                        }
                    }
                    DeviceUtils.copyToClipboard(getContext(), copyInfo);
                }
            }
        });
    }

    @Override
    public void showProgress(DeliveryProgressInfo progressInfo) {
        // Rows are added in display order. The second constructor argument is true for the single
        // row of status 1, and for the last row added under product types 1, 2 and 3 of status 2.
        List<DeliveryProgressInfo> deliveryProgressInfos = new ArrayList<>();
        // Status 1 yields only the exchange-success row. Status 2 adds shipping rows by product
        // type. Any other status leaves the list empty, but the product and recipient fields below
        // are still filled.
        if (progressInfo.getStatus() == 1) {
            deliveryProgressInfos.add(
                    new DeliveryProgressInfo(
                            progressInfo,
                            true,
                            1,
                            progressInfo.getCreate_time(),
                            "兑换成功，请等待系 统发货",
                            "编号： " + progressInfo.getOrder_no() + "\n订单编号 | 复制反馈"
                    )
            );
        } else if (progressInfo.getStatus() == 2) {
            deliveryProgressInfos.add(
                    new DeliveryProgressInfo(
                            progressInfo,
                            false,
                            1,
                            progressInfo.getCreate_time(),
                            "兑换成功，请等待系 统发货",
                            "编号： " + progressInfo.getOrder_no() + "\n订单编号 | 复制反馈"
                    )
            );
            // Example: status 2 with type 1 gives three rows, steps 1, 2 and 3, stamped with the
            // create, deliver and finish times. Type 2 gives two rows, ending with a recharge row
            // at the finish time. Type 3 gives two rows, the second showing card number and
            // password. Any other type leaves only the step 1 row.
            switch (progressInfo.getProduct_type()) {
                case 1:
                    deliveryProgressInfos.add(
                            new DeliveryProgressInfo(
                                    progressInfo,
                                    false,
                                    2,
                                    progressInfo.getDeliver_time(),
                                    "已发货，请等待收货",
                                    "单号：" + progressInfo.getDelivery_order_no() + "\n" + progressInfo.getDelivery_type() + " | 复制单号"
                            )
                    );
                    deliveryProgressInfos.add(
                            new DeliveryProgressInfo(
                                    progressInfo,
                                    true,
                                    3,
                                    progressInfo.getFinish_time(),
                                    "已签收，订单完成",
                                    ""
                            )
                    );
                    break;
                case 2:
                    deliveryProgressInfos.add(
                            new DeliveryProgressInfo(
                                    progressInfo,
                                    true,
                                    2,
                                    progressInfo.getFinish_time(),
                                    "充值成功，订单完成",
                                    ""
                            )
                    );
                    break;
                case 3:
                    deliveryProgressInfos.add(
                            new DeliveryProgressInfo(
                                    progressInfo,
                                    true,
                                    2,
                                    progressInfo.getFinish_time(),
                                    "已发货，订单完成",
                                    "卡号：" + progressInfo.getNumber() + "\n密码： " + progressInfo.getPassword() + "请到官方网充值 | 复制密码"
                            )
                    );
                    break;
            }
        }
        // setNewData replaces earlier rows, so a second callback does not duplicate the timeline.
        adapter.setNewData(deliveryProgressInfos);
        productDescView.setText(progressInfo.getName());
        nameView.setText(progressInfo.getNickname());
        phoneView.setText(progressInfo.getPhone());
        addressView.setText(progressInfo.getDetail_address());
        // A transparent color is passed to the image loader along with the cover URL and target
        // view.
        ImageUtil.loadImage(this, progressInfo.getCover(), R.color.transparent, productImage);
    }

    @Override
    public void handleResponse(BaseBean response) {
        RequestDisposeUtils.showRequestError(getActivity(), response);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable is not called here, so cancelability keeps its inherited setting.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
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
