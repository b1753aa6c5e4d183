package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.mvp.model.entiy.NotificationInfoBean;

import java.util.LinkedList;

/**
 * Notification barrage of the home page: the items added are shown one after another, each for a
 * few seconds, in at most displayLines rows. An item row is inflated from the default item layout;
 * its TextView tv_content gets the item's message and its ImageView iv_avatar the sender's avatar
 * (when the layout has them).
 */
public class BarrageView extends LinearLayout {

    private static final long SHOW_MILLIS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<NotificationInfoBean> pending = new LinkedList<>();
    private int itemLayout;
    private int displayLines = 1;
    private boolean running = true;

    private final Runnable nextItem = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDefaultItemLayout(int layoutId) {
        this.itemLayout = layoutId;
    }

    public void setDisplayLines(int lines) {
        this.displayLines = Math.max(1, lines);
    }

    public void addData(NotificationInfoBean bean) {
        if (bean == null) {
            return;
        }
        pending.add(bean);
        if (running && getChildCount() < displayLines) {
            handler.removeCallbacks(nextItem);
            showNext();
        }
    }

    private void showNext() {
        if (!running) {
            return;
        }
        while (getChildCount() >= displayLines && getChildCount() > 0) {
            removeViewAt(0);
        }
        NotificationInfoBean bean = pending.poll();
        if (bean != null) {
            addView(itemView(bean));
            handler.postDelayed(nextItem, SHOW_MILLIS);
        } else if (getChildCount() > 0) {
            // Nothing waits: the last item goes after its time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pending.isEmpty()) {
                        removeAllViews();
                    } else {
                        showNext();
                    }
                }
            }, SHOW_MILLIS);
        }
    }

    private View itemView(NotificationInfoBean bean) {
        Context context = getContext();
        View view;
        if (itemLayout != 0) {
            view = LayoutInflater.from(context).inflate(itemLayout, this, false);
        } else {
            view = new TextView(context);
        }
        String text = bean.getMessage() != null ? bean.getMessage() : bean.getNickname() + " " + bean.getName();
        TextView content = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.tv_content);
        if (content != null) {
            content.setText(text);
        }
        ImageView avatar = view.findViewById(R.id.iv_avatar);
        if (avatar != null && bean.getAvatar() != null) {
            Glide.with(context).load(bean.getAvatar()).into(avatar);
        }
        return view;
    }

    public void onResume() {
        running = true;
        handler.removeCallbacksAndMessages(null);
        if (getChildCount() == 0 && !pending.isEmpty()) {
            showNext();
        } else if (getChildCount() > 0) {
            handler.postDelayed(nextItem, SHOW_MILLIS);
        }
    }

    public void onPause() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        pending.clear();
        removeAllViews();
    }
}
