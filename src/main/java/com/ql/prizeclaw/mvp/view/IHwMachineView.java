/*
 * View callback that receives the machine list as GameRoomInfo entries.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

import java.util.List;

public interface IHwMachineView extends IBaseView {
    void showMachineList(List<GameRoomInfo> gameRoomInfos);
}
