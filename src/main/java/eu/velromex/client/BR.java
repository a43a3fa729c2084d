/*
 * Fixed integer ids for the binding variables, shared by every binding class that calls
 * setVariable and by the mapper; 0 is kept for change notices that cover all properties at once.
 */
package eu.velromex.client;

/**
 * Ids of the variables the app's and the library's binding layouts declare, numbered the way the
 * binding classes and DataBinderMapperImpl use them: 0 is "_all", the names follow from 1 in
 * alphabetical order.
 */
public class BR {
  /**
   * The only field id the time wheel binding's onFieldChange accepts; it ignores any other id.
   */
  public static final int _all = 0;
  public static final int bid = 1;
  public static final int canChange = 2;
  public static final int currentBid = 3;
  public static final int destination = 4;
  public static final int distance = 5;
  public static final int driverBid = 6;
  public static final int driverNoShowEnabled = 7;
  public static final int duration = 8;
  public static final int hideDiscount = 9;
  public static final int hour = 10;
  public static final int liveOnBoardVisible = 11;
  public static final int mainViewModel = 12;
  public static final int minute = 13;
  public static final int model = 14;
  public static final int nextStopIndex = 15;
  public static final int numPadListener = 16;
  public static final int orderCallbacks = 17;
  public static final int orderState = 18;
  public static final int orderType = 19;
  public static final int paymentContract = 20;
  public static final int paymentMethod = 21;
  public static final int pickup = 22;
  public static final int pinCode = 23;
  /**
   * DialogTimeWheelPickerBindingImpl uses 24, 10 and 13 as literals for selectionMade, hour and
   * minute, so renumbering these means changing that class too.
   */
  public static final int selectionMade = 24;
  public static final int transferDetailsViewModel = 25;
  public static final int transferModel = 26;
  public static final int transferViewModel = 27;
  public static final int viewModel = 28;
}
