/*
 * A popup window with three linked wheels for province, city and county, filled from the
 * AddressInitUtil arrays. initData registers one ChangeListener from province to city and another
 * from city to county, and their callbacks reload the next wheel and reset it to its first item.
 * Pressing the confirm button dismisses the popup and then reports the choice to the listener,
 * both as one joined string and as three separate parts. A touch released above the content area
 * dismisses the popup without a result.
 */
package com.ralsania.mode.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ralsania.mode.R;
import com.ralsania.mode.adapter.WheelAdapter;
import com.ralsania.mode.listener.ChangeListener;
import com.ralsania.mode.listener.StringInfoSelectListener;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.AddressInitUtil;
import com.ralsania.mode.utils.KeyBoardUtils;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.view.wheel.WheelView;

/***
 * 地址选择界面
 */
public class SelectAddressPopupWindow extends PopupWindow implements ChangeListener.OnChangeListener {

    /**
     * 省
     */
    private final WheelView provinceWheel;

    /**
     * 市
     */
    private final WheelView cityWheel;

    /**
     * 区
     */
    private final WheelView countyWheel;

    /**
     * The Activity passed in, kept to build the wheel adapters in the callbacks.
     */
    private Context context;
    private final View mView;

    public SelectAddressPopupWindow(final Activity context,
                                    final StringInfoSelectListener listener) {
        super(context);

        this.context = context;
        KeyBoardUtils.hideInputMethod(context);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflate.inflate(R.layout.dialog_address_select, null);
        provinceWheel = ((WheelView) mView.findViewById(R.id.address_province));
        cityWheel = ((WheelView) mView.findViewById(R.id.address_city));
        countyWheel = ((WheelView) mView.findViewById(R.id.address_county));
        Button selectSure = (Button) mView.findViewById(R.id.address_sel_sure);
        // 设置自己的字体
        selectSure.setTypeface(BaseApplication.getInstance().getTypeFace());
        selectSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, and it is dismissed even when
                // listener is null.
                dismiss();
                if (listener != null) {
                    int provinceIndex = provinceWheel.getCurrentItem();
                    int cityIndex = cityWheel.getCurrentItem();
                    int countyIndex = countyWheel.getCurrentItem();
                    // Example: indexes 0, 0, 0 give provinces[0] + citys[0][0] + countys[0][0][0]
                    // joined with no separator. onSelectSureSingle then receives the same three
                    // values separately.
                    listener.onSelectSure(AddressInitUtil.provinces[provinceIndex]
                            + AddressInitUtil.citys[provinceIndex][cityIndex]
                            + AddressInitUtil.countys[provinceIndex][cityIndex][countyIndex]);
                    listener.onSelectSureSingle(AddressInitUtil.provinces[provinceIndex], AddressInitUtil.citys[provinceIndex][cityIndex],
                            AddressInitUtil.countys[provinceIndex][cityIndex][countyIndex]);
                    XL.d("AddressInitUtil.provinces[provinceIndex]-==="+AddressInitUtil.provinces[provinceIndex]+
                            "---AddressInitUtil.citys[provinceIndex][cityIndex]==="+AddressInitUtil.citys[provinceIndex][cityIndex]+
                            "-----AddressInitUtil.countys[provinceIndex][cityIndex][countyIndex]==="+AddressInitUtil.countys[provinceIndex][cityIndex][countyIndex]);

                }
            }
        });
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Waybill_PopupWindow);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));

        // The top is read at each touch: before layout it is still 0.
        final View popLayout = mView.findViewById(R.id.pop_layout);

        // 点击空白处隐藏弹出窗口
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above the content's top edge dismisses the popup. Returning
                    // true consumes every touch that reaches the root view.
                    if (event.getY() < popLayout.getTop()) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // The wheels are styled before initData attaches adapters and change listeners.
        initWheelView(provinceWheel);
        initWheelView(cityWheel);
        initWheelView(countyWheel);
        initData();
    }

    private void initData() {

        // The city-to-county link uses this class's updateCities, which looks up counties by the
        // province wheel's current item and the new city index.
        new ChangeListener(context, cityWheel, countyWheel, this);

        // This callback treats current as the province index. It loads that province's cities and
        // moves the city wheel to 0, then calls the county update directly with city 0 so the
        // county wheel matches the new province.
        new ChangeListener(context, provinceWheel, cityWheel, new ChangeListener.OnChangeListener() {
            @Override
            public void updateCities(WheelView wheelView, int current) {
                WheelAdapter<String> adapter = new WheelAdapter<String>(context, AddressInitUtil.citys[current]);
                wheelView.setViewAdapter(adapter);
                wheelView.setCurrentItem(0);
                SelectAddressPopupWindow.this.updateCities(countyWheel, 0);
            }
        });

        // Only the province adapter is set here. The callbacks fill the city and county wheels
        // when the next two calls move the province wheel.
        provinceWheel.setViewAdapter(new WheelAdapter<String>(context, AddressInitUtil.provinces));
        // 先切换再切回，触发联动加载市、区数据
        provinceWheel.setCurrentItem(1);
        provinceWheel.setCurrentItem(0);
    }

    private void initWheelView(WheelView mWheelView) {
        // 设置背景
        mWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        mWheelView.setWheelForeground(R.drawable.wheel_val_holo);
        // 阴影效果
        mWheelView.setShadowColor(0xFFFFFFFF, 0xAFFFFFFF, 0x55FFFFFF);
        mWheelView.setVisibleItems(5);
    }

    @Override
    public void updateCities(WheelView wheelView, int current) {
        // Example: province index 2 with current 1 shows countys[2][1]. The text size of 10
        // applies only to the county wheel's adapter.
        WheelAdapter<String> adapter = new WheelAdapter<String>(context, AddressInitUtil.countys[provinceWheel.getCurrentItem()][current]);
        adapter.setTextSize(10);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0); // 设置默认值
    }
}
