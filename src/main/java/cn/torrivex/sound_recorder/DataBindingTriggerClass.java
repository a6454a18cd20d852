/*
 * An empty public class that declares no fields, constructors or methods.
 */
package cn.torrivex.sound_recorder;

public class DataBindingTriggerClass {
}
