/*
 * Maps each bindable property name used in layouts to a fixed integer ID, which data binding uses
 * in change notifications. Names are numbered in alphabetical order from 0 to 30.
 */
package com.vellatia.exam;

/**
 * Data BR class for xml
 */
public class BR {
  /**
   * ID 0 is reserved for _all, which signals that every bound property changed rather than one.
   */
  public static final int _all = 0;
  public static final int cacheState = 1;
  public static final int currentProgress = 2;
  public static final int currentSize = 3;
  public static final int data = 4;
  public static final int displayTi = 5;
  public static final int enable = 6;
  public static final int examResult = 7;
  public static final int fav = 8;
  public static final int fft = 9;
  public static final int goal = 10;
  public static final int isChecked = 11;
  public static final int isFullScreen = 12;
  public static final int isSelect = 13;
  public static final int marked = 14;
  public static final int number = 15;
  public static final int qid = 16;
  public static final int score = 17;
  public static final int select = 18;
  public static final int showExamRecode = 19;
  public static final int showFull = 20;
  public static final int showLast = 21;
  public static final int showNext = 22;
  public static final int showSubTitle = 23;
  public static final int showTime = 24;
  public static final int showTitleOrder = 25;
  public static final int sourceExpanded = 26;
  public static final int sourceText = 27;
  public static final int step = 28;
  public static final int title = 29;
  /**
   * Highest ID in use; each name must keep a unique value.
   */
  public static final int type = 30;
}
