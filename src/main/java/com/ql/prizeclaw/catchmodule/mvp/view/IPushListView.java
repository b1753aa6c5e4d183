/*
 * View for lists of PusherRoomInfo. It can replace the list, append to it or show one category's
 * rooms, and it ends its refresh or load-more indicators.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.PusherRoomInfo;
import com.ql.prizeclaw.commen.base.IBaseView;

import java.util.List;

public interface IPushListView extends IBaseView {

    void showRoomList(List<PusherRoomInfo> roomInfos);

    void appendRoomList(List<PusherRoomInfo> roomInfos);

    void showCategoryRooms(List<PusherRoomInfo> roomInfos);

    void hideRefresh();

    void hideLoadMore();
}
