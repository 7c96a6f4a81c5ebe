/*
 * Stand-in for Android-PickerView's wheel view (com.contrarywind), which no registry serves: an
 * option that gives its own text on a picker's wheel. Own code, written from the app's calls.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
