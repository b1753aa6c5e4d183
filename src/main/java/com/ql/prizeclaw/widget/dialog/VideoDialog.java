/*
 * Lists a doll's capture videos: createView reads did from the arguments and starts the request
 * through an inner presenter. A successful answer goes to showVideos, which builds a new adapter
 * and shows or hides the empty text; a failed answer goes to ErrorHandler. onDestroyView ends the
 * presenter before the view goes away.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.CaptureApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.ui.other.VodPlayerActivity;
import com.ql.prizeclaw.util.DateUtils;
import com.ql.prizeclaw.util.ErrorHandler;

import java.util.List;

/**
 * The capture videos of the room's doll (did): each capture with a recorded video, by name and
 * capture time; a tap plays its video_url in VodPlayerActivity. With none the dialog says so; a
 * tap on close dismisses it.
 */
public class VideoDialog extends BaseDialog {

    private static final String ARG_DID = "did";

    /**
     * The presenter is a non-static inner class, so its callbacks can call showVideos and
     * getActivity on this dialog.
     */
    private final VideoPresenter presenter = new VideoPresenter();
    /**
     * Both views are set in createView and read in showVideos, so an answer must arrive after
     * createView has run.
     */
    private View emptyText;
    private RecyclerView videoList;

    public static VideoDialog newInstance(int did) {
        VideoDialog dialog = new VideoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_DID, did);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_video, container, false);
        view.findViewById(R.id.room_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        emptyText = view.findViewById(R.id.room_video_empty);
        videoList = view.findViewById(R.id.room_video_list);
        videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request starts only after both views are looked up and the layout manager is set, so
        // its answer finds them ready.
        presenter.loadVideos(getArguments().getInt(ARG_DID));
        return view;
    }

    private void showVideos(final List<CaptureInfoBean> videos) {
        // Zero captures make the empty text visible; any capture hides it.
        emptyText.setVisibility(ListUtils.isEmpty(videos) ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<CaptureInfoBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CaptureInfoBean, BaseViewHolder>(R.layout.item_room_video, videos) {
                    @Override
                    protected void convert(BaseViewHolder helper, CaptureInfoBean item) {
                        helper.setText(R.id.item_room_video_name, item.getName());
                        // The capture time is turned into a string before DateUtils formats it
                        // with the year-month-day hour:minute:second pattern.
                        helper.setText(R.id.item_room_video_time,
                                DateUtils.formatTime(item.getRecord_create_time() + "", "yyyy-MM-dd HH:mm:ss"));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was built from, so the tapped row and
                // the played URL match.
                VodPlayerActivity.start(getActivity(), videos.get(position).getVideo_url());
            }
        });
        videoList.setAdapter(adapter);
    }

    private class VideoPresenter extends BasePresenter {
        void loadVideos(int did) {
            request(ApiClient.create(CaptureApi.class).getVideos(did),
                    new NetworkObserver<BaseBean<ListEntiy<CaptureInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListEntiy<CaptureInfoBean>> bean) {
                        // Each successful answer replaces the adapter outright rather than adding
                        // rows.
                        showVideos(bean.getD().getOlist());
                    }

                    @Override
                    public void onResult(BaseBean result) {
                        // A failed answer leaves the list with no adapter.
                        ErrorHandler.handleError(getActivity(), result);
                    }
                });
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is ended before the superclass tears the view down.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
