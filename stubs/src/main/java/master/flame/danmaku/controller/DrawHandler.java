// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler. Only its Callback,
// through which a danmaku view reports that it is prepared, its timer ticks, an item was shown and
// drawing finished, is used by the app.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
