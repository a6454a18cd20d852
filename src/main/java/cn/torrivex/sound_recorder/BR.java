/*
 * Holds a single public int constant, _all, whose value is 0.
 */
package cn.torrivex.sound_recorder;

public class BR {
  public static final int _all = 0;
}
