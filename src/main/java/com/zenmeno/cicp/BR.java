/*
 * Numbers the binding variables by name for setVariable. Id 0, _all, stands for every variable at
 * once, and the others run from 1 to 9.
 */
package com.zenmeno.cicp;

/**
 * Ids of the variables the app's data-binding layouts declare.
 */
public class BR {
  public static final int _all = 0;

  public static final int business = 1;

  public static final int click = 2;

  public static final int customer = 3;

  public static final int item = 4;

  public static final int name = 5;

  public static final int onClick = 6;

  public static final int orderType = 7;

  public static final int user = 8;

  public static final int viewModel = 9;
}
