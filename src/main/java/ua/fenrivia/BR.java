/*
 * Gives each property name a fixed integer id, with _all at zero and the other fifteen names
 * numbered 1 to 15 in alphabetical order.
 */
package ua.fenrivia;

public class BR {
  public static final int _all = 0;

  public static final int backClickListener = 1;

  public static final int calculateTotals = 2;

  public static final int contactInformationViewModel = 3;

  public static final int countOfGoods = 4;

  public static final int countOfInsurances = 5;

  public static final int deliveryInfo = 6;

  public static final int item = 7;

  public static final int marginBottom = 8;

  public static final int marginEnd = 9;

  public static final int marginStart = 10;

  public static final int marginTop = 11;

  public static final int titleText = 12;

  public static final int totalPrice = 13;

  public static final int variants = 14;

  /**
   * This is the highest id, 15, so the ids form the range 0 to 15 with no gaps or repeats.
   */
  public static final int viewModel = 15;
}
