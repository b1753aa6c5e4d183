/*
 * Shows one store item, identified by the did extra, and lets the user trade debris for it.
 * initModules builds an image list whose adapter carries an inflated header with cover, title and
 * debris count, then asks the presenter for details. The presenter answers through the show*
 * callbacks. The debris count and the details bean are kept in fields because the submit click
 * needs both: it opens a confirm dialog with the item's cost and, on confirm, calls the
 * presenter's exchange. A successful exchange arrives in navigateToSuccess with an order id.
 */
package com.ql.prizeclaw.ui.store.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.ImageAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.StoreDetailsInfoBean;
import com.ql.prizeclaw.ui.other.CashSuccessActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener,StoreDetailsContract.View {

    private static final String EXTRA_DID="did";
    private RecyclerView recyclerView;
    private View contentLayout;
    private StoreDetailsContract.Presenter presenter;
    private ImageView coverImage;
    private TextView debrisNumberText;
    private TextView titleText;

    private int debrisNumber;
    private ImageAdapter imageAdapter;
    private List<String> imageUrls=new ArrayList<>();
    private StoreDetailsInfoBean detailsInfo;
    private TextView submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter=new StoreDetailsPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        // Falls back to 0 when the extra is missing, and that 0 is then passed to loadDetails.
        int did=getIntent().getIntExtra(EXTRA_DID,0);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.store_details_submit).setOnClickListener(this);
        submitButton=findViewById(R.id.store_details_submit);
        recyclerView=findViewById(R.id.store_details_content);
        contentLayout=findViewById(R.id.store_details_content_layout);

        initHeader();

        presenter.loadDetails(did);
    }

    private void initHeader() {
        // Inflated without a parent so it can be handed to the adapter as a header, which makes
        // cover, title and count scroll together with the image rows.
        View headerView= LayoutInflater.from(getActivity()).inflate(R.layout.layout_store_details_head,null);
        coverImage=headerView.findViewById(R.id.store_details_cover);
        titleText=headerView.findViewById(R.id.store_details_title);
        debrisNumberText=headerView.findViewById(R.id.store_debris_number_text);

        // The adapter starts on the empty imageUrls list; showImages later swaps in the loaded
        // URLs.
        imageAdapter=new ImageAdapter(R.layout.item_image,imageUrls);
        //添加头布局
        imageAdapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(imageAdapter);
    }


    @Override
    public void onFailure(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void showCover(String imgUrl) {
        ImageLoader.with(getActivity()).load(imgUrl).placeholder(R.color.transparent).error(R.color.transparent).into(coverImage);
    }

    @Override
    public void showDebrisNumber(int number) {
        // Kept for the exchange call in onClick, which sends this count along with the item id.
        this.debrisNumber=number;
        debrisNumberText.setText(getString(R.string.debris_number,number));
    }

    @Override
    public void showTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void showImages(List<String> images) {
        imageAdapter.replaceData(images);
    }

    @Override
    public void showInsufficientState() {
        // Greys the button without setting detailsInfo, so in this state a tap does nothing unless
        // showDetails ran earlier.
        submitButton.setBackgroundResource(R.drawable.bg_rectangle_gray);
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_bind));
        submitButton.setText(getString(R.string.debris_insufficient));
    }

    @Override
    public void showDetails(StoreDetailsInfoBean detailsInfo) {
        // Setting detailsInfo is what enables the submit click; until then the button ignores
        // taps.
        this.detailsInfo=detailsInfo;
        submitButton.setBackgroundResource(R.drawable.bg_rectangle_yellow);
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.dominantFontColor));
        submitButton.setText(getString(R.string.immediately_change));
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToSuccess(int cashOrderId) {
        // This screen is not finished here, so it stays beneath the success screen.
        CashSuccessActivity.start(getActivity(),cashOrderId);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.store_details_submit:
                if (detailsInfo!=null){
                    // The dialog shows the item's cost point value; the listener is attached after
                    // show and captures this dialog so it can dismiss it on confirm.
                    ConfirmDialog2 dialog = ConfirmDialog2.newInstance(detailsInfo.getCost_point());
                    dialog.show(getSupportFragmentManager(), className);
                    dialog.setOnConfirmListener(new ConfirmDialog2.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            presenter.exchange(detailsInfo.getDid(),debrisNumber);
                            // The state-loss variant avoids an exception if the activity has
                            // already saved its state when the confirm lands.
                            dialog.dismissAllowingStateLoss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Launcher used by the store home; the did put here is read back in initModules.
     */
    public static void start(Context context, int did){
        Intent intent=new Intent(context,StoreDetailsActivity.class);
        intent.putExtra(EXTRA_DID,did);
        context.startActivity(intent);
    }
}
