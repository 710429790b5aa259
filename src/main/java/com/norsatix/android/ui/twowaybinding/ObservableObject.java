package com.norsatix.android.ui.twowaybinding;

import androidx.databinding.ObservableField;

/**
 * Value that bindings observe: set() notifies them with field id 0 (the whole object). Gson reads
 * and writes it as the plain value through ObservableAdapter.
 */
public class ObservableObject<T> extends ObservableField<T> {
}
