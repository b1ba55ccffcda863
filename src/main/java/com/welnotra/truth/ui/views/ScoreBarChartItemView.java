/*
 * Draws a DeviceRank's six sub-scores as one horizontal stacked bar, each segment in its own color
 * and scaled against a fixed maximum of 35000 across the view's width. setScore stores the rank
 * and invalidates, and onDraw lays the segments left to right, each starting where the previous
 * one ended.
 */
package com.welnotra.truth.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welnotra.truth.models.DeviceRank;

public class ScoreBarChartItemView extends View {
	
	private DeviceRank score;
	private int maxScore = 35000;
	/**
	 * Paint and Rect are reused on every draw instead of being allocated inside onDraw.
	 */
	Paint paint = new Paint();
	Rect rect = new Rect();
	
	public ScoreBarChartItemView(Context context) {
		super(context);
	}
	
	public ScoreBarChartItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public ScoreBarChartItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private int scaleWidth(int score) {
		// Integer scaling: on a 700 px wide view, a score of 7000 gets 700 * 7000 / 35000 = 140
		// px, and the division truncates.
		return getWidth() * score / maxScore;
	}
	
	public void setScore(DeviceRank score) {
		this.score = score;
		invalidate();
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Without a score the view draws only what super.onDraw draws.
		if (this.score == null) {
			return;
		}
		
		rect.top = 0;
		rect.bottom = getHeight();
		
		paint.setColor(-15247455);
		rect.left = 0;
		// Segments run in a fixed order: CPU integer, CPU float, 2D, 3D, RAM, then I/O. rect.right
		// carries over as the next left edge, so the bar's total width is the sum of the six
		// scaled widths.
		rect.right = rect.left + scaleWidth(this.score.score.cpuIntScore);
		canvas.drawRect(rect, paint);
		
		paint.setColor(-12956060);
		rect.left = rect.right;
		rect.right = rect.left + scaleWidth(this.score.score.cpuFloatScore);
		canvas.drawRect(rect, paint);
		
		paint.setColor(-10845003);
		rect.left = rect.right;
		rect.right = rect.left + scaleWidth(this.score.score.gpu2DScore);
		canvas.drawRect(rect, paint);
		
		paint.setColor(-11814649);
		rect.left = rect.right;
		rect.right = rect.left + scaleWidth(this.score.score.gpu3DScore);
		canvas.drawRect(rect, paint);
		
		paint.setColor(-16096407);
		rect.left = rect.right;
		rect.right = rect.left + scaleWidth(this.score.score.ramScore);
		canvas.drawRect(rect, paint);
		
		paint.setColor(-3348682);
		rect.left = rect.right;
		rect.right = rect.left + scaleWidth(this.score.score.ioScore);
		canvas.drawRect(rect, paint);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
