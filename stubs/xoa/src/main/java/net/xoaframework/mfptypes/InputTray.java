/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public abstract class InputTray {
}
