/*
 * Integer ids for bindable names, compared in setVariable and passed to notifyPropertyChanged.
 */
package com.calvovan.shop.product;

public class BR {
  public static final int _all = 0;

  public static final int data = 3;

  public static final int brand = 4;

  public static final int playbackItem = 1;

  public static final int viewModel = 2;
}
