package com.calvovan.shop.livestreaming;

/**
 * Integer ids for bindable names; 0 (_all) means every property changed. The values match the
 * app's BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int playbackItem = 1;

  public static final int viewModel = 2;

  public static final int data = 3;

  public static final int brand = 4;
}
