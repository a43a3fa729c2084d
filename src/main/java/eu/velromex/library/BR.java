/*
 * Numbers the library's binding variables, with 0 for all of them; InnerBrLookup in
 * DataBinderMapperImpl maps the same numbers back to these names, so both change together.
 */
package eu.velromex.library;

/**
 * Ids of the library layouts' binding variables. They carry the same numbers as in
 * eu.velromex.client.BR, which numbers the variables of the app and the library together, so one
 * id means one variable in every binding class of the process.
 */
public class BR {
  public static final int _all = 0;
  public static final int numPadListener = 16;
  public static final int pinCode = 23;
  public static final int viewModel = 28;
}
