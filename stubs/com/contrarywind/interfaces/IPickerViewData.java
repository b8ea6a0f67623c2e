// Stand-in for Android-PickerView's wheel library (com.contrarywind, not served on Maven Central):
// IPickerViewData, an option that tells the picker its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
