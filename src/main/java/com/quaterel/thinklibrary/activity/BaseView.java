package com.quaterel.thinklibrary.activity;

/**
 * MVP的View
 */

public interface BaseView {
}
