/*
 * Draws outlined text by letting TextView draw the same text twice in each onDraw: first in the
 * outer color with a thick stroke, then in the inner color with no stroke on top. The color for
 * each pass is written straight into TextView's current-text-color field by reflection and into
 * the shared paint. An optional press effect dims the view while it is touched.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;

import java.lang.reflect.Field;

/**
 * 描    述：带描边的TextView
 */
public class StrokeTextView extends AppCompatTextView{


	/**
	 * Outline thickness in dp; onDraw converts it to pixels on every draw.
	 */
	int mStrokeWidth = 3;
	int mOuterColor;
	int mInnerColor;
	boolean mClickAlph;

	TextPaint m_TextPaint;
	private boolean m_bDrawSideLine = true;


	public StrokeTextView(Context context, AttributeSet attrs ) {
		super(context, attrs);
		m_TextPaint = getPaint();
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		mInnerColor = typedArray.getColor(R.styleable.StrokeTextView_innnerColor, 0x00FFFFFF);
		mOuterColor = typedArray.getColor(R.styleable.StrokeTextView_outerColor, 0x00FFFFFF);
		mClickAlph = typedArray.getBoolean (R.styleable.StrokeTextView_clickAlph, false);
		typedArray.recycle();
	}
	public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
		super(context, attrs, defStyle);
		m_TextPaint = getPaint();
		mInnerColor = innerColor;
		mOuterColor = outerColor;

	}

	public StrokeTextView(Context context, int outerColor, int innerColor) {
		super(context);
		m_TextPaint = getPaint();
		mInnerColor = innerColor;
		mOuterColor = outerColor;

	}


	/**
	 * Setting the field directly, instead of calling setTextColor, changes the color used by the
	 * next super.onDraw without asking for another redraw from inside onDraw. If reflection fails,
	 * the exception is printed and only the paint color changes.
	 */
	private void setTextColorUseReflection(int color) {
		Field textColor; 
		try {
			textColor = TextView.class.getDeclaredField("mCurTextColor");
			textColor.setAccessible(true);
			textColor.set(this,color);//设置字体颜色
			textColor.setAccessible(false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		m_TextPaint.setColor(color); 
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(m_bDrawSideLine) {
			setTextColorUseReflection( mOuterColor);
			m_TextPaint.setStrokeWidth(UIUtil.dip2px(getContext(),mStrokeWidth)); 
			//画空心字
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			m_TextPaint.setFakeBoldText(false);
			// The outline pass gets a shadow of radius 1 with color 0, and the fill pass resets
			// the radius to 0.
			m_TextPaint.setShadowLayer(1, 0, 0, 0); 
			super.onDraw(canvas); 

			setTextColorUseReflection( mInnerColor);

			// Zero stroke for the fill pass, so the inner color covers only the glyph body and the
			// outer ring from the first pass stays visible around it.
			m_TextPaint.setStrokeWidth(0f);
			//画实心字
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			m_TextPaint.setFakeBoldText(false);
			m_TextPaint.setShadowLayer(0, 0, 0, 0); 
		} 
		super.onDraw(canvas); 
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only with clickAlph set: alpha drops to 0.9 on press and returns to 1 on release or
		// cancel. The event still goes to TextView, so click handling is unchanged.
		if (mClickAlph) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setAlpha(0.9f);
					break;
				case MotionEvent.ACTION_CANCEL:
					setAlpha(1f);
					break;
				case MotionEvent.ACTION_UP:
					setAlpha(1f);
					break;
			}
		}
		return super.onTouchEvent(event);
	}


	/***
	 * 设置填充颜色
	 * @param color
     */
	public  void setInnerColor(int color){
		mInnerColor = color;
		invalidate();
	}
	/***
	 * 设置描边颜色
	 * @param color
	 */
	public  void setOuterColor(int color){
		mOuterColor = color;
		invalidate();
	}

	public  void setStrokeWidth(int width){
		mStrokeWidth = width;
		invalidate();
	}
}
