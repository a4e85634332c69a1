/*
 * Integer ids for data-binding variables; MainActivity binds its view model through vm.
 */
package kr.co.elbeno;

public class BR {
  public static final int _all = 0;

  public static final int url = 1;

  public static final int vm = 2;
}
