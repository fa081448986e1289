/*
 * Renders one order as a pager page. onCreate stores the page index, and onCreateView uses it to
 * look up the order in the target OrderListFragment's orderList. It then fills in the order
 * number, one inflated row per product with its codes, the points and cash amounts, and a payment
 * status line. Package-private fields hold the views and rects the listeners work on:
 * PayClickListener uses orderInfo, MoreClickListener and LessClickListener toggle scrollView and
 * moreView, OrderScrollListener consumes scrollPending, and TopButtonVisibilityListener compares
 * buyRect with parentRect. The bottom pay button is shown and the scroll-end listener is
 * registered only when the order status is "1".
 */
package com.sy.life.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.CodeInfo;
import com.sy.life.entity.Orderinfo;
import com.sy.life.entity.OrderProductInfo;
import com.sy.life.widget.MyScrollView;

public final class OrderPagerFragment extends BaseFragment {
	/**
	 * The pager index goes into the Bundle under "pos". onCreate() reads it back with getInt("pos").
	 */
	public static OrderPagerFragment newInstance(int pos) {
		OrderPagerFragment fg = new OrderPagerFragment();
		Bundle b = new Bundle();
		b.putInt("pos", pos);
		fg.setArguments(b);
		return fg;
	}

	private int position;
	/**
	 * True when the order status is "1". It decides whether the bottom pay button is visible and
	 * whether the scroll-end listener is registered.
	 */
	private boolean unpaid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("pos");
	}

	private Button topBuyButton;
	Button buyButton;
	MyScrollView scrollView;
	/**
	 * Reused by TopButtonVisibilityListener at each scroll end to hold the global visible bounds
	 * of buyButton and of the page root.
	 */
	Rect buyRect = new Rect();
	Rect parentRect = new Rect();
	View topButtonLayout;
	View moreView;

	View lessView;

	/**
	 * Set on each onCreateView and cleared by OrderScrollListener, so its reaction to size runs
	 * once per created view.
	 */
	boolean scrollPending = false;

	private View.OnClickListener payClickListener = new PayClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// getTargetFragment() must be an OrderListFragment, and position must be inside its orderList, or this
		// cast or get fails.
		OrderListFragment list = (OrderListFragment) getTargetFragment();
		orderInfo = (Orderinfo) list.orderList.get(position);
		unpaid = "1".equals(orderInfo.getStatus());
		scrollPending = true;
		
		View root = inflater.inflate(R.layout.my_order_pager_item, container,
				false);
		TextView tvOrderNo = (TextView) root.findViewById(R.id.tv_orderno);
		tvOrderNo.setText(DateFormatUtils.groupByFour(orderInfo.getOrderno()));
		
		scrollView = (MyScrollView) root.findViewById(R.id.scrollview);
		
		topButtonLayout = root.findViewById(R.id.layout_top_button);
		buyButton = (Button)root.findViewById(R.id.btn_buy);
		topBuyButton = (Button)root.findViewById(R.id.btn_buy_top);
		
		
		buyButton.setOnClickListener(payClickListener);
		topBuyButton.setOnClickListener(payClickListener);
		buyButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
		
		
		moreView = root.findViewById(R.id.layout_more);
		lessView = root.findViewById(R.id.layout_less);
		moreView.setOnClickListener(new MoreClickListener(this));
		lessView.setOnClickListener(new LessClickListener(this));
		
		
		LinearLayout productsLayout = (LinearLayout) root.findViewById(R.id.layout_products);
		
		int count = orderInfo.getProductInfos().size();
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: product rows fill the width, and code chips
		// wrap their content.
		LinearLayout.LayoutParams productLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		
		for(int productIndex = 0; productIndex < count; productIndex++)
		{
			OrderProductInfo product = (OrderProductInfo) orderInfo.getProductInfos().get(productIndex);
			LinearLayout productRoot = (LinearLayout) inflater.inflate(R.layout.my_order_pager_item_product, null);
			
			((TextView)productRoot.findViewById(R.id.tv_pname)).setText(product.getName());
			// Only rows of source "4" orders open product details. Other rows hide the detail icon
			// and get no click listener.
			if("4".equals(orderInfo.getSource()))
			{
				productRoot.findViewById(R.id.layout_product).setOnClickListener(new ProductClickListener(this, product));
			}else{
				productRoot.findViewById(R.id.iv_icon_detail).setVisibility(View.INVISIBLE);
			}
			((TextView)productRoot.findViewById(R.id.tv_time)).setText(DateFormatUtils.formatToMinute(orderInfo.getPaytime()));
			((TextView)productRoot.findViewById(R.id.tv_num)).setText(product.getAddcount() +" 份");
			
			((TextView)productRoot.findViewById(R.id.tv_end_date)).setText(DateFormatUtils.formatToSlashDate(product.getTime()));
			
			// Each code is added as a chip, and codes whose use is "1" are counted. A non-zero
			// count rewrites tv_num; for example, addcount 3 with one used code gives "3 份, 已使用1
			// 份".
			if(!product.getCodeinfos().isEmpty())
			{
				LinearLayout layout_codes_2 = (LinearLayout) productRoot.findViewById(R.id.layout_codes_2);
				LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(-2, -2);
				int codeCount = product.getCodeinfos().size();
				int usedCount = 0;

				for(int codeIndex = 0; codeIndex < codeCount; codeIndex++)
				{
					CodeInfo code = (CodeInfo) product.getCodeinfos().get(codeIndex);
					LinearLayout codeRoot = (LinearLayout) inflater.inflate(R.layout.my_order_pager_product_code, null);
					
					((TextView)codeRoot.findViewById(R.id.tv_code)).setText(DateFormatUtils.groupByFour(code.getCode()));
					layout_codes_2.addView(codeRoot, codeLayoutParams);
					if("1".equals(code.getUse()))
					{
						usedCount++;
					}
					
				}
				if(usedCount != 0)
				{
					((TextView)productRoot.findViewById(R.id.tv_num)).setText(product.getAddcount()+ " 份, 已使用"+usedCount + " 份");
				}
			}
			else
			{
				
				// Products without codes hide both the code section and the end date row.
				productRoot.findViewById(R.id.layout_codes_1).setVisibility(View.GONE);
				productRoot.findViewById(R.id.layout_end_date).setVisibility(View.GONE);
			}
			
			((TextView)productRoot.findViewById(R.id.tv_price)).setText(String.format("￥%s", product.getPrice()));
			((TextView)productRoot.findViewById(R.id.tv_count)).setText(product.getAddcount());
			((TextView)productRoot.findViewById(R.id.tv_ptotal)).setText(String.format("￥%s", product.getPaysum()));
			
			productsLayout.addView(productRoot, productLayoutParams);
		}
		// Either amount stays 0 when its string is empty or fails to parse, so the total still
		// shows.
		float integralRmb = 0, payRmb = 0, total;
		String score = orderInfo.getScore(); 
		if(!TextUtils.isEmpty(score))
		{
			((TextView)root.findViewById(R.id.tv_integral_velo)).setText(String.format("(V$%s)", score));
			try{
				// score is parsed as an integer and divided by 100, so "250" gives 2.50. A
				// non-integer such as "2.5" throws and leaves 0, while tv_integral_velo still
				// shows the raw score.
				integralRmb = Integer.valueOf(score ).intValue() / 100f;
			}catch(NumberFormatException e)
			{
				e.printStackTrace();
			}

		}
		
		((TextView)root.findViewById(R.id.tv_integral_rmb)).setText(String.format("￥%.2f", integralRmb));
		
		String sum = orderInfo.getSum();
		if(!TextUtils.isEmpty(sum))
		{
			try{
				// For example, sum "12.5" gives 12.50, and with the score above the total is
				// 15.00.
				payRmb = Float.valueOf(sum);

			}catch(NumberFormatException e)
			{
				e.printStackTrace();
			}

		}
		((TextView)root.findViewById(R.id.tv_pay)).setText(String.format("￥%.2f", payRmb));
		total = integralRmb + payRmb;
		((TextView)root.findViewById(R.id.tv_total)).setText(String.format("￥%.2f", total));
		
		String pay ;
		// Status "1" means unpaid, and "2" shows the pay type with success. Any other value, null
		// included, shows the timeout-closed text.
		if("1".equals(orderInfo.getStatus()))
		{
			 pay = "暂未支付";
		}else if("2".equals(orderInfo.getStatus()))
		{
			 pay = String.format("%s/%s", orderInfo.getPaytype(), "支付成功");
		}
		else
		{
			 pay = String.format("%s(%s)", "未支付", "超时关闭");
		}
		
		((TextView)root.findViewById(R.id.tv_paytype)).setText(pay);
		
		
		// The size listener is set for every order, but the scroll-end listener only for unpaid
		// ones, so TopButtonVisibilityListener toggles the top pay bar only on unpaid orders.
		scrollView.setSizeListener(new OrderScrollListener(this));
		
		if(unpaid)
		{
			scrollView.setScrollListener(new TopButtonVisibilityListener(this));
		}
		
		
		
		return root;
	}

	
	/**
	 * Assigned in onCreateView and read later by PayClickListener; it is null before the view is
	 * created.
	 */
	Orderinfo orderInfo;

}
