package com.lanvitra.utils.ui.WheelView.interfaces;

/**
 * 实体类实现此接口时,可自定义在选择器上显示的文本内容
 */
public interface IPickerViewData {

    /**
     * 返回你想要在选择器上显示的文本内容
     */
    String getPickerViewText();
}
