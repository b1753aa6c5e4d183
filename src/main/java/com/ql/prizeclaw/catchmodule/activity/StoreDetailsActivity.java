/*
 * Shows one store product from a StoreInfoBean passed in the launching Intent. start puts the bean
 * under IntentConts.EXTRA_STORE_PRODUCT_ITEM and initViews reads it back under the same key, so
 * both must use that key. initViews shows the bean's cover at once and asks the presenter for the
 * full product; showProduct then loads that product's cover into the same view. initViews uses the
 * presenter field that initPresenter sets, so createPresenter has to run before it.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.constant.IntentConts;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.ProductInfo;
import com.ql.prizeclaw.catchmodule.model.bean.StoreInfoBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.ProductDetailsPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.ProductDetailsContract;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;

public class StoreDetailsActivity extends BaseActivity implements
        View.OnClickListener, ProductDetailsContract.View {
    /**
     * Both image loads draw into this view: first the cover from the Intent, then the cover from
     * showProduct, which replaces it.
     */
    private ImageView productImage;
    private ProductDetailsPresent presenter;

    @Override
    public IBasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_store_details;
    }

    public BasePresenter initPresenter() {
        presenter = new ProductDetailsPresent(this);
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        // The Activity must be opened through start or given the same extra; otherwise storeInfo
        // is null and getPid below throws a NullPointerException.
        StoreInfoBean storeInfo = getIntent()
                .getParcelableExtra(IntentConts.EXTRA_STORE_PRODUCT_ITEM);
        //初始化视图
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.store_details_submit).setOnClickListener(this);
        productImage = findViewById(R.id.iv_product);
        // The request goes out before the local cover loads; its result comes back through
        // showProduct or showError.
        presenter.loadProduct(storeInfo.getPid());
        ImageUtil.loadUrl(getActivity(), storeInfo.getCover(), productImage);
    }

    @Override
    public void showProduct(ProductInfo productInfo) {
        ImageUtil.loadUrl(getActivity(), productInfo.getCover(), productImage);
    }

    @Override
    public void showError(BaseBean errorBean) {
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        } else if (view.getId() == R.id.store_details_submit) {
            // The submit button only shows a fixed long toast; no request is sent.
            ToastUtils.showLongToast(getContext(), "喵币不足");
        }
    }

    public static void start(Context context, StoreInfoBean storeInfoBean) {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra(IntentConts.EXTRA_STORE_PRODUCT_ITEM, storeInfoBean);
        context.startActivity(intent);
    }
}
