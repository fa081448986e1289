package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 水平滚动Relative布局
 */
public class ScrollRelativeLayout extends RelativeLayout
{
	/**
	 * 滚动控制器
	 */
	private Scroller scroller = null;
	/**
	 * 拖动监听器
	 */
	private DragListener scrollListener = null;
	/**
	 * 目标X坐标
	 */
	private int targetX = 0;
	/**
	 * 滚动方向：1代表向左，0代表向右，默认为向右
	 */
	private int direction = 0;
	
	/**
	 * 构造方法
	 * @param context
	 * @param attrs xml属性设置
	 */
	public ScrollRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new Scroller(context);
	}
	
	/**
	 * 智能判断水平滚动
	 * @param scrollX 待滚动距离(正值代表向右，负值代表向左)
	 */
	public final void startScrollBy(int scrollX)
	{
		targetX = scrollX;
		// direction is 0 for positive distances and 1 for zero or negative ones.
		direction = scrollX > 0 ? 0 : 1;
		// Starts from the previous final position so consecutive calls chain. Lasts 500 ms.
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), scrollX, 0, 500);
		this.invalidate();
	}
	
	/**
	 * 设置拖动监听器
	 * @param scrollListener 拖动监听器
	 */
	public final void setScrollListener(DragListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}

	/**
	 * 根据构造函数初始化的滚动条中的数据进行滚动
	 */
	@Override
	public void computeScroll() {
		// Step 1. Check if it has completed fling
		if (this.scroller.computeScrollOffset()) {
			// Step 2. workout the scroll direction
			if(direction == 0)
			{
				// Rightward scrolls are forced to finish once currX equals targetX, and leftward
				// ones once currX reaches 0.
				if(this.scroller.getCurrX() == targetX)
				{
					// Step 3.强制结束滚动
					this.scroller.forceFinished(true);
				}
			}
			else
			{
				if(this.scroller.getCurrX() == 0)
				{
					// Step 3.强制结束滚动
					this.scroller.forceFinished(true);
				}
			}
			//1. 开始滚动
			if(scrollListener != null)
				scrollListener.onPageScroll(scroller.getCurrX(), targetX);
			//2. 滚动
			this.scrollTo(scroller.getCurrX(), this.scroller.getCurrY());
			//3. 重画
			this.invalidate();
		}
		else
		{
			//4. 滚动结束
			if(scrollListener != null)
				scrollListener.onDragStart();
		}
		// super is called on both branches.
		super.computeScroll();
	}

}
