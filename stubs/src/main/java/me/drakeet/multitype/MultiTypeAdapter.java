// Stand-in shell: to be filled from its callers.
package me.drakeet.multitype;

public class MultiTypeAdapter {
}
