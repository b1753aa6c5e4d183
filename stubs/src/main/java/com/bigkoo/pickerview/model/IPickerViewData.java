// Stand-in for Android-PickerView 3.x's model.IPickerViewData: an item that gives its own text for
// a picker wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
