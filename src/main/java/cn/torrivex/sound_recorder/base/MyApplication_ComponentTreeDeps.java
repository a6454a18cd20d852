/*
 * A final class whose body declares no members at all.
 */
package cn.torrivex.sound_recorder.base;

public final class MyApplication_ComponentTreeDeps {
}
